/*
 * One process entry: an int id with a title and details, through plain accessors that do no
 * checks.
 */
package com.cyridor.xiaoguanjia.model.entity;

/**
 * Shares its simple name with java.lang.Process: import it by name or write it fully qualified.
 */
public class Process {
    /**
     * An int, so it reads 0 when never set.
     */
    private int process_id;
    private String title;
    private String details;

    public int getProcess_id() {
        return process_id;
    }

    public void setProcess_id(int process_id) {
        this.process_id = process_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    @Override
    public String toString() {
        // The trailing newline starts each later entry of a printed list on a new line.
        return "Process{" +
                "process_id=" + process_id +
                ", title='" + title + '\'' +
                ", details='" + details + '\'' +
                "}\n";
    }
}

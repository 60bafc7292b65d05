/*
 * One repair request as a list entry: an int id, plus the title, details, time string and handled
 * flag.
 */
package com.cyridor.xiaoguanjia.model.entity;

public class Repair {
    /**
     * RepairDetail has no id field, so of the two classes only this one holds the id; it is 0 if
     * never set.
     */
    private int repair_id;
    private String title;
    private String details;
    private String get_time;//报修时间
    /**
     * A String, not a boolean; this class gives its text no meaning.
     */
    private String handle;//是否处理

    public int getRepair_id() {
        return repair_id;
    }

    public void setRepair_id(int repair_id) {
        this.repair_id = repair_id;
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

    public String getGet_time() {
        return get_time;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    @Override
    public String toString() {
        // Ends with a newline so a printed list breaks between entries. RepairDetail, the fuller
        // form, does not.
        return "Repair{" +
                "repair_id=" + repair_id +
                ", title='" + title + '\'' +
                ", details='" + details + '\'' +
                ", get_time='" + get_time + '\'' +
                ", handle='" + handle + '\'' +
                "}\n";
    }
}

/*
 * One notice as a list entry: an int id, plus the title, time of adding, details and read flag,
 * all as strings.
 */
package com.cyridor.xiaoguanjia.model.entity;

public class Notice {
    private int notice_id;
    private String title;
    private String addtime;
    private String details;
    /**
     * A String rather than a boolean, so callers have to compare its text instead of testing it as
     * true or false.
     */
    private String read;//是否已读

    public int getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(int notice_id) {
        this.notice_id = notice_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    @Override
    public String toString() {
        // Ends with a newline, like Merchant and Repair, so in a printed list of notices each
        // later one starts on a new line.
        return "Notice{" +
                "notice_id=" + notice_id +
                ", title='" + title + '\'' +
                ", addtime='" + addtime + '\'' +
                ", details='" + details + '\'' +
                ", read='" + read + '\'' +
                "}\n";
    }
}

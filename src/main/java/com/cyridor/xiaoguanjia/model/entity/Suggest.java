/*
 * Holds one complaint entry as listed by Apis.getMySuggestList and getHandleSuggestList: an int
 * id, title, time, handled flag, building name and details, each with a plain getter and setter.
 */
package com.cyridor.xiaoguanjia.model.entity;

public class Suggest {
    /**
     * Stored as an int, while getHandleSuggestSuccess and getHandleSuggestDetail take complaint_id
     * as a String, so 3 is sent as "3".
     */
    private int complaint_id;
    private String title;
    private String complaint_time;//投诉时间
    /**
     * Kept as a String rather than a boolean, so callers compare it as text.
     */
    private String handle;//是否处理
    private String build_name;
    private String details;

    public int getComplaint_id() {
        return complaint_id;
    }

    public void setComplaint_id(int complaint_id) {
        this.complaint_id = complaint_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getBuild_name() {
        return build_name;
    }

    public void setBuild_name(String build_name) {
        this.build_name = build_name;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getComplaint_time() {
        return complaint_time;
    }

    public void setComplaint_time(String complaint_time) {
        this.complaint_time = complaint_time;
    }

    @Override
    public String toString() {
        // Ends in a newline like Discount, so the entries of a printed list sit on separate lines.
        return "Suggest{" +
                "complaint_id=" + complaint_id +
                ", title='" + title + '\'' +
                ", complaint_time='" + complaint_time + '\'' +
                ", handle='" + handle + '\'' +
                ", build_name='" + build_name + '\'' +
                ", details='" + details + '\'' +
                "}\n";
    }
}

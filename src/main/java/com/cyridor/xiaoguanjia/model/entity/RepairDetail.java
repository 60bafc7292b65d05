/*
 * The full record of one repair request. It has the title, details, time and handled flag of
 * Repair. It adds a name and a phone, a building name, an address and three picture strings, any
 * of which may be null. It carries no repair id, and every accessor stores or returns its value
 * with no checks.
 */
package com.cyridor.xiaoguanjia.model.entity;

public class RepairDetail {
    private String title;
    private String details;
    /**
     * Same name as in Repair, so values from the two classes line up. SuggestDetail calls the
     * matching field complaint_time.
     */
    private String get_time;
    private String name;
    private String phone;
    private String build_name;
    private String address;
    /**
     * Three fixed slots, numbered from 1; a slot that is never set stays null.
     */
    private String picAddr1;
    private String picAddr2;
    private String picAddr3;
    private String handle;//是否处理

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBuild_name() {
        return build_name;
    }

    public void setBuild_name(String build_name) {
        this.build_name = build_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPicAddr1() {
        return picAddr1;
    }

    public void setPicAddr1(String picAddr1) {
        this.picAddr1 = picAddr1;
    }

    public String getPicAddr2() {
        return picAddr2;
    }

    public void setPicAddr2(String picAddr2) {
        this.picAddr2 = picAddr2;
    }

    public String getPicAddr3() {
        return picAddr3;
    }

    public void setPicAddr3(String picAddr3) {
        this.picAddr3 = picAddr3;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    @Override
    public String toString() {
        // No trailing newline, unlike Repair. Every value prints quoted, so a null shows as
        // 'null'.
        return "RepairDetail{" +
                "title='" + title + '\'' +
                ", details='" + details + '\'' +
                ", get_time='" + get_time + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", build_name='" + build_name + '\'' +
                ", address='" + address + '\'' +
                ", picAddr1='" + picAddr1 + '\'' +
                ", picAddr2='" + picAddr2 + '\'' +
                ", picAddr3='" + picAddr3 + '\'' +
                ", handle='" + handle + '\'' +
                '}';
    }
}

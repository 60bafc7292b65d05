/*
 * Holds the detail of one process item as returned by Apis.getProcessDetail: an int id, title, add
 * time, details and six picture address slots. Each field is set and read directly through its
 * setter and getter, with no validation. A slot that is never set stays null.
 */
package com.cyridor.xiaoguanjia.model.entity;

public class ProcessDetail {

    /**
     * Stored as an int, but getProcessDetail takes process_id as a String, so a value such as 7
     * has to go back as "7".
     */
    private int    process_id;
    private String title;
    private String addtime;
    private String details;
    /**
     * The first slot has no number and the next ones run from picAddr2 to picAddr6, unlike
     * DiscountDetail, whose slots start at picAddr1. Code that reads these slots in a loop has to
     * special-case this name.
     */
    private String   	picAddr;
    private String   	picAddr2;
    private String   	picAddr3;
    private String   	picAddr4;
    private String   	picAddr5;
    private String   	picAddr6;

    public void setPicAddr5(String picAddr5) {
        this.picAddr5 = picAddr5;
    }

    public void setPicAddr6(String picAddr6) {
        this.picAddr6 = picAddr6;
    }

    public String getPicAddr5() {
        return picAddr5;
    }

    public String getPicAddr6() {
        return picAddr6;
    }

    public void setProcess_id(int process_id) {
        this.process_id = process_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setPicAddr(String picAddr) {
        this.picAddr = picAddr;
    }

    public void setPicAddr2(String picAddr2) {
        this.picAddr2 = picAddr2;
    }

    public void setPicAddr3(String picAddr3) {
        this.picAddr3 = picAddr3;
    }

    public void setPicAddr4(String picAddr4) {
        this.picAddr4 = picAddr4;
    }

    public int getProcess_id() {
        return process_id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getDetails() {
        return details;
    }

    public String getPicAddr() {
        return picAddr;
    }

    public String getPicAddr2() {
        return picAddr2;
    }

    public String getPicAddr3() {
        return picAddr3;
    }

    public String getPicAddr4() {
        return picAddr4;
    }

    @Override
    public String toString() {
        // Ends with a newline, so each element of a printed list closes its own line.
        return "ProcessDetail{" +
                "process_id=" + process_id +
                ", title='" + title + '\'' +
                ", addtime='" + addtime + '\'' +
                ", details='" + details + '\'' +
                ", picAddr='" + picAddr + '\'' +
                ", picAddr2='" + picAddr2 + '\'' +
                ", picAddr3='" + picAddr3 + '\'' +
                ", picAddr4='" + picAddr4 + '\'' +
                ", picAddr5='" + picAddr5 + '\'' +
                ", picAddr6='" + picAddr6 + '\'' +
                "}\n";
    }
}

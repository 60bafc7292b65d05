/*
 * The full form of a notice. It has the title, details, add time and read flag that Notice also
 * has, plus three picture strings. It has no notice id, so nothing in it links it back to a
 * Notice.
 */
package com.cyridor.xiaoguanjia.model.entity;

public class NoticeDetail {
    private String title;
    private String details;
    private String addtime;
    /**
     * Named picAddr with no 1, unlike picAddr1 in RepairDetail and SuggestDetail. Code shared
     * across these classes must allow for the difference. An unset slot stays null.
     */
    private String picAddr;
    private String picAddr2;
    private String picAddr3;
    private String read;//是否已读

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

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getPicAddr() {
        return picAddr;
    }

    public void setPicAddr(String picAddr) {
        this.picAddr = picAddr;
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

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    @Override
    public String toString() {
        // Unlike Notice, this ends with a plain brace and no newline, and every value, null ones
        // included, is printed quoted.
        return "NoticeDetail{" +
                "title='" + title + '\'' +
                ", details='" + details + '\'' +
                ", addtime='" + addtime + '\'' +
                ", picAddr='" + picAddr + '\'' +
                ", picAddr2='" + picAddr2 + '\'' +
                ", picAddr3='" + picAddr3 + '\'' +
                ", read='" + read + '\'' +
                '}';
    }
}

/*
 * Holds a discount entry with up to three picture addresses and a url. Apis returns it singly from
 * getDiscountDetail and as a list from getHomeBanner and getHomeDiscount. Values are set one by
 * one through setters and read back through getters, with no checks or conversion.
 */
package com.cyridor.xiaoguanjia.model.entity;

public class DiscountDetail {
    /**
     * Stored as an int, while getDiscountDetail takes onsale_id as a String, so a caller passing
     * this id back has to convert it, e.g. 12 to "12".
     */
    private int onsale_id;
    private String title;

    private String addtime;
    private String details;
    private String picAddr1;
    private String picAddr2;
    private String picAddr3;
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setPicAddr2(String picAddr2) {
        this.picAddr2 = picAddr2;
    }

    public void setPicAddr3(String picAddr3) {
        this.picAddr3 = picAddr3;
    }

    public String getPicAddr2() {
        return picAddr2;
    }

    public String getPicAddr3() {
        return picAddr3;
    }

    public int getOnsale_id() {
        return onsale_id;
    }

    public void setOnsale_id(int onsale_id) {
        this.onsale_id = onsale_id;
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

    public String getPicAddr1() {
        return picAddr1;
    }

    public void setPicAddr1(String picAddr1) {
        this.picAddr1 = picAddr1;
    }

    @Override
    public String toString() {
        // Unlike Discount.toString, this ends with a bare brace and no newline.
        return "DiscountDetail{" +
                "onsale_id=" + onsale_id +
                ", title='" + title + '\'' +
                ", addtime='" + addtime + '\'' +
                ", details='" + details + '\'' +
                ", picAddr1='" + picAddr1 + '\'' +
                ", picAddr2='" + picAddr2 + '\'' +
                ", picAddr3='" + picAddr3 + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}

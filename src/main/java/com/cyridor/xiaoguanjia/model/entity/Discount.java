/*
 * Plain holder for one discount entry as listed by Apis.getDiscountList: an int id, plus title,
 * add time, details and a link url kept as text. Each field has a getter and setter that read or
 * write it directly.
 */
package com.cyridor.xiaoguanjia.model.entity;

public class Discount {
    private int onsale_id;
    private String title;

    private String addtime;
    private String details;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOnsale_id(int onsale_id) {
        this.onsale_id = onsale_id;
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

    public int getOnsale_id() {
        return onsale_id;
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

    @Override
    public String toString() {
        // Ends with a newline, so printing a List<Discount> puts each entry's closing brace at the
        // end of its own line.
        return "Discount{" +
                "onsale_id=" + onsale_id +
                ", title='" + title + '\'' +
                ", addtime='" + addtime + '\'' +
                ", details='" + details + '\'' +
                ", url='" + url + '\'' +
                "}\n";
    }
}

/*
 * Describes one company: an int id, a name, classes, floor and room, a logo string, and three
 * numbered contact names, each paired in number with a company phone. Every member is a plain
 * accessor with no checks.
 */
package com.cyridor.xiaoguanjia.model.entity;

public class Merchant {
    /**
     * An int, so an object whose id was never set reports 0, not null.
     */
    private int company_id;
    private String company_name;
    private String classes;
    private String floor;
    private String room;
    /**
     * The three contact slots are separate fields, not a list. Code that shows all of them must
     * read linkman1 to linkman3 one by one, and a slot that was never filled stays null.
     */
    private String linkman1;
    private String linkman2;
    private String linkman3;
    /**
     * The phones are numbered like the contacts, but nothing in this class ties company_phone2 to
     * linkman2.
     */
    private String company_phone1;
    private String company_phone2;
    private String company_phone3;
    /**
     * Kept only as a string; this class neither loads nor checks it.
     */
    private String logo;

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getLinkman1() {
        return linkman1;
    }

    public void setLinkman1(String linkman1) {
        this.linkman1 = linkman1;
    }

    public String getLinkman2() {
        return linkman2;
    }

    public void setLinkman2(String linkman2) {
        this.linkman2 = linkman2;
    }

    public String getLinkman3() {
        return linkman3;
    }

    public void setLinkman3(String linkman3) {
        this.linkman3 = linkman3;
    }

    public String getCompany_phone1() {
        return company_phone1;
    }

    public void setCompany_phone1(String company_phone1) {
        this.company_phone1 = company_phone1;
    }

    public String getCompany_phone2() {
        return company_phone2;
    }

    public void setCompany_phone2(String company_phone2) {
        this.company_phone2 = company_phone2;
    }

    public String getCompany_phone3() {
        return company_phone3;
    }

    public void setCompany_phone3(String company_phone3) {
        this.company_phone3 = company_phone3;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public String toString() {
        // The id prints without quotes because it is an int. The text ends with a newline, so in a
        // printed List each later entry starts on its own line, after the comma.
        return "Merchant{" +
                "company_id=" + company_id +
                ", company_name='" + company_name + '\'' +
                ", classes='" + classes + '\'' +
                ", floor='" + floor + '\'' +
                ", room='" + room + '\'' +
                ", linkman1='" + linkman1 + '\'' +
                ", linkman2='" + linkman2 + '\'' +
                ", linkman3='" + linkman3 + '\'' +
                ", company_phone1='" + company_phone1 + '\'' +
                ", company_phone2='" + company_phone2 + '\'' +
                ", company_phone3='" + company_phone3 + '\'' +
                ", logo='" + logo + '\'' +
                "}\n";
    }
}

/*
 * Holds six contact and location values as plain strings, each with a getter and setter that do no
 * checks, so any of them may be null or empty. All six names also appear in RegisterInfo, which
 * adds a name, password, id card and gender.
 */
package com.cyridor.xiaoguanjia.model.entity;

public class InfoEdit {
    private String phone;
    private String nickname;
    private String floor;
    private String room;
    private String company;
    private String company_phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompany_phone() {
        return company_phone;
    }

    public void setCompany_phone(String company_phone) {
        this.company_phone = company_phone;
    }

    @Override
    public String toString() {
        // Each value is quoted, so a null prints as 'null' and an empty one as ''. Unlike Merchant
        // and Notice, the text ends with a plain brace and no newline.
        return "InfoEdit{" +
                "phone='" + phone + '\'' +
                ", nickname='" + nickname + '\'' +
                ", floor='" + floor + '\'' +
                ", room='" + room + '\'' +
                ", company='" + company + '\'' +
                ", company_phone='" + company_phone + '\'' +
                '}';
    }
}

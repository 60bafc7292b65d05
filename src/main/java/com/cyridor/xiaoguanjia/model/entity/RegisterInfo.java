/*
 * Carries the ten values of a registration, all as strings, with accessors that do no checks.
 * Their order matches the parameters of RegisterTwoContract.IModel.loadRegister, so passing the
 * getters in field order fills that call. A field added here has to be added there too.
 * IView.getRegisterInfo hands one of these over.
 */
package com.cyridor.xiaoguanjia.model.entity;

/**
 * Registration form. toString leaves the password out.
 */
public class RegisterInfo {
    private String name;
    private String nickname;
    private String phone;
    /**
     * Held as plain text in memory; getPassword is the only member that reads it.
     */
    private String password;
    private String company;
    private String floor;
    private String room;
    private String company_phone;
    private String id_card;
    /**
     * A string, not an enum. The contract's blank check covers a missing choice, but this class
     * accepts any value, null included.
     */
    private String gender;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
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

    public String getCompany_phone() {
        return company_phone;
    }

    public void setCompany_phone(String company_phone) {
        this.company_phone = company_phone;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public String toString() {
        // Prints the other nine fields in declared order, each quoted, so a null shows as 'null'.
        // There is no trailing newline.
        return "RegisterInfo{" +
                "name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", phone='" + phone + '\'' +
                ", company='" + company + '\'' +
                ", floor='" + floor + '\'' +
                ", room='" + room + '\'' +
                ", company_phone='" + company_phone + '\'' +
                ", id_card='" + id_card + '\'' +
                ", gender='" + gender + '\'' +
                '}';
    }
}

/*
 * Carries a user's profile as text fields, from name and contact details to company, floor, room,
 * building, score and a token. Apis returns it from postLogin and postEditInfo. Every value is a
 * String, including join_date, score and gender, so no parsing or range check happens here. The
 * getters and setters read and write the fields directly.
 */
package com.cyridor.xiaoguanjia.model.entity;

public class Info {
    private String user_id;
    /**
     * name and nickname are separate fields, matching the separate name and nickname fields that
     * postRegister sends.
     */
    private String name;
    private String nickname;
    private String phone;
    private String password;
    private String company;
    private String floor;
    private String room;
    private String company_phone;
    /**
     * Has the same name as the authority query parameter that many Apis calls take; this class
     * only stores the text.
     */
    private String authority;
    private String id_card;
    private String avatar;
    private String gender;
    private String join_date;
    /**
     * Kept as a String like the rest, so a caller needing a number must parse it, and a null or
     * non-numeric value would make Integer.parseInt throw.
     */
    private String score;
    private String build_name;
    private String build_num;

    /**
     * Set and read only through setToken and getToken; nothing in this class checks or refreshes
     * it.
     */
    private String token;

    /**
     * Declared apart from the other fields and left out of toString, so its value never appears in
     * the printed form.
     */
    private String audit;

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public String getAudit() {
        return audit;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setCompany_phone(String company_phone) {
        this.company_phone = company_phone;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setJoin_date(String join_date) {
        this.join_date = join_date;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setBuild_name(String build_name) {
        this.build_name = build_name;
    }

    public void setBuild_num(String build_num) {
        this.build_num = build_num;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getCompany() {
        return company;
    }

    public String getFloor() {
        return floor;
    }

    public String getRoom() {
        return room;
    }

    public String getCompany_phone() {
        return company_phone;
    }

    public String getAuthority() {
        return authority;
    }

    public String getId_card() {
        return id_card;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getJoin_date() {
        return join_date;
    }

    public String getScore() {
        return score;
    }

    public String getBuild_name() {
        return build_name;
    }

    public String getBuild_num() {
        return build_num;
    }

    public String getToken() {
        return token;
    }

    /**
     * Prints every field except audit, with password and token included, so the output carries
     * those values as they were set.
     */
    @Override
    public String toString() {
        return "Info{" +
                "user_id='" + user_id + '\'' +
                ", name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", phone='" + phone + '\'' +
                ", password='" + password + '\'' +
                ", company='" + company + '\'' +
                ", floor='" + floor + '\'' +
                ", room='" + room + '\'' +
                ", company_phone='" + company_phone + '\'' +
                ", authority='" + authority + '\'' +
                ", id_card='" + id_card + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender='" + gender + '\'' +
                ", join_date='" + join_date + '\'' +
                ", score='" + score + '\'' +
                ", build_name='" + build_name + '\'' +
                ", build_num='" + build_num + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}

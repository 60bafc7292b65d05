/*
 * Generic envelope for server replies: a response code and description, plus an info payload of
 * type T that Apis types as an entity, a List of entities, or NoResponse.
 */
package com.cyridor.xiaoguanjia.model.entity;

public class HttpBean<T> {
    private String resp_code;
    private String resp_desc;
    private T info;

    public HttpBean() {
    }

    @Override
    public String toString() {
        // info is printed through its own toString inside quotes, so a null payload shows as
        // info='null'.
        return "HttpBean{" +
                "resp_code='" + resp_code + '\'' +
                ", resp_desc='" + resp_desc + '\'' +
                ", info='" + info + '\'' +
                '}';
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_desc(String resp_desc) {
        this.resp_desc = resp_desc;
    }

    public void setInfo(T info) {
        this.info = info;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_desc() {
        return resp_desc;
    }

    public T getInfo() {
        return info;
    }
}

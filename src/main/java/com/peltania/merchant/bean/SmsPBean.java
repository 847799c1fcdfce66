/*
 * Holds a phone, a comeFrom value, a timestamp, a key and a token, supplied together by the only
 * constructor. There is no no-argument constructor, and setters can replace any value afterwards.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class SmsPBean implements Serializable {

    private String phone;
    private int comeFrom;
    /**
     * Kept as a String, not a number, so whatever text the caller passes is stored without parsing
     * or range checks.
     */
    private String timestamp;
    private String key;
    private String token;

    public SmsPBean(String phone, int comeFrom, String timestamp, String key, String token) {
        this.phone = phone;
        this.comeFrom = comeFrom;
        this.timestamp = timestamp;
        this.key = key;
        this.token = token;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getKey() {
        return key;
    }

    public String getPhone() {
        return phone;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

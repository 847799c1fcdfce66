/*
 * Carries a request about one record for a user: the user id, an int id and comeFrom, all set by
 * the one constructor.
 */
package com.peltania.merchant.bean;

/**
 * 用户记录信息
 */

public class UserRecord {

    private String userId;
    /**
     * A primitive int, so unlike the Integer id in OrderRecord it can never be null; 0 is stored
     * like any other value.
     */
    private int id;
    private int comeFrom;

    public UserRecord(String userId, int id, int comeFrom){
        this.userId =userId;
        this.id =id;
        this.comeFrom =comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Holds an int id, a comeFrom value and a user id. The single constructor sets all three, and the
 * setters replace them one at a time.
 */
package com.peltania.merchant.bean;

public class UserIdentity {

    private int id;
    private int comeFrom;
    private String userId;

    /**
     * The order here is id, comeFrom, userId. This differs from UserIdItem and UserIdRecord, which
     * take userId first. Both id and comeFrom are ints, so swapping them compiles silently.
     */
    public UserIdentity(int id, int comeFrom, String userId) {
        this.id = id;
        this.comeFrom = comeFrom;
        this.userId = userId;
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

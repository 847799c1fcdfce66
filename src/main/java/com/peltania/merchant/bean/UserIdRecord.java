/*
 * Holds a user id, an int id and a comeFrom value. The constructor and accessors match those of
 * UserIdItem.
 */
package com.peltania.merchant.bean;

public class UserIdRecord {

    private String userId;
    private int id;
    private int comeFrom;

    /**
     * id and comeFrom are both ints. Passing them in the wrong order compiles silently and stores
     * each in the other's field.
     */
    public UserIdRecord(String userId, int id, int comeFrom) {
        this.userId = userId;
        this.id = id;
        this.comeFrom = comeFrom;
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

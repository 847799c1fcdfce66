/*
 * Holds a user id, an int id and a comeFrom value. The single constructor sets all three, and the
 * setters replace them one at a time.
 */
package com.peltania.merchant.bean;

public class UserIdItem {
    private String userId;
    private int id;
    private int comeFrom;

    /**
     * id and comeFrom are consecutive ints. A swapped call compiles and stores each in the other's
     * field.
     */
    public UserIdItem(String userId, int id, int comeFrom) {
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

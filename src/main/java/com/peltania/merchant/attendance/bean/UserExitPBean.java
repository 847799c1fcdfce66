/*
 * Body carrying one user id; being an Integer rather than int, it may be null.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class UserExitPBean implements Serializable {

    private Integer userId;

    public UserExitPBean(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}

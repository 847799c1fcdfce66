/*
 * Body naming one record by correctApplyId together with the userId asking to revoke it.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class RevokeApplyPBean implements Serializable {

    private int correctApplyId;
    private int userId;

    /**
     * Both arguments are int, so swapping them compiles silently; correctApplyId comes first.
     */
    public RevokeApplyPBean(int correctApplyId, int userId) {
        this.correctApplyId = correctApplyId;
        this.userId = userId;
    }

    public int getCorrectApplyId() {
        return correctApplyId;
    }

    public void setCorrectApplyId(int correctApplyId) {
        this.correctApplyId = correctApplyId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}

/*
 * Names one correction application by correctApplyId, together with a userId and a state value.
 * All three are ints given to the single constructor.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class AuditApplyPBean implements Serializable {

    private int correctApplyId;
    private int userId;
    /**
     * No check limits state to any range; whatever int is passed is kept.
     */
    private int state;

    public AuditApplyPBean(int correctApplyId, int userId, int state) {
        this.correctApplyId = correctApplyId;
        this.userId = userId;
        this.state = state;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

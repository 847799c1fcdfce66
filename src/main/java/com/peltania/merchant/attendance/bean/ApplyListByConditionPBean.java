/*
 * Gathers the four values of an apply-list query: type, objectId, userId and approveState. The
 * single constructor sets all four.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class ApplyListByConditionPBean implements Serializable {

    private int type;
    private int objectId;
    /**
     * userId is the only boxed field, so it alone may be null. The three ints cannot be null and
     * hold whatever the caller passes.
     */
    private Integer userId;
    private int approveState;

    public ApplyListByConditionPBean(int type, int objectId, Integer userId, int approveState) {
        this.type = type;
        this.objectId = objectId;
        this.userId = userId;
        this.approveState = approveState;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public int getApproveState() {
        return approveState;
    }

    public void setApproveState(int approveState) {
        this.approveState = approveState;
    }
}

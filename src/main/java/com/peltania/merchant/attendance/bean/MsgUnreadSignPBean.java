/*
 * Request body of three ints naming a message type, the object it concerns and the user. None of
 * them can be null, so an unset one reads 0.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class MsgUnreadSignPBean implements Serializable {

    private int type;
    private int objectId;
    private int userId;

    public MsgUnreadSignPBean(int type, int objectId, int userId) {
        this.type = type;
        this.objectId = objectId;
        this.userId = userId;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}

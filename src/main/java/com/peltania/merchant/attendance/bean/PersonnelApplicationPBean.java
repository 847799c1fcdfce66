/*
 * Paged query body. type and objectId pick what is asked about, recipientId says whose items, and
 * pageSize with pageNumber select one slice of the results. No range is checked here, so zero or
 * negative page values go out as given.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class PersonnelApplicationPBean implements Serializable {

    private int type;
    private int objectId;
    private int recipientId;
    private int pageSize;
    private int pageNumber;

    /**
     * All five parameters are int, so passing them in the wrong order still compiles. The order is
     * type, objectId, recipientId, pageSize, pageNumber.
     */
    public PersonnelApplicationPBean(int type, int objectId, int recipientId, int pageSize, int pageNumber) {
        this.type = type;
        this.objectId = objectId;
        this.recipientId = recipientId;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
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

    public int getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(int recipientId) {
        this.recipientId = recipientId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}

/*
 * Holds five int values: a type, an object id, a recipient id, a page size and a page number. All
 * five are set together by the only constructor and can be changed later by setters.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class WorkbenchPBean implements Serializable {

    private int type;
    private int objectId;
    private int recipientId;
    /**
     * Stored as given with no range check, so zero or negative page sizes and numbers are
     * accepted.
     */
    private int pageSize;
    private int pageNumber;

    /**
     * All five parameters are int, so passing them in the wrong order, for example pageNumber
     * before pageSize, still compiles and silently swaps the values. Declaring this constructor
     * removes the default no-arg one.
     */
    public WorkbenchPBean(int type, int objectId, int recipientId, int pageSize, int pageNumber) {
        this.type = type;
        this.objectId = objectId;
        this.recipientId = recipientId;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }

    public int getObjectId() {
        return objectId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getRecipientId() {
        return recipientId;
    }

    public int getType() {
        return type;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecipientId(int recipientId) {
        this.recipientId = recipientId;
    }

    public void setType(int type) {
        this.type = type;
    }
}

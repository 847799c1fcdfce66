/*
 * Holds an order number, a user id, a comeFrom code and a changeOrderProperty value, built through
 * one of two constructors.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class RecordListPBean implements Serializable {

    private String orderNo;
    private int changeOrderProperty;
    private String userId;
    private int comeFrom;

    public RecordListPBean(String orderNo, int changeOrderProperty, String userId, int comeFrom) {
        this.orderNo = orderNo;
        this.changeOrderProperty = changeOrderProperty;
        this.userId = userId;
        this.comeFrom = comeFrom;
    }

    /**
     * Leaves changeOrderProperty unset, so it stays at the int default 0. For example, new
     * RecordListPBean(no, user, 1) reports getChangeOrderProperty() as 0, the same as passing 0 to
     * the four-argument constructor.
     */
    public RecordListPBean(String orderNo, String userId, int comeFrom) {
        this.orderNo = orderNo;
        this.userId = userId;
        this.comeFrom = comeFrom;
    }

    public int getChangeOrderProperty() {
        return changeOrderProperty;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setChangeOrderProperty(int changeOrderProperty) {
        this.changeOrderProperty = changeOrderProperty;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

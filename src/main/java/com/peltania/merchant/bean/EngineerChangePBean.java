/*
 * Holds five values set together by its only constructor: a userId, an order number and three int
 * codes. Setters can replace any of them later, and none is checked.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class EngineerChangePBean implements Serializable {
    private String userId;
    private String orderNo;
    private int changeOrderProperty;
    private int stageFlag;
    private int comeFrom;

    /**
     * With no no-argument constructor, every instance starts with all five values as passed. This
     * code does not fix the meaning of the three int codes.
     */
    public EngineerChangePBean(String userId, String orderNo, int changeOrderProperty, int stageFlag, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.changeOrderProperty = changeOrderProperty;
        this.stageFlag = stageFlag;
        this.comeFrom = comeFrom;
    }

    /**
     * Setters&Getters
     */
    public int getChangeOrderProperty() {
        return changeOrderProperty;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getStageFlag() {
        return stageFlag;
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

    public void setStageFlag(int stageFlag) {
        this.stageFlag = stageFlag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

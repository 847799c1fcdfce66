/*
 * Holds a user id, an order number, an int comeFrom and an optional moduleId, each readable and
 * replaceable through getters and setters.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class OrderDetailPBean implements Serializable {
    private String userId;
    private String orderNo;
    private int comeFrom;

    private String moduleId;
    /**
     * Leaves moduleId null.
     */
    public OrderDetailPBean(String userId, String orderNo, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.comeFrom = comeFrom;
    }

    /**
     * Puts moduleId before comeFrom; swapping the three adjacent String arguments still compiles,
     * so check call sites by position.
     */
    public OrderDetailPBean(String userId, String orderNo,String moduleId, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.comeFrom = comeFrom;
        this.moduleId = moduleId;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Carries a user id, an order number, a transfer type, a shop id and a comeFrom code, all set
 * through the constructor and exposed through getters and setters. Every field is a String, a
 * primitive or an Integer, so Java serialization can write the whole object.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class OrderTransferPBean implements Serializable {

    private String userId;

    private String orderNo;

    private int transferType;

    /**
     * Boxed, unlike the other numeric fields, so it may be null. Unboxing a null shopId into an
     * int throws NullPointerException.
     */
    private Integer shopId;

    private int comeFrom;

    public OrderTransferPBean(String userId, String orderNo, int transferType, Integer shopId, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.transferType = transferType;
        this.shopId = shopId;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Integer getShopId() {
        return shopId;
    }

    public int getTransferType() {
        return transferType;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

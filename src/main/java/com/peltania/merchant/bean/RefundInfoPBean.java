/*
 * Holds five values about a refund, set through one of two constructors and read or replaced
 * through getters and setters. Implementing Serializable lets instances go through Java object
 * serialization, which every field type here supports.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class RefundInfoPBean implements Serializable {

    private String userId;
    private String orderNo;
    private int deliveryOrderId;
    /**
     * Boxed Integer, unlike the other numeric fields, so it can be null. The four-argument
     * constructor leaves it null, and only the five-argument constructor or the setter gives it a
     * value.
     */
    private Integer deliveryOrderBatchId;
    private int comeFrom;

    /**
     * Use when there is no batch id; deliveryOrderBatchId stays null.
     */
    public RefundInfoPBean(String userId, String orderNo, int deliveryOrderId, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.deliveryOrderId = deliveryOrderId;
        this.comeFrom = comeFrom;
    }

    public RefundInfoPBean(String userId, String orderNo, int deliveryOrderId, Integer deliveryOrderBatchId, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.deliveryOrderId = deliveryOrderId;
        this.deliveryOrderBatchId = deliveryOrderBatchId;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public Integer getDeliveryOrderBatchId() {
        return deliveryOrderBatchId;
    }

    public int getDeliveryOrderId() {
        return deliveryOrderId;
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

    public void setDeliveryOrderBatchId(Integer deliveryOrderBatchId) {
        this.deliveryOrderBatchId = deliveryOrderBatchId;
    }

    public void setDeliveryOrderId(int deliveryOrderId) {
        this.deliveryOrderId = deliveryOrderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

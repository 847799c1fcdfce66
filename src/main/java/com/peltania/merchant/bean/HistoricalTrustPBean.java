/*
 * Holds five values set together by its only constructor: a userId, an order number and three int
 * codes.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class HistoricalTrustPBean implements Serializable {
    private String userId;
    private String orderNo;
    private int entrustStage;
    private int receiptsProperty;
    private int comeFrom;

    /**
     * Fields are assigned in a different order from the parameters, but each parameter goes to its
     * own field, so that order has no effect. The two middle ints must be passed as entrustStage,
     * then receiptsProperty. Swapping them still compiles, since both are int.
     */
    public HistoricalTrustPBean(String userId, String orderNo, int entrustStage, int receiptsProperty, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.comeFrom = comeFrom;
        this.entrustStage = entrustStage;
        this.receiptsProperty = receiptsProperty;
    }

    /**
     * Setters&Getters
     */
    public int getComeFrom() {
        return comeFrom;
    }

    public int getEntrustStage() {
        return entrustStage;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getReceiptsProperty() {
        return receiptsProperty;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setEntrustStage(int entrustStage) {
        this.entrustStage = entrustStage;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReceiptsProperty(int receiptsProperty) {
        this.receiptsProperty = receiptsProperty;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

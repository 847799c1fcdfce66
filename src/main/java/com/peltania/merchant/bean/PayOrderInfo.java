/*
 * Holds a user id, payment type, order number and comeFrom. The single constructor sets all four,
 * and the setters replace them.
 */
package com.peltania.merchant.bean;

/**
 * 支付订单相关的参数信息
 */
public class PayOrderInfo {

    private String userId;
    /**
     * A boxed Integer, so null can be passed and is returned unchanged. No range of types is
     * enforced.
     */
    private Integer payType;
    private String orderNo;
    private int comeFrom;

    /**
     * The parameter order is userId, payType, orderNo, comeFrom. The two Strings are split by the
     * Integer, so swapping them does not compile.
     */
    public PayOrderInfo(String userId, Integer payType, String orderNo, int comeFrom) {
        this.userId = userId;
        this.payType = payType;
        this.orderNo = orderNo;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Integer getPayType() {
        return payType;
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

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

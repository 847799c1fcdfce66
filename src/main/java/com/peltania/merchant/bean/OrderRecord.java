/*
 * Carries a record request for one order: user id, order number, a boxed Integer id and an int
 * comeFrom, all set through the single constructor.
 */
package com.peltania.merchant.bean;

/**
 * 记录信息
 */

public class OrderRecord {

    private String userId;
    private String orderNo;
    /**
     * Because this is a boxed Integer it can be null, and unboxing the result of getId into an int
     * then throws a NullPointerException.
     */
    private Integer id;
    private int comeFrom;

    public OrderRecord(String userId, String orderNo, Integer id, int comeFrom){
        this.userId =userId;
        this.orderNo =orderNo;
        this.id =id;
        this.comeFrom =comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public Integer getId() {
        return id;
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

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Holds a user id, designer id, order number and comeFrom value. The single constructor sets all
 * four, and the setters replace them one at a time.
 */
package com.peltania.merchant.bean;

public class DesignerOrderInfo {

    private String userId;
    private String designerId;
    private String orderNo;
    private int comeFrom;

    /**
     * userId, designerId and orderNo are all Strings in that order. A call with designerId and
     * orderNo swapped still compiles and stores them in each other's fields.
     */
    public DesignerOrderInfo(String userId, String designerId, String orderNo, int comeFrom) {
        this.userId = userId;
        this.designerId = designerId;
        this.orderNo = orderNo;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getDesignerId() {
        return designerId;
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

    public void setDesignerId(String designerId) {
        this.designerId = designerId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

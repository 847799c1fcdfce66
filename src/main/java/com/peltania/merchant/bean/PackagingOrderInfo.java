/*
 * Holds a user id, order number, attribute id, packaging value and comeFrom. The single
 * constructor sets all five, and the setters replace them.
 */
package com.peltania.merchant.bean;

public class PackagingOrderInfo {

    private String userId;
    private String orderNo;
    /**
     * attributeId and packaging are boxed Integers, so either may be null. AttributeOrderInfo
     * keeps the same two values as ints, which default to 0.
     */
    private Integer attributeId;
    private Integer packaging;
    private int comeFrom;

    /**
     * attributeId comes before packaging, and both are Integers. A swapped call compiles silently.
     */
    public PackagingOrderInfo(String userId, String orderNo, Integer attributeId, Integer packaging, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.attributeId = attributeId;
        this.packaging = packaging;
        this.comeFrom = comeFrom;
    }

    /**
     * May return null. Unboxing it to an int throws NullPointerException.
     */
    public Integer getAttributeId() {
        return attributeId;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Integer getPackaging() {
        return packaging;
    }

    public String getUserId() {
        return userId;
    }

    public void setAttributeId(Integer attributeId) {
        this.attributeId = attributeId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPackaging(Integer packaging) {
        this.packaging = packaging;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

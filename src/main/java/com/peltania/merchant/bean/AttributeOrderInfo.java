/*
 * Carries a user id, an attribute id and a comeFrom value, plus an optional order number and
 * packaging value. Two constructors fill either the short set or the full set of fields.
 */
package com.peltania.merchant.bean;

public class AttributeOrderInfo {

    private String userId;
    private int attributeId;
    private int comeFrom;
    private String orderNo;
    private int packaging;

    /**
     * Leaves orderNo null and packaging at the int default of 0. A reader therefore cannot tell
     * "no packaging given" apart from a packaging value of 0.
     */
    public AttributeOrderInfo(String userId, int attributeId, int comeFrom) {
        this.userId = userId;
        this.attributeId = attributeId;
        this.comeFrom = comeFrom;
    }

    /**
     * Fills all five fields. Note that orderNo comes before attributeId here, while the short
     * constructor has no orderNo at all.
     */
    public AttributeOrderInfo(String userId, String orderNo, int attributeId, int packaging, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.attributeId = attributeId;
        this.packaging = packaging;
        this.comeFrom = comeFrom;
    }

    public int getAttributeId() {
        return attributeId;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Returns 0 for objects built with the three-argument constructor unless setPackaging was
     * called.
     */
    public int getPackaging() {
        return packaging;
    }

    public String getUserId() {
        return userId;
    }

    public void setAttributeId(int attributeId) {
        this.attributeId = attributeId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPackaging(int packaging) {
        this.packaging = packaging;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

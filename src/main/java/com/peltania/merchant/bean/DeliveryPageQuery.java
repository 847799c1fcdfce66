/*
 * Holds a delivery id, comeFrom value and user id, with optional paging sizes. All numeric fields
 * are boxed Integers, so any of them can be null.
 */
package com.peltania.merchant.bean;

/**
 * 物流相关的参数
 */
public class DeliveryPageQuery {

    private Integer deliveryId;
    private Integer comeFrom;
    private String userId;
    /**
     * Both paging fields stay null when the three-argument constructor is used.
     */
    private Integer pageSize;
    private Integer pageNum;

    /**
     * Sets only the delivery id, comeFrom and user id. getPageSize and getPageNum then return
     * null.
     */
    public DeliveryPageQuery(Integer deliveryId, Integer comeFrom, String userId) {
        this.deliveryId = deliveryId;
        this.comeFrom = comeFrom;
        this.userId = userId;
    }

    /**
     * The size comes before the page number here. Both are Integers, so a swapped call such as
     * (id, 1, "u", 2, 20) stores 2 as the size and 20 as the page.
     */
    public DeliveryPageQuery(Integer deliveryId, Integer comeFrom, String userId, Integer pageSize, Integer pageNum) {
        this.deliveryId = deliveryId;
        this.comeFrom = comeFrom;
        this.userId = userId;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
    }

    public Integer getComeFrom() {
        return comeFrom;
    }

    public Integer getDeliveryId() {
        return deliveryId;
    }

    /**
     * May return null. Assigning the result to an int throws NullPointerException when it is null.
     */
    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(Integer comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setDeliveryId(Integer deliveryId) {
        this.deliveryId = deliveryId;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Bundles a user id, an item id, an order number and a comeFrom int. Its only constructor sets all
 * four together, and the setters can replace them later.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class LookFeedBackPBean implements Serializable {

    private String userId;
    /**
     * Boxed Long, so itemId can be null when the caller has none, while comeFrom, being an int,
     * always holds a number.
     */
    private Long itemId;
    private String orderNo;
    private int comeFrom;

    public LookFeedBackPBean(String userId, Long itemId, String orderNo, int comeFrom) {
        this.userId = userId;
        this.itemId = itemId;
        this.orderNo = orderNo;
        this.comeFrom = comeFrom;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }
}

/*
 * Packs one submission's values: a user id, an order number, an item id, an image URL, a note text
 * and an int comeFrom. All of them are set through the constructor and stored unchanged.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class UpLoadFeedBackPBean implements Serializable {
    /**
     * The only constructor, so the class has no no-arg constructor. Each argument is stored
     * without checks.
     */
    public UpLoadFeedBackPBean(String userId, String orderNo, Long itemId, String imgUrl, String note, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.itemId = itemId;
        this.imgUrl = imgUrl;
        this.note = note;
        this.comeFrom = comeFrom;
    }

    private String userId;
    private String orderNo;
    /**
     * A Long object, so null is allowed and stays null; callers unboxing it must check first.
     */
    private Long itemId;
   private String imgUrl;
   private String note;
   private int comeFrom;

    public int getComeFrom() {
        return comeFrom;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Long getItemId() {
        return itemId;
    }

    public String getNote() {
        return note;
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

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

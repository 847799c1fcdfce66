/*
 * Holds one note attached to an order: a user ID, an order number, an image URL, free note text
 * and an int source code, all set through the constructor and readable or replaceable through
 * plain getters and setters. Unlike the Pbean classes beside it, the class does not implement
 * Serializable, so Java object serialization of it would throw NotSerializableException.
 */
package com.peltania.merchant.bean;

public class OrderNoteInfo {

    private String userId;
    private String orderNo;
    private String imgUrl;
    private String note;
    private int comeFrom;



    /**
     * Strings are stored exactly as given, so null or empty values pass through without any check.
     */
    public OrderNoteInfo(String userId, String orderNo, String imgUrl, String note, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.imgUrl = imgUrl;
        this.note = note;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getImgUrl() {
        return imgUrl;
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

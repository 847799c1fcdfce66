/*
 * Holds one message: user id, order number, text content and comeFrom. The single constructor sets
 * all four, and the setters replace them one at a time.
 */
package com.peltania.merchant.bean;

/**
 * 留言相关的参数信息
 */
public class OrderMessage {

    private String userId;
    private String orderNo;
    private String content;
    private int comeFrom;

    /**
     * The three String parameters come in the order userId, orderNo, content. Any mix-up still
     * compiles. content is stored as given, with no length or empty check.
     */
    public OrderMessage(String userId, String orderNo, String content, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.content = content;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getContent() {
        return content;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Carries one supervision item update: user id, order number, a long itemId, comeFrom and a list
 * of SupervisionRectify entries, each pairing a long itemId with an int supervisionRectifyStatus.
 * The outer object gets all fields from its single constructor. Each entry has only the implicit
 * no-argument constructor and is filled through setters.
 */
package com.peltania.merchant.bean;

import java.util.List;

/**
 * 监管项信息
 */

public class SupervisionItemInfo {

    //userId
    private String userId;
    //订单编号
    private String orderNo;
    private int comeFrom;
    //详细
    private List<SupervisionRectify> accepts;
    //itemId
    private long itemId;

    /**
     * Argument order differs from field order, with the list before itemId and comeFrom last; the
     * list is kept by reference, not copied.
     */
    public SupervisionItemInfo(String userId, String orderNo, List<SupervisionRectify> accepts, long itemId, int comeFrom){
        this.userId =userId;
        this.orderNo =orderNo;
        this.comeFrom =comeFrom;
        this.accepts =accepts;
        this.itemId =itemId;
    }

    public List<SupervisionRectify> getAccepts() {
        return accepts;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public long getItemId() {
        return itemId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccepts(List<SupervisionRectify> accepts) {
        this.accepts = accepts;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 监督
     */
    public static class SupervisionRectify {

        /**
         * Each entry carries its own itemId, separate from the outer itemId; nothing here compares
         * or links the two. Both fields start at 0 until their setters are called.
         */
        private long itemId;
        private int supervisionRectifyStatus;

        public long getItemId() {
            return itemId;
        }

        public int getSupervisionRectifyStatus() {
            return supervisionRectifyStatus;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public void setSupervisionRectifyStatus(int supervisionRectifyStatus) {
            this.supervisionRectifyStatus = supervisionRectifyStatus;
        }
    }
}

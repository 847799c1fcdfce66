/*
 * Carries a pool-details string for one order together with the user ID and an int source code; it
 * is a plain holder with no checks, and like OrderNoteInfo it does not implement Serializable.
 */
package com.peltania.merchant.bean;

public class OrderPoolInfo {

    private String userId;
    private String orderNo;
    private String poolDetails;
    private int comeFrom;

    /**
     * poolDetails is kept as one opaque string; nothing here parses or validates it, so any
     * structure inside it is left to whoever reads it.
     */
    public OrderPoolInfo(String userId, String orderNo, String poolDetails, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.poolDetails = poolDetails;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPoolDetails() {
        return poolDetails;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPoolDetails(String poolDetails) {
        this.poolDetails = poolDetails;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Pairs a user id with a comeFrom code in a Serializable holder; both are set by the constructor
 * and can be changed through setters.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class ReceiveOrderInfoPBean implements Serializable {

    private String userId;
    private int comeFrom;

    /**
     * Takes userId first, then comeFrom.
     */
    public ReceiveOrderInfoPBean(String userId, int comeFrom) {
        this.userId = userId;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

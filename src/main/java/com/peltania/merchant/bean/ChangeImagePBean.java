/*
 * Request body naming an order by orderNo together with one detail id, a userId and a comeFrom
 * value; nothing is validated here.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class ChangeImagePBean implements Serializable {

    private String userId;
    private String orderNo;
    /**
     * A boxed Long, so it can be null, unlike comeFrom, which always holds an int.
     */
    private Long orderConstructionDesignChangeDetailId;
    private int comeFrom;

    /**
     * userId and orderNo are both String, so swapping them compiles silently. The order is userId,
     * orderNo, detail id, comeFrom.
     */
    public ChangeImagePBean(String userId, String orderNo, Long orderConstructionDesignChangeDetailId, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.orderConstructionDesignChangeDetailId = orderConstructionDesignChangeDetailId;
        this.comeFrom = comeFrom;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Long getOrderConstructionDesignChangeDetailId() {
        return orderConstructionDesignChangeDetailId;
    }

    public void setOrderConstructionDesignChangeDetailId(Long orderConstructionDesignChangeDetailId) {
        this.orderConstructionDesignChangeDetailId = orderConstructionDesignChangeDetailId;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }
}

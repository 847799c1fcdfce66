/*
 * Holds a user id, order number, commodity code and comeFrom value. The single constructor sets
 * all four, and the setters replace them one at a time.
 */
package com.peltania.merchant.bean;

public class CommodityOrderInfo {

    private String userId;
    private String orderNo;
    private String commodityCode;
    private int comeFrom;

    /**
     * The first three parameters are all Strings, so passing them in the wrong order compiles and
     * stores the values in the wrong fields.
     */
    public CommodityOrderInfo(String userId, String orderNo, String commodityCode, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.commodityCode = commodityCode;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getCommodityCode() {
        return commodityCode;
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

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

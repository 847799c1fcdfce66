/*
 * Carries one of two sets of identifiers, either an order number with a batch or a purchase order
 * id, each together with comeFrom. Which fields are null shows which constructor built the object.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class DeliveryListPBean implements Serializable {

    private String orderNo;
    private Integer batchId;
    private Integer purchaseOrderId;
    private int comeFrom;

    /**
     * Leaves purchaseOrderId null. batchId may also be null because it is a boxed Integer.
     */
    public DeliveryListPBean(String orderNo, Integer batchId, int comeFrom) {
        this.orderNo = orderNo;
        this.batchId = batchId;
        this.comeFrom = comeFrom;
    }

    /**
     * The int argument is autoboxed, so purchaseOrderId is never null here, while orderNo and
     * batchId stay null. For example, new DeliveryListPBean(42, 1) yields purchaseOrderId 42,
     * comeFrom 1 and orderNo null.
     */
    public DeliveryListPBean(int purchaseOrderId, int comeFrom) {
        this.purchaseOrderId = purchaseOrderId;
        this.comeFrom = comeFrom;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Integer getBatchId() {
        return batchId;
    }

    public void setBatchId(Integer batchId) {
        this.batchId = batchId;
    }

    public Integer getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(Integer purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }
}

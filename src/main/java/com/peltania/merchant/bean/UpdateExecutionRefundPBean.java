/*
 * Describes a refund against a delivery order: the user, the order number, a batch ID, a delivery
 * order ID and type, a delivery time string and a list of ExecutionRefundBase material lines. It
 * mirrors UpdateDeliveryOrderPBean but adds deliveryOrderType, and its lines carry no id of their
 * own. All values are stored as given with no checks, and both classes are Serializable for Java
 * object serialization.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class UpdateExecutionRefundPBean implements Serializable {

    private String userId;
    private String orderNo;
    private int batchId;
    private int deliveryOrderId;
    /**
     * deliveryOrderType is an int code that this class never interprets; it is passed through
     * untouched.
     */
    private int deliveryOrderType;
    private String deliveryTime;
    /**
     * Named deliveryOrderBaseList like the delivery bean's list, but it holds ExecutionRefundBase
     * elements, so the two beans' lists are not interchangeable.
     */
    private List<ExecutionRefundBase> deliveryOrderBaseList;
    private int comeFrom;

    /**
     * batchId, deliveryOrderId and deliveryOrderType are three adjacent ints, so a positional slip
     * compiles silently; the list is stored by reference, not copied.
     */
    public UpdateExecutionRefundPBean(String userId, String orderNo, int batchId, int deliveryOrderId, int deliveryOrderType, String deliveryTime, List<ExecutionRefundBase> deliveryOrderBaseList, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.batchId = batchId;
        this.deliveryOrderId = deliveryOrderId;
        this.deliveryOrderType = deliveryOrderType;
        this.deliveryTime = deliveryTime;
        this.deliveryOrderBaseList = deliveryOrderBaseList;
        this.comeFrom = comeFrom;
    }

    public int getBatchId() {
        return batchId;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public List<ExecutionRefundBase> getDeliveryOrderBaseList() {
        return deliveryOrderBaseList;
    }

    public int getDeliveryOrderId() {
        return deliveryOrderId;
    }

    public int getDeliveryOrderType() {
        return deliveryOrderType;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setDeliveryOrderBaseList(List<ExecutionRefundBase> deliveryOrderBaseList) {
        this.deliveryOrderBaseList = deliveryOrderBaseList;
    }

    public void setDeliveryOrderId(int deliveryOrderId) {
        this.deliveryOrderId = deliveryOrderId;
    }

    public void setDeliveryOrderType(int deliveryOrderType) {
        this.deliveryOrderType = deliveryOrderType;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * One refunded material line; unlike DeliveryOrderBase it has no line id, so nothing in a line
     * but its material IDs tells lines apart.
     */
    public static class ExecutionRefundBase implements Serializable {

        private int originalMaterialId;
        private int materialId;
        private int changesQuantity;
        private int finalQuantity;

        /**
         * Four int arguments in the order originalMaterialId, materialId, changesQuantity,
         * finalQuantity; no relation between the quantities is checked.
         */
        public ExecutionRefundBase(int originalMaterialId, int materialId, int changesQuantity, int finalQuantity) {
            this.originalMaterialId = originalMaterialId;
            this.materialId = materialId;
            this.changesQuantity = changesQuantity;
            this.finalQuantity = finalQuantity;
        }

        public int getChangesQuantity() {
            return changesQuantity;
        }

        public int getFinalQuantity() {
            return finalQuantity;
        }

        public int getMaterialId() {
            return materialId;
        }

        public int getOriginalMaterialId() {
            return originalMaterialId;
        }

        public void setChangesQuantity(int changesQuantity) {
            this.changesQuantity = changesQuantity;
        }

        public void setFinalQuantity(int finalQuantity) {
            this.finalQuantity = finalQuantity;
        }

        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public void setOriginalMaterialId(int originalMaterialId) {
            this.originalMaterialId = originalMaterialId;
        }
    }
}

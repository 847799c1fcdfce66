/*
 * Describes an update to one delivery order: the user, the order number, the delivery order and
 * batch IDs, a delivery time string and a list of per-material lines, each with original and
 * current material IDs and changed and final quantities. The outer bean and each DeliveryOrderBase
 * are Serializable, so the whole request, list included, can go through Java serialization
 * provided the list implementation is serializable too. No values are checked or derived.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class UpdateDeliveryOrderPBean implements Serializable {

    private String userId;
    private String orderNo;
    private int deliveryOrderId;
    /**
     * deliveryTime is a plain String; no date format is parsed or enforced here.
     */
    private String deliveryTime;
    private List<DeliveryOrderBase> deliveryOrderBaseList;
    private int deliveryOrderBatchId;
    private int comeFrom;

    /**
     * Argument order differs from field order: deliveryOrderId then deliveryOrderBatchId, both
     * ints, so swapping them compiles silently. The list is stored by reference, not copied.
     */
    public UpdateDeliveryOrderPBean(String userId, String orderNo, int deliveryOrderId, int deliveryOrderBatchId, String deliveryTime, List<DeliveryOrderBase> deliveryOrderBaseList, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.deliveryOrderId = deliveryOrderId;
        this.deliveryTime = deliveryTime;
        this.deliveryOrderBaseList = deliveryOrderBaseList;
        this.deliveryOrderBatchId = deliveryOrderBatchId;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public List<DeliveryOrderBase> getDeliveryOrderBaseList() {
        return deliveryOrderBaseList;
    }

    public int getDeliveryOrderBatchId() {
        return deliveryOrderBatchId;
    }

    public int getDeliveryOrderId() {
        return deliveryOrderId;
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

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setDeliveryOrderBaseList(List<DeliveryOrderBase> deliveryOrderBaseList) {
        this.deliveryOrderBaseList = deliveryOrderBaseList;
    }

    public void setDeliveryOrderBatchId(int deliveryOrderBatchId) {
        this.deliveryOrderBatchId = deliveryOrderBatchId;
    }

    public void setDeliveryOrderId(int deliveryOrderId) {
        this.deliveryOrderId = deliveryOrderId;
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
     * One material line. Its only constructor requires all five int fields, and no relation
     * between changesQuantity and finalQuantity is enforced; for example changes 3 and final 10
     * are stored as given, whatever the earlier quantity was.
     */
    public static class DeliveryOrderBase implements Serializable {

        private int id;
        private int originalMaterialId;
        private int materialId;
        private int changesQuantity;
        private int finalQuantity;

        /**
         * Five int arguments in a row, in the order id, originalMaterialId, materialId,
         * changesQuantity, finalQuantity; a swapped pair still compiles.
         */
        public DeliveryOrderBase(int id, int originalMaterialId, int materialId, int changesQuantity, int finalQuantity) {
            this.id = id;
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

        public int getId() {
            return id;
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

        public void setId(int id) {
            this.id = id;
        }

        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public void setOriginalMaterialId(int originalMaterialId) {
            this.originalMaterialId = originalMaterialId;
        }


    }
}

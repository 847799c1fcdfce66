/*
 * Bundles a list of PurchaseOrderDetail rows with a comeFrom code, and each row carries three ids
 * and four quantities. The outer constructor takes the list first and comeFrom second. For the
 * object to serialize, the list implementation and every row in it must be serializable;
 * PurchaseOrderDetail is.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class ProcurementGoodsCheckPBean implements Serializable {

    private int comeFrom;

    private List<PurchaseOrderDetail> purchaseOrderDetailList;

    /**
     * Stores the caller's list itself rather than a copy. Later edits to that list, or to the one
     * returned by getPurchaseOrderDetailList, change what this bean holds, and a null list is
     * stored as null.
     */
    public ProcurementGoodsCheckPBean(List<PurchaseOrderDetail> purchaseOrderDetailList, int comeFrom) {
        this.purchaseOrderDetailList = purchaseOrderDetailList;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public List<PurchaseOrderDetail> getPurchaseOrderDetailList() {
        return purchaseOrderDetailList;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setPurchaseOrderDetailList(List<PurchaseOrderDetail> purchaseOrderDetailList) {
        this.purchaseOrderDetailList = purchaseOrderDetailList;
    }

    public static class PurchaseOrderDetail implements Serializable {

        private int purchaseOrderId;
        private int id;
        private int materialId;
        /**
         * The only required quantity. As an int it reads 0 if never set, while the three
         * quantities below are Integer and may be null.
         */
        private int originalQuantity;
        private Integer finalQuantity;
        private Integer lackQuantity;
        private Integer damageQuantity;

        /**
         * Arguments go in field order: order id, row id, material id, then original, final, lack
         * and damage quantities. Passing an int into an Integer slot boxes it, so 0 arrives as
         * Integer 0, not null. Nothing here checks how final, lack and damage relate to
         * originalQuantity.
         */
        public PurchaseOrderDetail(int purchaseOrderId, int id, int materialId, int originalQuantity, Integer finalQuantity, Integer lackQuantity, Integer damageQuantity) {
            this.purchaseOrderId = purchaseOrderId;
            this.id = id;
            this.materialId = materialId;
            this.originalQuantity = originalQuantity;
            this.finalQuantity = finalQuantity;
            this.lackQuantity = lackQuantity;
            this.damageQuantity = damageQuantity;
        }

        public Integer getDamageQuantity() {
            return damageQuantity;
        }

        public Integer getFinalQuantity() {
            return finalQuantity;
        }

        public int getId() {
            return id;
        }

        public Integer getLackQuantity() {
            return lackQuantity;
        }

        public int getMaterialId() {
            return materialId;
        }

        public int getOriginalQuantity() {
            return originalQuantity;
        }

        public int getPurchaseOrderId() {
            return purchaseOrderId;
        }

        public void setDamageQuantity(Integer damageQuantity) {
            this.damageQuantity = damageQuantity;
        }

        public void setFinalQuantity(Integer finalQuantity) {
            this.finalQuantity = finalQuantity;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLackQuantity(Integer lackQuantity) {
            this.lackQuantity = lackQuantity;
        }

        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public void setOriginalQuantity(int originalQuantity) {
            this.originalQuantity = originalQuantity;
        }

        public void setPurchaseOrderId(int purchaseOrderId) {
            this.purchaseOrderId = purchaseOrderId;
        }
    }
}

/*
 * Holds a code and its text, both Strings here, with a list of DataEntity goods rows. Each row
 * names a commodity and its specification and carries a row id, an order id, a material id and
 * four quantities. The row fields line up with ProcurementGoodsCheckPBean.PurchaseOrderDetail,
 * whose constructor takes the same ids and quantities.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class PurchaseGoodsListBean implements Serializable {

    /**
     * A String, not an int, so compare it with equals. Using == compares references and can fail
     * for equal text.
     */
    private String code;
    private String codeText;
    private List<DataEntity> data;

    public String getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private String commodityName;
        private String specification;
        private int id;
        private int originalQuantity;
        /**
         * Quantities here are primitive ints, so a missing value reads 0, and handing one to
         * PurchaseOrderDetail boxes it to Integer 0, never null. For example, an unset
         * finalQuantity gives getFinalQuantity() 0, and a detail built from it holds Integer 0
         * rather than null.
         */
        private int finalQuantity;
        private int lackQuantity;
        private int damageQuantity;
        private int purchaseOrderId;
        private int materialId;

        public String getCommodityName() {
            return commodityName;
        }

        public int getDamageQuantity() {
            return damageQuantity;
        }

        public int getFinalQuantity() {
            return finalQuantity;
        }

        public int getId() {
            return id;
        }

        public int getLackQuantity() {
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

        public String getSpecification() {
            return specification;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public void setDamageQuantity(int damageQuantity) {
            this.damageQuantity = damageQuantity;
        }

        public void setFinalQuantity(int finalQuantity) {
            this.finalQuantity = finalQuantity;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLackQuantity(int lackQuantity) {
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

        public void setSpecification(String specification) {
            this.specification = specification;
        }
    }
}

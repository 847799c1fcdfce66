/*
 * Holds an int code, its text and a list of DataEntity rows. Each row pairs a commodity's name,
 * model, unit and batch with change-prefixed name, model and quantity fields. A row also carries
 * its id, two material ids, a final quantity, and a delivery order's id, batch id and status. The
 * class only stores and returns these values; it does not compute one from another.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class RefundDetialsListBean implements Serializable{

    private int code;
    private String codeText;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable{

        /**
         * These change fields sit beside commodityName and model below. Nothing here copies one
         * pair into the other, so each must be set on its own.
         */
        private String changeCommodityName;
        private String changeModel;
        /**
         * The only boxed number in the row, so it may be null while every int field reads 0 when
         * unset. Unboxing a null value into an int throws NullPointerException.
         */
        private Integer changesQuantity;
        private int id;
        /**
         * Two material ids are kept side by side. The class does not require them to differ, and
         * both read 0 if never set.
         */
        private int materialId;
        private int finalQuantity;
        private String commodityName;
        private String model;
        private String unit;
        /**
         * A String batch label, kept apart from the int deliveryOrderBatchId; the class does not
         * check that they match.
         */
        private String batch;
        private int deliveryOrderBatchId;
        private int deliveryOrderId;
        /**
         * An int with no named constants in this class; an unset status reads 0.
         */
        private int deliveryOrderStatus;
        private int originalMaterialId;

        public String getBatch() {
            return batch;
        }

        public String getChangeCommodityName() {
            return changeCommodityName;
        }

        public String getChangeModel() {
            return changeModel;
        }

        public Integer getChangesQuantity() {
            return changesQuantity;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public int getDeliveryOrderBatchId() {
            return deliveryOrderBatchId;
        }

        public int getDeliveryOrderId() {
            return deliveryOrderId;
        }

        public int getDeliveryOrderStatus() {
            return deliveryOrderStatus;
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

        public String getModel() {
            return model;
        }

        public int getOriginalMaterialId() {
            return originalMaterialId;
        }

        public String getUnit() {
            return unit;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public void setChangeCommodityName(String changeCommodityName) {
            this.changeCommodityName = changeCommodityName;
        }

        public void setChangeModel(String changeModel) {
            this.changeModel = changeModel;
        }

        public void setChangesQuantity(Integer changesQuantity) {
            this.changesQuantity = changesQuantity;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public void setDeliveryOrderBatchId(int deliveryOrderBatchId) {
            this.deliveryOrderBatchId = deliveryOrderBatchId;
        }

        public void setDeliveryOrderId(int deliveryOrderId) {
            this.deliveryOrderId = deliveryOrderId;
        }

        public void setDeliveryOrderStatus(int deliveryOrderStatus) {
            this.deliveryOrderStatus = deliveryOrderStatus;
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

        public void setModel(String model) {
            this.model = model;
        }

        public void setOriginalMaterialId(int originalMaterialId) {
            this.originalMaterialId = originalMaterialId;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}

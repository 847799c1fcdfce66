/*
 * Holds a code, its text and a list of DataEntity rows. No constructor is declared, so an instance
 * starts with every field null and is filled through setters.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class RefundListBean implements Serializable {

    /**
     * A String here, so callers checking it must compare text, not numbers.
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

    /**
     * One row of the list. It is static so it can be created without an outer RefundListBean, and
     * Serializable so the list inside a serialized RefundListBean can be written too.
     */
    public static class DataEntity implements Serializable {
        private String batch;
        private int batchId;
        private int deliveryOrderId;
        private int id;

        public String getBatch() {
            return batch;
        }

        public int getBatchId() {
            return batchId;
        }

        public int getDeliveryOrderId() {
            return deliveryOrderId;
        }

        public int getId() {
            return id;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public void setBatchId(int batchId) {
            this.batchId = batchId;
        }

        public void setDeliveryOrderId(int deliveryOrderId) {
            this.deliveryOrderId = deliveryOrderId;
        }

        public void setId(int id) {
            this.id = id;
        }


    }
}

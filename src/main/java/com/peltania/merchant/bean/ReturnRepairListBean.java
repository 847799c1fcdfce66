/*
 * Holds a String code, its text and a list of DataEntity rows. Each row gives a delivery order
 * number, a numeric status with its description, and a long id. Instances start empty and are
 * filled through setters.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class ReturnRepairListBean implements Serializable {

    /**
     * A String, while several sibling beans in this package use an int code, so code handling both
     * kinds cannot share one comparison.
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
        private String deliveryOrderNo;
        /**
         * The numeric status and its text description are separate fields and nothing here ties
         * them together; setting one leaves the other as it was.
         */
        private int deliveryOrderStatus;
        private String deliveryOrderStatusDesc;
        private long id;

        public String getDeliveryOrderNo() {
            return deliveryOrderNo;
        }

        public int getDeliveryOrderStatus() {
            return deliveryOrderStatus;
        }

        public String getDeliveryOrderStatusDesc() {
            return deliveryOrderStatusDesc;
        }

        public long getId() {
            return id;
        }

        public void setDeliveryOrderNo(String deliveryOrderNo) {
            this.deliveryOrderNo = deliveryOrderNo;
        }

        public void setDeliveryOrderStatus(int deliveryOrderStatus) {
            this.deliveryOrderStatus = deliveryOrderStatus;
        }

        public void setDeliveryOrderStatusDesc(String deliveryOrderStatusDesc) {
            this.deliveryOrderStatusDesc = deliveryOrderStatusDesc;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}

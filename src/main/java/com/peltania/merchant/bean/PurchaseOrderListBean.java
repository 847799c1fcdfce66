/*
 * Holds a String code, its text and a list of DataEntity rows. Each row gives a purchase order
 * number, a delivery time, a purchase order id and an int signUp value, all set and read through
 * plain accessors.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class PurchaseOrderListBean implements Serializable {

    /**
     * Compared as text: use equals, since this is a String rather than an int.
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

        private String purchaseOrderNo;
        /**
         * Kept as a String with no parsing or format check, so any date handling is left to the
         * caller, and a null reads back as null.
         */
        private String deliveryTime;
        private int purchaseOrderId;
        private int signUp;

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public int getPurchaseOrderId() {
            return purchaseOrderId;
        }

        public String getPurchaseOrderNo() {
            return purchaseOrderNo;
        }

        public int getSignUp() {
            return signUp;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public void setPurchaseOrderId(int purchaseOrderId) {
            this.purchaseOrderId = purchaseOrderId;
        }

        public void setPurchaseOrderNo(String purchaseOrderNo) {
            this.purchaseOrderNo = purchaseOrderNo;
        }

        public void setSignUp(int signUp) {
            this.signUp = signUp;
        }
    }
}

/*
 * Holds a coded result that wraps one change-detail record with timing, stage, flag and amount
 * values, but with no list of cost lines. The outer class carries an int code, its text and a
 * DataEntity. Both classes only store and return values, with no checks or derived fields. Unlike
 * the construction change record, most numbers here are primitives, so an unset value reads as
 * zero instead of null.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

/**
 * Serializable because the nested DataEntity implements it too. Without that, writing an instance
 * would throw NotSerializableException.
 */
public class OrderDesignChangeDetailBean implements Serializable {

    /**
     * Primitive int, so an unset code reads 0 rather than null.
     */
    private int code;
    private String codeText;
    /**
     * Null until setData is called, and the getter returns this same instance rather than a copy.
     */
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public DataEntity getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * affectDays and the three amounts are primitives here, so they never read null and default to
     * 0 or 0.0. Only id, orderEngineerChangeId and the String fields can be null.
     */
    public static class DataEntity implements Serializable {

        private int affectDays;
        private int affectPeriodStatus;
        private String changeEndTime;
        private int changeStage;
        /**
         * The stage name is stored apart from the int changeStage, so setting one does not update
         * the other, and the two can disagree.
         */
        private String changeStageName;
        private String changeStartTime;
        private String createTime;
        private Long id;
        private int increaseDecreaseFlag;
        private Long orderEngineerChangeId;
        private String orderNo;
        private double projectManageAmount;
        private double taxesAmount;
        /**
         * totalAmount is stored as given and is not computed from projectManageAmount or
         * taxesAmount.
         */
        private double totalAmount;

        public int getAffectDays() {
            return affectDays;
        }

        public int getAffectPeriodStatus() {
            return affectPeriodStatus;
        }

        public String getChangeEndTime() {
            return changeEndTime;
        }

        public int getChangeStage() {
            return changeStage;
        }

        public String getChangeStageName() {
            return changeStageName;
        }

        public String getChangeStartTime() {
            return changeStartTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Long getId() {
            return id;
        }

        public int getIncreaseDecreaseFlag() {
            return increaseDecreaseFlag;
        }

        public Long getOrderEngineerChangeId() {
            return orderEngineerChangeId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public double getProjectManageAmount() {
            return projectManageAmount;
        }

        public double getTaxesAmount() {
            return taxesAmount;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setAffectDays(int affectDays) {
            this.affectDays = affectDays;
        }

        public void setAffectPeriodStatus(int affectPeriodStatus) {
            this.affectPeriodStatus = affectPeriodStatus;
        }

        public void setChangeEndTime(String changeEndTime) {
            this.changeEndTime = changeEndTime;
        }

        public void setChangeStage(int changeStage) {
            this.changeStage = changeStage;
        }

        public void setChangeStageName(String changeStageName) {
            this.changeStageName = changeStageName;
        }

        public void setChangeStartTime(String changeStartTime) {
            this.changeStartTime = changeStartTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setIncreaseDecreaseFlag(int increaseDecreaseFlag) {
            this.increaseDecreaseFlag = increaseDecreaseFlag;
        }

        public void setOrderEngineerChangeId(Long orderEngineerChangeId) {
            this.orderEngineerChangeId = orderEngineerChangeId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setProjectManageAmount(double projectManageAmount) {
            this.projectManageAmount = projectManageAmount;
        }

        public void setTaxesAmount(double taxesAmount) {
            this.taxesAmount = taxesAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}

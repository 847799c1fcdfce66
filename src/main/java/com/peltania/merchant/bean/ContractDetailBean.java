/*
 * Holds a result with an int code, a text codeText and one DataEntity of contract details. The
 * details combine contact strings, two area figures with a free-text description, an address, an
 * int pay frequency, a total amount, four planned amounts and four matching paid amounts, plus a
 * sign time string. All of it is stored through plain getters and setters with no validation or
 * arithmetic, so totals, balances and formatting are left to the calling code.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class ContractDetailBean implements Serializable {

    private int code;
    private String codeText;
    /**
     * Null until setData is called, so readers must handle a result carrying only code and
     * codeText.
     */
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCodeText() {
        return codeText;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        private String userName;
        private String mobile;
        /**
         * area and valuationArea are separate doubles with no derivation between them here;
         * areaDesc is free text stored beside them.
         */
        private double area;
        private double valuationArea;
        private String areaDesc;
        private String address;
        /**
         * Primitive int, 0 when never set; this class gives the number no meaning and does not
         * range-check it.
         */
        private int payFrequency;
        /**
         * totalAmount is stored apart from the four planned amounts and no sum is checked, so
         * totalAmount 100.0 with parts 10.0, 30.0, 40.0 and 20.0 agree only because the caller set
         * them that way.
         */
        private double totalAmount;
        private double depositAmount;
        private double downPaymentAmount;
        private double engineeringPaymentAmount;
        private double finalPaymentAmount;
        /**
         * Each paid field mirrors one planned amount; since all are doubles, arithmetic on them
         * follows binary floating point, where 0.1 + 0.2 gives 0.30000000000000004, so comparisons
         * and displayed sums need rounding.
         */
        private double paidDepositAmount;
        private double paidDownPaymentAmount;
        private double paidEngineeringPaymentAmount;
        private double paidFinalPaymentAmount;
        /**
         * Kept as the string given; no parsing or format check happens here.
         */
        private String signTime;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public double getArea() {
            return area;
        }

        public void setArea(double area) {
            this.area = area;
        }

        public double getValuationArea() {
            return valuationArea;
        }

        public void setValuationArea(double valuationArea) {
            this.valuationArea = valuationArea;
        }

        public String getAreaDesc() {
            return areaDesc;
        }

        public void setAreaDesc(String areaDesc) {
            this.areaDesc = areaDesc;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getPayFrequency() {
            return payFrequency;
        }

        public void setPayFrequency(int payFrequency) {
            this.payFrequency = payFrequency;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public double getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(double depositAmount) {
            this.depositAmount = depositAmount;
        }

        public double getDownPaymentAmount() {
            return downPaymentAmount;
        }

        public void setDownPaymentAmount(double downPaymentAmount) {
            this.downPaymentAmount = downPaymentAmount;
        }

        public double getEngineeringPaymentAmount() {
            return engineeringPaymentAmount;
        }

        public void setEngineeringPaymentAmount(double engineeringPaymentAmount) {
            this.engineeringPaymentAmount = engineeringPaymentAmount;
        }

        public double getFinalPaymentAmount() {
            return finalPaymentAmount;
        }

        public void setFinalPaymentAmount(double finalPaymentAmount) {
            this.finalPaymentAmount = finalPaymentAmount;
        }

        public double getPaidDepositAmount() {
            return paidDepositAmount;
        }

        public void setPaidDepositAmount(double paidDepositAmount) {
            this.paidDepositAmount = paidDepositAmount;
        }

        public double getPaidDownPaymentAmount() {
            return paidDownPaymentAmount;
        }

        public void setPaidDownPaymentAmount(double paidDownPaymentAmount) {
            this.paidDownPaymentAmount = paidDownPaymentAmount;
        }

        public double getPaidEngineeringPaymentAmount() {
            return paidEngineeringPaymentAmount;
        }

        public void setPaidEngineeringPaymentAmount(double paidEngineeringPaymentAmount) {
            this.paidEngineeringPaymentAmount = paidEngineeringPaymentAmount;
        }

        public double getPaidFinalPaymentAmount() {
            return paidFinalPaymentAmount;
        }

        public void setPaidFinalPaymentAmount(double paidFinalPaymentAmount) {
            this.paidFinalPaymentAmount = paidFinalPaymentAmount;
        }

        public String getSignTime() {
            return signTime;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }
    }
}

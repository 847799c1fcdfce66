/*
 * Holds a coded result that wraps one contract record, whose fields are the parties, contacts,
 * dates, package details and payment amounts that a contract view reads. The outer class carries
 * an int code, its text and a ContractData instance. ContractData stores each value exactly as
 * set: every date is split into separate year, month and day strings, and each payment stage has
 * its own amount with a note. No method derives, validates or cross-checks anything, so totals,
 * tax, capital-letter amounts and date parts stay consistent only if the caller sets them
 * together.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

/**
 * Serializing an instance also writes the nested ContractData, which is why that class implements
 * Serializable as well. If it did not, writing the object would throw NotSerializableException.
 */
public class OrderContractInfoBean implements Serializable {

    /**
     * Primitive int, so an unset code reads 0 and cannot be told apart from a code that was set to
     * 0.
     */
    private int code;
    private String codeText;
    /**
     * Null until setData is called. The getter returns this same instance, so edits made through
     * it change this bean.
     */
    private ContractData data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public ContractData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(ContractData data) {
        this.data = data;
    }

    /**
     * Every field is a boxed number or a String, so any field can be null. A caller that unboxes a
     * Double or Integer into a primitive without a null check gets a NullPointerException.
     */
    public static class ContractData implements Serializable {

        /**
         * taxRate, taxPayment and totalAmount are independent stored values. Setting taxRate does
         * not change the other two, and each one reads back exactly the value last set.
         */
        private Double taxRate;
        private Double distanceServiceAmount;
        /**
         * A date is spread over three separate String fields. Setting one part leaves the other
         * two unchanged, and nothing checks that the parts are numeric or in range, so a full date
         * needs all three parts set and joined by the caller.
         */
        private String firstSignDataYear;
        private String firstSignDataMonth;
        private String firstSignDataDay;
        /**
         * The second signing date follows the same three-part pattern and is kept completely apart
         * from the first, with no ordering between the two dates enforced.
         */
        private String secondSignDataYear;
        private String secondSignDataMonth;
        private String secondSignDataDay;
        private String userId;
        private String projectDesignName;
        private String projectName;
        /**
         * These two counts are Strings, so doing arithmetic with them means parsing first.
         * Integer.parseInt throws NumberFormatException on empty or non-numeric text.
         */
        private String effectPictureAmount;
        private String constructionDrawingAmount;
        /**
         * The String standard and the Integer fee standard are two separate fields, and setting
         * one does not update the other.
         */
        private String designChargingStandard;
        private Integer designFeeStandard;
        /**
         * Each payment stage pairs a nullable Double amount with a free-text note. Nothing here
         * adds up the four stage amounts or compares their sum with totalAmount.
         */
        private Double startupPayableAmount;
        private String startupPayableNote;
        private Double slurryPayableAmount;
        private String slurryPayableNote;
        private Double paintPayableAmount;
        private String paintPayableNote;
        private Double completePayableAmount;
        private String completePayableNote;
        /**
         * The delivery date uses the same separate year, month and day strings, with no check
         * against the scheduled start date.
         */
        private String deliveryDataYear;
        private String deliveryDataMonth;
        private String deliveryDataDay;
        /**
         * contractNo and orderNo are plain strings kept without any format or uniqueness check.
         */
        private String contractNo;
        private String residentialAddress;
        private String userName;
        private String userMobile;
        private String mandator;
        private String mandatorMobile;
        private String designer;
        private String designerMobile;
        private String projectDirector;
        private String projectDirectorMobile;
        private String projectSite;
        /**
         * Both day counts are Integers. Adding them, as in getPackagingDays() +
         * getIndividualityDays(), unboxes both and throws NullPointerException if either one is
         * unset.
         */
        private Integer packagingDays;
        private Integer individualityDays;
        /**
         * Kept as a raw string, with no parsing or time-zone handling.
         */
        private String modifyTime;
        /**
         * The distance is a String even though distanceServiceAmount is a Double, so a caller that
         * relates the two must parse the distance first.
         */
        private String operationDistance;
        private String orderNo;

        /**
         * The scheduled start date is another three-part string date. Each part is set
         * independently, so a partly set date leaves the other parts null.
         */
        private String scheduledStartDateYear;
        private String scheduledStartDateMonth;
        private String scheduledStartDateDay;
        /**
         * valuationArea and the two prices are stored separately. Nothing multiplies an area by a
         * price, so any package total has to be computed by the caller.
         */
        private Double valuationArea;
        private String packagingName;
        private Double packagingPrice;
        private Double individualityPrice;
        private Double taxPayment;
        private Double totalAmount;
        /**
         * The capital-letter amount is a separate string and is not generated from totalAmount, so
         * the two can disagree if only one of them is set.
         */
        private String totalAmountCapital;

        public Double getCompletePayableAmount() {
            return completePayableAmount;
        }

        public String getCompletePayableNote() {
            return completePayableNote;
        }

        public String getConstructionDrawingAmount() {
            return constructionDrawingAmount;
        }

        public String getContractNo() {
            return contractNo;
        }

        public String getDeliveryDataDay() {
            return deliveryDataDay;
        }

        public String getDeliveryDataMonth() {
            return deliveryDataMonth;
        }

        public String getDeliveryDataYear() {
            return deliveryDataYear;
        }

        public String getDesignChargingStandard() {
            return designChargingStandard;
        }

        public Integer getDesignFeeStandard() {
            return designFeeStandard;
        }

        public String getDesigner() {
            return designer;
        }

        public String getDesignerMobile() {
            return designerMobile;
        }

        public Double getDistanceServiceAmount() {
            return distanceServiceAmount;
        }

        public String getEffectPictureAmount() {
            return effectPictureAmount;
        }

        public String getFirstSignDataDay() {
            return firstSignDataDay;
        }

        public String getFirstSignDataMonth() {
            return firstSignDataMonth;
        }

        public String getFirstSignDataYear() {
            return firstSignDataYear;
        }

        public Integer getIndividualityDays() {
            return individualityDays;
        }

        public Double getIndividualityPrice() {
            return individualityPrice;
        }

        public String getMandator() {
            return mandator;
        }

        public String getMandatorMobile() {
            return mandatorMobile;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getOperationDistance() {
            return operationDistance;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public Integer getPackagingDays() {
            return packagingDays;
        }

        public String getPackagingName() {
            return packagingName;
        }

        public Double getPackagingPrice() {
            return packagingPrice;
        }

        public Double getPaintPayableAmount() {
            return paintPayableAmount;
        }

        public String getPaintPayableNote() {
            return paintPayableNote;
        }

        public String getProjectDesignName() {
            return projectDesignName;
        }

        public String getProjectDirector() {
            return projectDirector;
        }

        public String getProjectDirectorMobile() {
            return projectDirectorMobile;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getProjectSite() {
            return projectSite;
        }

        public String getResidentialAddress() {
            return residentialAddress;
        }

        public String getScheduledStartDateDay() {
            return scheduledStartDateDay;
        }

        public String getScheduledStartDateMonth() {
            return scheduledStartDateMonth;
        }

        public String getScheduledStartDateYear() {
            return scheduledStartDateYear;
        }

        public String getSecondSignDataDay() {
            return secondSignDataDay;
        }

        public String getSecondSignDataMonth() {
            return secondSignDataMonth;
        }

        public String getSecondSignDataYear() {
            return secondSignDataYear;
        }

        public Double getSlurryPayableAmount() {
            return slurryPayableAmount;
        }

        public String getSlurryPayableNote() {
            return slurryPayableNote;
        }

        public Double getStartupPayableAmount() {
            return startupPayableAmount;
        }

        public String getStartupPayableNote() {
            return startupPayableNote;
        }

        public Double getTaxPayment() {
            return taxPayment;
        }

        public Double getTaxRate() {
            return taxRate;
        }

        public Double getTotalAmount() {
            return totalAmount;
        }

        public String getTotalAmountCapital() {
            return totalAmountCapital;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserName() {
            return userName;
        }

        public Double getValuationArea() {
            return valuationArea;
        }

        /**
         * Setters accept null and any numeric value, including negative ones, and overwrite the
         * field without checks or side effects on related fields.
         */
        public void setCompletePayableAmount(Double completePayableAmount) {
            this.completePayableAmount = completePayableAmount;
        }

        public void setCompletePayableNote(String completePayableNote) {
            this.completePayableNote = completePayableNote;
        }

        public void setConstructionDrawingAmount(String constructionDrawingAmount) {
            this.constructionDrawingAmount = constructionDrawingAmount;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public void setDeliveryDataDay(String deliveryDataDay) {
            this.deliveryDataDay = deliveryDataDay;
        }

        public void setDeliveryDataMonth(String deliveryDataMonth) {
            this.deliveryDataMonth = deliveryDataMonth;
        }

        public void setDeliveryDataYear(String deliveryDataYear) {
            this.deliveryDataYear = deliveryDataYear;
        }

        public void setDesignChargingStandard(String designChargingStandard) {
            this.designChargingStandard = designChargingStandard;
        }

        public void setDesignFeeStandard(Integer designFeeStandard) {
            this.designFeeStandard = designFeeStandard;
        }

        public void setDesigner(String designer) {
            this.designer = designer;
        }

        public void setDesignerMobile(String designerMobile) {
            this.designerMobile = designerMobile;
        }

        public void setDistanceServiceAmount(Double distanceServiceAmount) {
            this.distanceServiceAmount = distanceServiceAmount;
        }

        public void setEffectPictureAmount(String effectPictureAmount) {
            this.effectPictureAmount = effectPictureAmount;
        }

        /**
         * Sets only the day part of the first signing date. The year and month keep whatever
         * values they had before.
         */
        public void setFirstSignDataDay(String firstSignDataDay) {
            this.firstSignDataDay = firstSignDataDay;
        }

        public void setFirstSignDataMonth(String firstSignDataMonth) {
            this.firstSignDataMonth = firstSignDataMonth;
        }

        public void setFirstSignDataYear(String firstSignDataYear) {
            this.firstSignDataYear = firstSignDataYear;
        }

        public void setIndividualityDays(Integer individualityDays) {
            this.individualityDays = individualityDays;
        }

        public void setIndividualityPrice(Double individualityPrice) {
            this.individualityPrice = individualityPrice;
        }

        public void setMandator(String mandator) {
            this.mandator = mandator;
        }

        public void setMandatorMobile(String mandatorMobile) {
            this.mandatorMobile = mandatorMobile;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setOperationDistance(String operationDistance) {
            this.operationDistance = operationDistance;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPackagingDays(Integer packagingDays) {
            this.packagingDays = packagingDays;
        }

        public void setPackagingName(String packagingName) {
            this.packagingName = packagingName;
        }

        public void setPackagingPrice(Double packagingPrice) {
            this.packagingPrice = packagingPrice;
        }

        public void setPaintPayableAmount(Double paintPayableAmount) {
            this.paintPayableAmount = paintPayableAmount;
        }

        public void setPaintPayableNote(String paintPayableNote) {
            this.paintPayableNote = paintPayableNote;
        }

        public void setProjectDesignName(String projectDesignName) {
            this.projectDesignName = projectDesignName;
        }

        public void setProjectDirector(String projectDirector) {
            this.projectDirector = projectDirector;
        }

        public void setProjectDirectorMobile(String projectDirectorMobile) {
            this.projectDirectorMobile = projectDirectorMobile;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setProjectSite(String projectSite) {
            this.projectSite = projectSite;
        }

        public void setResidentialAddress(String residentialAddress) {
            this.residentialAddress = residentialAddress;
        }

        public void setScheduledStartDateDay(String scheduledStartDateDay) {
            this.scheduledStartDateDay = scheduledStartDateDay;
        }

        public void setScheduledStartDateMonth(String scheduledStartDateMonth) {
            this.scheduledStartDateMonth = scheduledStartDateMonth;
        }

        public void setScheduledStartDateYear(String scheduledStartDateYear) {
            this.scheduledStartDateYear = scheduledStartDateYear;
        }

        public void setSecondSignDataDay(String secondSignDataDay) {
            this.secondSignDataDay = secondSignDataDay;
        }

        public void setSecondSignDataMonth(String secondSignDataMonth) {
            this.secondSignDataMonth = secondSignDataMonth;
        }

        public void setSecondSignDataYear(String secondSignDataYear) {
            this.secondSignDataYear = secondSignDataYear;
        }

        public void setSlurryPayableAmount(Double slurryPayableAmount) {
            this.slurryPayableAmount = slurryPayableAmount;
        }

        public void setSlurryPayableNote(String slurryPayableNote) {
            this.slurryPayableNote = slurryPayableNote;
        }

        public void setStartupPayableAmount(Double startupPayableAmount) {
            this.startupPayableAmount = startupPayableAmount;
        }

        public void setStartupPayableNote(String startupPayableNote) {
            this.startupPayableNote = startupPayableNote;
        }

        public void setTaxPayment(Double taxPayment) {
            this.taxPayment = taxPayment;
        }

        /**
         * Changing the rate leaves taxPayment and totalAmount untouched, so a caller that changes
         * the rate must set those two itself.
         */
        public void setTaxRate(Double taxRate) {
            this.taxRate = taxRate;
        }

        /**
         * Updates only the numeric total. totalAmountCapital keeps its earlier text until
         * setTotalAmountCapital is called.
         */
        public void setTotalAmount(Double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTotalAmountCapital(String totalAmountCapital) {
            this.totalAmountCapital = totalAmountCapital;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Accepts null, zero or negative areas, and no price or total is recalculated afterwards.
         */
        public void setValuationArea(Double valuationArea) {
            this.valuationArea = valuationArea;
        }
    }
}

/*
 * Collects order, customer, area, payment amount and signing fields into one serializable object.
 * The constructor sets every field except imgUrl in a single call, so imgUrl stays null until
 * setImgUrl is called, and the setters can change any field later. No method calculates or checks
 * anything, so any rule linking the amounts has to be enforced outside this class.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class ModifyContractPBean implements Serializable{
    /**
     * Arguments are positional, and seven Double parameters run in a row from area through
     * finalPaymentAmount, so swapping two of them still compiles and stores the values in the
     * wrong fields. Passing null for any Double is accepted and stored as null.
     */
    public ModifyContractPBean(String userId,String orderNo,String userName,String mobile,Double area,Double valuationArea,
                               Double totalAmount,Double depositAmount,Double downPaymentAmount,Double engineeringPaymentAmount,
                               Double finalPaymentAmount,String areaDesc,String address,String signTime,int payFrequency,int comeFrom){
        this.userId=userId;
        this.orderNo=orderNo;
        this.userName=userName;
        this.mobile=mobile;
        this.area=area;
        this.valuationArea=valuationArea;
        this.totalAmount=totalAmount;
        this.depositAmount=depositAmount;
        this.downPaymentAmount=downPaymentAmount;
        this.engineeringPaymentAmount=engineeringPaymentAmount;
        this.finalPaymentAmount=finalPaymentAmount;
        this.areaDesc=areaDesc;
        this.address=address;
        this.signTime=signTime;
        this.payFrequency=payFrequency;
        this.comeFrom=comeFrom;
    }
    private String imgUrl;
    private String userId;
    private String orderNo;
    private String userName;
    private String mobile;
    /**
     * Boxed Double fields can hold null, and unboxing one, as in double a = getArea(), throws
     * NullPointerException when it is null.
     */
    private Double area;
    private Double valuationArea;
    /**
     * No code ties totalAmount to the deposit, down payment, engineering payment and final payment
     * amounts. For example, a total of 100.0 with parts 10.0, 30.0, 40.0 and 10.0 is stored as
     * given, even though the parts add up to 90.0.
     */
    private Double totalAmount;
    private Double depositAmount;
    private Double downPaymentAmount;
    private Double engineeringPaymentAmount;
    private Double finalPaymentAmount;
    private String areaDesc;
    private String address;
    private String signTime;//签约时间
    /**
     * payFrequency and comeFrom are primitive ints with no range defined in this class.
     */
    private int payFrequency;
    private int comeFrom;

    public int getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public String getUserId() {
        return userId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }
    public Double getArea() {
        return area;
    }
    public Double getValuationArea() {
        return valuationArea;
    }
    public Double getTotalAmount() {
        return totalAmount;
    }
    public Double getDepositAmount() {
        return depositAmount;
    }
    public Double getDownPaymentAmount() {
        return downPaymentAmount;
    }
    public Double getEngineeringPaymentAmount() {
        return engineeringPaymentAmount;
    }
    public Double getFinalPaymentAmount() {
        return finalPaymentAmount;
    }
    public String getAreaDesc() {
        return areaDesc;
    }
    public String getAddress() {
        return address;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setDownPaymentAmount(Double downPaymentAmount) {
        this.downPaymentAmount = downPaymentAmount;
    }

    public void setValuationArea(Double valuationArea) {
        this.valuationArea = valuationArea;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaDesc(String areaDesc) {
        this.areaDesc = areaDesc;
    }

    public void setDepositAmount(Double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setEngineeringPaymentAmount(Double engineeringPaymentAmount) {
        this.engineeringPaymentAmount = engineeringPaymentAmount;
    }

    public void setFinalPaymentAmount(Double finalPaymentAmount) {
        this.finalPaymentAmount = finalPaymentAmount;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getSignTime() {
        return signTime;
    }

    public int getPayFrequency() {
        return payFrequency;
    }

    public void setPayFrequency(int payFrequency) {
        this.payFrequency = payFrequency;
    }
}

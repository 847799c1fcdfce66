/*
 * Carries the values for changing one order's customer and follow-up details. Each of the three
 * filling constructors sets a different subset of fields, and the setters reach the rest. Boxed
 * fields stay null and int fields stay 0 when nothing sets them, so only the boxed ones let a
 * reader tell "not given" apart from a real value. Times are held as plain strings, and nothing
 * here parses or checks them.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class ModifyOrderMessagePBean implements Serializable {
    /**
     * userId and orderNo are set by every constructor except the empty one, so any filled instance
     * has both.
     */
    private String userId;
    private String orderNo;
    private String userName;
    private Integer followStatus;
    private Integer intention;
    private String fullName;
    private String detail;
    private Long provinceId;
    private Long cityId;
    private Long districtId;
    private Integer gardenId; // 小区id
    /**
     * area and valuationArea are filled only by the first long constructor or by their setters;
     * the second long constructor and the short one leave them null.
     */
    private Double area;
    private Double valuationArea;
    private String othersTime;
    private String remindTime;
    private String measureTime;
    private String renovationTime;
    /**
     * All three filling constructors take comeFrom as an int. On the empty-constructor path it
     * reads 0, never null.
     */
    private int comeFrom;
    private Integer packaging;

    private int contractType; // 合同类型
    private String customerTagId; // 客户标注

    /**
     * shopId, storeTime and followTime are filled only by the second long constructor or by their
     * setters; the other filling constructors leave them null.
     */
    private Integer shopId;
    private String storeTime;
    private String followTime;

    /**
     * moduleId is set only by the second long constructor and by setModuleId.
     */
    private String moduleId;

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleId() {
        return moduleId;
    }

    /**
     * Leaves every boxed field null and every int field 0, so all values must come through the
     * setters.
     */
    public ModifyOrderMessagePBean() {
    }

    /**
     * Fills the area, valuation area and measure time, but not the shop, store time, follow time
     * or module id. Its last arguments run packaging, contractType, customerTagId, then comeFrom.
     * A call ending (..., 2, 1, "t3", 5) stores packaging 2, contractType 1, customerTagId "t3"
     * and comeFrom 5.
     */
    public ModifyOrderMessagePBean(String userId, String orderNo, String userName, Integer followStatus,
                                   Integer intention, String fullName, String detail,
                                   Long provinceId, Long cityId, Long districtId, Integer gardenId,
                                   Double area, Double valuationArea, String othersTime, String remindTime, String measureTime,
                                   String renovationTime, Integer packaging, int contractType, String customerTagId, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.userName = userName;
        this.followStatus = followStatus;
        this.intention = intention;
        this.fullName = fullName;
        this.detail = detail;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.gardenId = gardenId;
        this.area = area;
        this.valuationArea = valuationArea;
        this.othersTime = othersTime;
        this.remindTime = remindTime;
        this.measureTime = measureTime;
        this.renovationTime = renovationTime;
        this.comeFrom = comeFrom;
        this.packaging = packaging;
        this.contractType = contractType;
        this.customerTagId = customerTagId;
    }

    /**
     * Fills shop, store time, follow time and module id instead of the areas and measure time. Its
     * argument order differs from the other long constructor: packaging comes before gardenId, and
     * comeFrom comes before contractType. Both pairs share a type, so the compiler will not catch
     * arguments passed in the other constructor's order.
     */
    public ModifyOrderMessagePBean(String userId, String orderNo, String userName, Integer followStatus,
                                   Integer intention, String fullName, String detail,
                                   Long provinceId, Long cityId, Long districtId, Integer packaging, Integer gardenId,
                                   Integer shopId, String othersTime, String remindTime,
                                   String storeTime, String renovationTime, String followTime,
                                   int comeFrom, int contractType, String customerTagId, String moduleId) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.userName = userName;
        this.followStatus = followStatus;
        this.intention = intention;
        this.fullName = fullName;
        this.detail = detail;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.packaging = packaging;
        this.gardenId = gardenId;
        this.shopId = shopId;
        this.othersTime = othersTime;
        this.remindTime = remindTime;
        this.storeTime = storeTime;
        this.renovationTime = renovationTime;
        this.followTime = followTime;
        this.comeFrom = comeFrom;
        this.contractType = contractType;
        this.customerTagId = customerTagId;
        this.moduleId = moduleId;
    }

    /**
     * Fills only identity, address, garden and source fields. followStatus, intention, packaging,
     * shopId and every time and area field stay null, and contractType stays 0.
     */
    public ModifyOrderMessagePBean(String userId, String orderNo, String userName, String fullName,
                                   String detail, Long provinceId, Long cityId, Long districtId, Integer gardenId, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.userName = userName;
        this.fullName = fullName;
        this.detail = detail;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.gardenId = gardenId;
        this.comeFrom = comeFrom;
    }

    public Double getArea() {
        return area;
    }

    public Long getCityId() {
        return cityId;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public int getContractType() {
        return contractType;
    }

    public String getCustomerTagId() {
        return customerTagId;
    }

    public String getDetail() {
        return detail;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public Integer getFollowStatus() {
        return followStatus;
    }

    public String getFollowTime() {
        return followTime;
    }

    public String getFullName() {
        return fullName;
    }

    public Integer getGardenId() {
        return gardenId;
    }

    public Integer getIntention() {
        return intention;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOthersTime() {
        return othersTime;
    }

    public Integer getPackaging() {
        return packaging;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public String getRenovationTime() {
        return renovationTime;
    }

    public Integer getShopId() {
        return shopId;
    }

    public String getStoreTime() {
        return storeTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public Double getValuationArea() {
        return valuationArea;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public void setCustomerTagId(String customerTagId) {
        this.customerTagId = customerTagId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public void setFollowStatus(Integer followStatus) {
        this.followStatus = followStatus;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGardenId(Integer gardenId) {
        this.gardenId = gardenId;
    }

    public void setIntention(Integer intention) {
        this.intention = intention;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOthersTime(String othersTime) {
        this.othersTime = othersTime;
    }

    public void setPackaging(Integer packaging) {
        this.packaging = packaging;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public void setRenovationTime(String renovationTime) {
        this.renovationTime = renovationTime;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setStoreTime(String storeTime) {
        this.storeTime = storeTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setValuationArea(Double valuationArea) {
        this.valuationArea = valuationArea;
    }
}

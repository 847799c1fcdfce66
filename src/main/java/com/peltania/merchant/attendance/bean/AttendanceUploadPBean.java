/*
 * Carries one submission of location, contact and creator details in one of two shapes, picked by
 * constructor. The project form adds projectName, and the enterprise form adds the company names,
 * scale and licenseImg. Fields that the chosen constructor does not take stay null. selectType is
 * stored alongside as a plain int, so nothing in the class ties its value to the constructor that
 * was used, and setters can later fill or overwrite any field regardless of shape.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class AttendanceUploadPBean implements Serializable {

    /**
     * Both constructors take this as their first argument and store it unchecked, and nothing here
     * compares it with the fields that were filled in.
     */
    private int selectType;
    private String companyFullName;
    private String companyAbbreviation; //企业简称
    /**
     * Region ids are boxed Long and the constructors accept null for them, so an id that is not
     * supplied stays null rather than 0.
     */
    private Long provinceId;
    private Long cityId;
    private Long districtId;
    private String regionName;
    private String detailedAddress;
    private String scale;
    private String licenseImg;
    /**
     * Boxed Integer. The project constructor takes an int and autoboxes it, so on that path it can
     * never be null. The enterprise constructor takes an Integer and passes a null through.
     */
    private Integer createUserId;
    private String contactsName;
    private String contactsPhone;

    private String projectName;

    /**
     * 新增项目
     */
    public AttendanceUploadPBean(int selectType, Long provinceId, Long cityId, Long districtId, String regionName,
                                 String detailedAddress, int createUserId, String contactsName, String projectName,
                                 String contactsPhone) {
        // Leaves companyFullName, companyAbbreviation, scale and licenseImg null. The argument
        // order puts projectName before contactsPhone, which differs from the field order.
        this.selectType = selectType;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.regionName = regionName;
        this.detailedAddress = detailedAddress;
        this.createUserId = createUserId;
        this.contactsName = contactsName;
        this.projectName = projectName;
        this.contactsPhone = contactsPhone;
    }

    /**
     * 新企业
     */
    public AttendanceUploadPBean(int selectType, String companyFullName, String companyAbbreviation,
                                 Long provinceId, Long cityId, Long districtId, String regionName,
                                 String detailedAddress, String scale, String licenseImg,
                                 Integer createUserId, String contactsName, String contactsPhone) {
        // Leaves projectName null and sets every other field. createUserId is taken as an Integer,
        // so a null creator passes through unchanged.
        this.selectType = selectType;
        this.companyFullName = companyFullName;
        this.companyAbbreviation = companyAbbreviation;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.regionName = regionName;
        this.detailedAddress = detailedAddress;
        this.scale = scale;
        this.licenseImg = licenseImg;
        this.createUserId = createUserId;
        this.contactsName = contactsName;
        this.contactsPhone = contactsPhone;
    }

    public Long getCityId() {
        return cityId;
    }

    public String getCompanyAbbreviation() {
        return companyAbbreviation;
    }

    public String getCompanyFullName() {
        return companyFullName;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public Integer getCreateUserId() {
        return createUserId;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    public String getProjectName() {
        return projectName;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getScale() {
        return scale;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setCompanyAbbreviation(String companyAbbreviation) {
        this.companyAbbreviation = companyAbbreviation;
    }

    public void setCompanyFullName(String companyFullName) {
        this.companyFullName = companyFullName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public void setCreateUserId(Integer createUserId) {
        this.createUserId = createUserId;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public void setLicenseImg(String licenseImg) {
        this.licenseImg = licenseImg;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }
}

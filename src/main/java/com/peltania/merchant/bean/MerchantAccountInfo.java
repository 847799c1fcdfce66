/*
 * Holds the editable data of a merchant account: user id and name, login account, a packaging
 * value, province, city and district ids, a full name, a detail string and comeFrom. The single
 * ten-argument constructor sets every field, and the setters replace them one at a time. Nothing
 * is checked or derived.
 */
package com.peltania.merchant.bean;

/**
 * 商家账号管理
 */
public class MerchantAccountInfo {

    private String userId;
    private String userName;
    private String loginAccount;
    /**
     * Boxed, so null can be passed and returned, unlike comeFrom, which is a primitive int.
     */
    private Integer packaging;
    /**
     * The three region ids are Longs and may each be null.
     */
    private Long provinceId;
    private Long cityId;
    private Long districtId;
    private String fullName;
    private String detail;
    private int comeFrom;

    /**
     * provinceId, cityId and districtId are three consecutive Longs, and the first three
     * parameters are Strings. Arguments in the wrong order compile silently, so keep this order
     * when adding fields.
     */
    public MerchantAccountInfo(String userId, String userName, String loginAccount, Integer packaging, Long provinceId, Long cityId, Long districtId, String fullName, String detail, int comeFrom) {
        this.userId = userId;
        this.userName = userName;
        this.loginAccount = loginAccount;
        this.packaging = packaging;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.fullName = fullName;
        this.detail = detail;
        this.comeFrom = comeFrom;
    }

    /**
     * May return null. Unboxing it to a long throws NullPointerException.
     */
    public Long getCityId() {
        return cityId;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getDetail() {
        return detail;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    /**
     * May return null when the constructor received null for packaging.
     */
    public Integer getPackaging() {
        return packaging;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setPackaging(Integer packaging) {
        this.packaging = packaging;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

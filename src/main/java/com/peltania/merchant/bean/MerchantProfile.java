/*
 * Holds merchant profile values for several different updates. Each of the four constructors fills
 * a different subset of fields and leaves the rest null. The getters and setters read or replace
 * single fields. No constructor sets userName, companyName, companySite or position, so those four
 * are only filled through their setters.
 */
package com.peltania.merchant.bean;

/**
 * 商家个人信息相关的参数集合
 */
public class MerchantProfile {
    private String userId;//用户ID
    private String profilePhotoUrl;//个人头像图片路径
    private int comeFrom;
    private String detail;//个人简介
    private String userName;//个人昵称
    private String mobile;//个人手机号码
    private String englishName;//商家英文名字
    private String phone;//商家固定电话
    private String qrCodeUrl;//商家的二维码路径
    private String email;//商家邮箱
    private String companyAddress;//公司地址
    private String companyName;//公司名
    private String companySite;//公司网址地址
    private String position;//职位
    /**
     * Only set by the (int, String, String) constructor or by setMyImgUrl.
     */
    private String myImgUrl;

    /**
     * Overloads are told apart by parameter types and order. new MerchantProfile(1, "u", "x")
     * calls this constructor and stores "x" in myImgUrl. new MerchantProfile("u", "x", 1) calls
     * the next one and stores "x" in profilePhotoUrl instead.
     */
    public MerchantProfile(int comeFrom, String userId, String myImgUrl) {
        this.comeFrom = comeFrom;
        this.userId = userId;
        this.myImgUrl = myImgUrl;
    }

    /**
     * Sets only userId, profilePhotoUrl and comeFrom. Every other String field stays null.
     */
    public MerchantProfile(String userId, String profilePhotoUrl, int comeFrom) {
        this.userId = userId;
        this.profilePhotoUrl = profilePhotoUrl;
        this.comeFrom = comeFrom;
    }

    /**
     * mobile comes before detail, and both are Strings. A swapped call compiles and stores each in
     * the other's field.
     */
    public MerchantProfile(String userId, String mobile, String detail, int comeFrom) {
        this.userId = userId;
        this.mobile = mobile;
        this.detail = detail;
        this.comeFrom = comeFrom;
    }

    /**
     * Sets userId and five contact fields together. companyName, companySite, position, userName,
     * mobile, detail, profilePhotoUrl and myImgUrl all stay null.
     */
    public MerchantProfile(String userId, String englishName, String phone, String qrCodeUrl, String email, String companyAddress, int comeFrom) {
        this.userId = userId;
        this.englishName = englishName;
        this.phone = phone;
        this.qrCodeUrl = qrCodeUrl;
        this.email = email;
        this.companyAddress = companyAddress;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    /**
     * Returns null unless setCompanyName has been called, because no constructor assigns this
     * field.
     */
    public String getCompanyName() {
        return companyName;
    }

    public String getCompanySite() {
        return companySite;
    }

    public String getDetail() {
        return detail;
    }

    public String getEmail() {
        return email;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMyImgUrl() {
        return myImgUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getPosition() {
        return position;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns null unless setUserName has been called, because no constructor assigns this field.
     */
    public String getUserName() {
        return userName;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanySite(String companySite) {
        this.companySite = companySite;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMyImgUrl(String myImgUrl) {
        this.myImgUrl = myImgUrl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        this.profilePhotoUrl = profilePhotoUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

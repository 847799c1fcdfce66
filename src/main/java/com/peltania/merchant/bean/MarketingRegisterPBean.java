/*
 * Serializable holder for the fields of one registration request: a user name and id, a province,
 * city and district id, a full name, a member channel, a recommender name, two image URL strings,
 * a role type and a source value. The only constructor sets all twelve at once, and each field can
 * later be read or replaced through its getter and setter.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class MarketingRegisterPBean implements Serializable {

    private String userName;
    private String userId;
    /**
     * The three location ids are boxed Longs, so each may be null, while the int fields below can
     * only be numbers.
     */
    private Long provinceId;
    private Long cityId;
    private Long districtId;
    private String fullName;
    /**
     * The int fields memberChannel, registerRoleTypeId and comeFrom carry no range or fixed
     * meaning here; any int is stored as given.
     */
    private int memberChannel;
    private String recommendName;
    private String faceImgUrl;
    private String backImgUrl;
    private int registerRoleTypeId;
    private int comeFrom;

    /**
     * Arguments are positional and several share a type, so swapping two Strings, such as userName
     * and userId, or two ints, compiles silently and stores each value in the other field; callers
     * must keep this order.
     */
    public MarketingRegisterPBean(String userName, String userId, Long provinceId, Long cityId, Long districtId, String fullName, int memberChannel, String recommendName, String faceImgUrl, String backImgUrl, int registerRoleTypeId, int comeFrom) {
        this.userName = userName;
        this.userId = userId;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.fullName = fullName;
        this.memberChannel = memberChannel;
        this.recommendName = recommendName;
        this.faceImgUrl = faceImgUrl;
        this.backImgUrl = backImgUrl;
        this.registerRoleTypeId = registerRoleTypeId;
        this.comeFrom = comeFrom;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getMemberChannel() {
        return memberChannel;
    }

    public void setMemberChannel(int memberChannel) {
        this.memberChannel = memberChannel;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public String getFaceImgUrl() {
        return faceImgUrl;
    }

    public void setFaceImgUrl(String faceImgUrl) {
        this.faceImgUrl = faceImgUrl;
    }

    public String getBackImgUrl() {
        return backImgUrl;
    }

    public void setBackImgUrl(String backImgUrl) {
        this.backImgUrl = backImgUrl;
    }

    public int getRegisterRoleTypeId() {
        return registerRoleTypeId;
    }

    public void setRegisterRoleTypeId(int registerRoleTypeId) {
        this.registerRoleTypeId = registerRoleTypeId;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }
}

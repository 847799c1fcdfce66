/*
 * Holds a user's profile fields together with the objectId and loginType that every constructor
 * sets. Each constructor fills a different subset and leaves the rest null, or 0 for userSex.
 * Unlike the other beans, it is not Serializable.
 */
package com.peltania.merchant.attendance.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserProfile {
    private Integer userId;
    private String userFace;
    private String userName;
    private int userSex;
    private Long provinceId;
    private Long cityId;
    private Long districtId;
    private String regionName;
    private String detailedAddress;
    private String companyFullName;
    /**
     * No constructor sets companyAbbreviation, so it is filled only through its setter.
     */
    private String companyAbbreviation;
    private String companyProfile;
    private String industry;
    private String projectName;
    private String projectProfile;

    private Integer objectId;
    private Integer loginType;
    private String userIcon;


    /**
     * Both this and the (userId, userIcon, objectId, loginType) constructor take four arguments
     * and are told apart by type order: Integer, Integer, Integer, String here versus Integer,
     * String, Integer, Integer there. This one stores the image as userFace, the other as
     * userIcon.
     */
    public UserProfile(Integer objectId, Integer loginType, Integer userId, String userFace) {
        this.userId = userId;
        this.userFace = userFace;
        this.objectId=objectId;
        this.loginType=loginType;
    }

    public UserProfile(Integer userId, String userName, int userSex, Long provinceId, Long cityId, Long districtId,
                       String regionName, String detailedAddress, String companyFullName, String companyProfile, String industry,
                       String projectName, String projectProfile, Integer objectId, Integer loginType) {
        this.userId = userId;
        this.userName = userName;
        this.userSex = userSex;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.regionName = regionName;
        this.detailedAddress = detailedAddress;
        this.companyFullName = companyFullName;
        this.companyProfile = companyProfile;
        this.industry = industry;
        this.projectName = projectName;
        this.projectProfile = projectProfile;
        this.objectId=objectId;
        this.loginType=loginType;
    }

    public UserProfile(Integer userId, String userIcon, Integer objectId, Integer loginType) {
        this.userId = userId;
        this.userIcon = userIcon;
        this.objectId=objectId;
        this.loginType=loginType;
    }
}

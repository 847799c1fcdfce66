/*
 * Carries a registration request: account ids, three nullable region ids, name and working-years
 * strings, two image URL strings, two int codes and two nested lists of project records and
 * certificates. The outer class is built through a single constructor that takes every field,
 * while its getters and setters allow later changes; the nested records have implicit no-arg
 * constructors and are filled through setters. Everything is Serializable, and the lists must hold
 * serializable implementations for Java serialization to succeed.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class CostRegisterPBean implements Serializable {

    private String userName;
    private String userId;
    /**
     * Boxed Long, so province, city and district can each be passed as null, unlike the two int
     * codes below.
     */
    private Long provinceId;
    private Long cityId;
    private Long districtId;
    private String fullName;
    private String workingYears;
    private String faceImgUrl;
    private String backImgUrl;
    /**
     * Both ints are required constructor arguments and are stored without any range check.
     */
    private int registerRoleTypeId;
    private int comeFrom;
    /**
     * The constructor and setters keep the caller's list references, not copies, so later edits to
     * those lists show through the getters; a null argument stays null.
     */
    private List<RegisterProjectPerformance> userProjectPerformanceDtoList;
    private List<RegisterCertificate> userCertificateDtoList;

    /**
     * Declaring this constructor removes Java's default no-arg one, so instances are built only
     * here. Arguments are assigned in order with no checks. Several neighbouring parameters share
     * a type (the four Strings fullName through backImgUrl, and the three Long region ids), so
     * swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public CostRegisterPBean(String userName, String userId, Long provinceId, Long cityId, Long districtId, String fullName, String workingYears, String faceImgUrl, String backImgUrl, int registerRoleTypeId, int comeFrom, List<RegisterProjectPerformance> userProjectPerformanceDtoList, List<RegisterCertificate> userCertificateDtoList) {
        this.userName = userName;
        this.userId = userId;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.fullName = fullName;
        this.workingYears = workingYears;
        this.faceImgUrl = faceImgUrl;
        this.backImgUrl = backImgUrl;
        this.registerRoleTypeId = registerRoleTypeId;
        this.comeFrom = comeFrom;
        this.userProjectPerformanceDtoList = userProjectPerformanceDtoList;
        this.userCertificateDtoList = userCertificateDtoList;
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

    public String getWorkingYears() {
        return workingYears;
    }

    public void setWorkingYears(String workingYears) {
        this.workingYears = workingYears;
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

    public List<RegisterProjectPerformance> getUserProjectPerformanceDtoList() {
        return userProjectPerformanceDtoList;
    }

    public void setUserProjectPerformanceDtoList(List<RegisterProjectPerformance> userProjectPerformanceDtoList) {
        this.userProjectPerformanceDtoList = userProjectPerformanceDtoList;
    }

    public List<RegisterCertificate> getUserCertificateDtoList() {
        return userCertificateDtoList;
    }

    public void setUserCertificateDtoList(List<RegisterCertificate> userCertificateDtoList) {
        this.userCertificateDtoList = userCertificateDtoList;
    }

    /**
     * Has its own userId per record, which nothing here copies from or checks against the outer
     * userId; projectCost reads as 0.0 if never set.
     */
    public static class RegisterProjectPerformance implements Serializable {

        private String userId;
        private String projectName;
        private String projectType;
        private double projectCost;
        private String voucher;
        private String contactNumber;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getProjectType() {
            return projectType;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }

        public double getProjectCost() {
            return projectCost;
        }

        public void setProjectCost(double projectCost) {
            this.projectCost = projectCost;
        }

        public String getVoucher() {
            return voucher;
        }

        public void setVoucher(String voucher) {
            this.voucher = voucher;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }
    }

    /**
     * Has no id field, unlike the certificate type in CostInformationBean; userId is again set per
     * record and not tied to the outer one.
     */
    public static class RegisterCertificate implements Serializable {

        private String userId;
        private String certificateUrl;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCertificateUrl() {
            return certificateUrl;
        }

        public void setCertificateUrl(String certificateUrl) {
            this.certificateUrl = certificateUrl;
        }
    }
}

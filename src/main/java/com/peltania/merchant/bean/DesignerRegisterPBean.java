/*
 * Holds one designer registration as plain values: account and personal details, three region ids,
 * two image URLs, two int codes and three lists of nested records for project performance,
 * excellent works and certificates. Every value must be supplied through the single constructor,
 * since there is no no-argument constructor, and setters can replace any of them afterwards. The
 * nested classes are static and have only default constructors, so their records start empty and
 * are filled by setters before being put into the lists. Nothing here validates, copies or links
 * the values, and each accessor reads or writes one field.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class DesignerRegisterPBean implements Serializable {

    private String userName;
    private String userId;
    /**
     * Region ids are boxed Long, so each may be null, and unboxing a null into a long at the
     * caller throws NullPointerException.
     */
    private Long provinceId;
    private Long cityId;
    private Long districtId;
    private String fullName;
    /**
     * Working years is kept as text, not a number, and no parsing or range check happens here.
     */
    private String workingYears;
    private String faceImgUrl;
    private String backImgUrl;
    /**
     * Both int codes are always set by the constructor, since it is the only one, but this code
     * gives no meaning to their values.
     */
    private int registerRoleTypeId;
    private int comeFrom;

    /**
     * The three lists are stored by reference: the constructor and setters assign the caller's
     * list and the getters return that same object, so later changes made on either side show
     * through. Any of them may be null, and nothing checks for empty or duplicate entries.
     */
    private List<UserProjectPerformanceDto> userProjectPerformanceDtoList;
    private List<DesignExcellentWorkDto> designExcellentWorkDtoList;
    /**
     * Each element type below implements Serializable, so serializing this bean also needs the
     * list implementation itself to be serializable, as ArrayList is.
     */
    private List<UserCertificateDto> userCertificateDtoList;

    //用户项目业绩Dto
    public static class UserProjectPerformanceDto implements Serializable {
        /**
         * Each record carries its own userId, set separately from the outer one, and nothing keeps
         * the two equal.
         */
        private String userId;
        private String workUnit;
        /**
         * Work dates, like the project dates below, are plain strings, so their format is whatever
         * the caller stores and no date check happens.
         */
        private String workStartTime;
        private String workEndTime;
        private String duty;
        private String workContent;

        private String projectName;
        private String projectAddress;
        private String projectType;
        /**
         * Cost and area default to 0.0 when never set, so an unset value cannot be told apart from
         * a real zero.
         */
        private double projectCost;
        private double valuationArea;
        private String voucher;
        private String contactNumber;

        /**
         * startTime and endTime are separate from workStartTime and workEndTime, with their own
         * accessors, so setting one pair leaves the other unchanged.
         */
        private String startTime;
        private String endTime;

        public String getContactNumber() {
            return contactNumber;
        }

        public String getDuty() {
            return duty;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getProjectAddress() {
            return projectAddress;
        }

        public double getProjectCost() {
            return projectCost;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getProjectType() {
            return projectType;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getUserId() {
            return userId;
        }

        public double getValuationArea() {
            return valuationArea;
        }

        public String getVoucher() {
            return voucher;
        }

        public String getWorkContent() {
            return workContent;
        }

        public String getWorkEndTime() {
            return workEndTime;
        }

        public String getWorkStartTime() {
            return workStartTime;
        }

        public String getWorkUnit() {
            return workUnit;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setProjectAddress(String projectAddress) {
            this.projectAddress = projectAddress;
        }

        public void setProjectCost(double projectCost) {
            this.projectCost = projectCost;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setValuationArea(double valuationArea) {
            this.valuationArea = valuationArea;
        }

        public void setVoucher(String voucher) {
            this.voucher = voucher;
        }

        public void setWorkContent(String workContent) {
            this.workContent = workContent;
        }

        public void setWorkEndTime(String workEndTime) {
            this.workEndTime = workEndTime;
        }

        public void setWorkStartTime(String workStartTime) {
            this.workStartTime = workStartTime;
        }

        public void setWorkUnit(String workUnit) {
            this.workUnit = workUnit;
        }
    }

    //用户优秀作品Dto
    public static class DesignExcellentWorkDto implements Serializable {
        /**
         * planUrl and effectPictureUrl are independent strings, and either may stay null when a
         * record is filled only in part.
         */
        private String userId;
        private String planUrl;
        private String effectPictureUrl;

        public String getEffectPictureUrl() {
            return effectPictureUrl;
        }

        public String getPlanUrl() {
            return planUrl;
        }

        public String getUserId() {
            return userId;
        }

        public void setEffectPictureUrl(String effectPictureUrl) {
            this.effectPictureUrl = effectPictureUrl;
        }

        public void setPlanUrl(String planUrl) {
            this.planUrl = planUrl;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    //用户证书Dto
    public static class UserCertificateDto implements Serializable {
        /**
         * Each record holds a single certificate URL, so several certificates need one record each
         * in the outer list.
         */
        private String userId;
        private String certificateUrl;

        public String getCertificateUrl() {
            return certificateUrl;
        }

        public String getUserId() {
            return userId;
        }

        public void setCertificateUrl(String certificateUrl) {
            this.certificateUrl = certificateUrl;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Each argument is assigned to the field of the same name. Passing null for a list leaves that
     * list null, while passing an empty ArrayList gives the getters an empty list to loop over.
     */
    public DesignerRegisterPBean(String userName, String userId, Long provinceId, Long cityId,
                                 Long districtId, String fullName, String workingYears,
                                 String faceImgUrl, String backImgUrl, int registerRoleTypeId, int comeFrom,
                                 List<UserProjectPerformanceDto> userProjectPerformanceDtoList,
                                 List<DesignExcellentWorkDto> designExcellentWorkDtoList,
                                 List<UserCertificateDto> userCertificateDtoList) {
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
        this.designExcellentWorkDtoList = designExcellentWorkDtoList;
        this.userCertificateDtoList = userCertificateDtoList;
    }

    public String getBackImgUrl() {
        return backImgUrl;
    }

    public Long getCityId() {
        return cityId;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public List<DesignExcellentWorkDto> getDesignExcellentWorkDtoList() {
        return designExcellentWorkDtoList;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public String getFaceImgUrl() {
        return faceImgUrl;
    }

    public String getFullName() {
        return fullName;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public int getRegisterRoleTypeId() {
        return registerRoleTypeId;
    }

    public List<UserCertificateDto> getUserCertificateDtoList() {
        return userCertificateDtoList;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this bean.
     */
    public List<UserProjectPerformanceDto> getUserProjectPerformanceDtoList() {
        return userProjectPerformanceDtoList;
    }

    public String getWorkingYears() {
        return workingYears;
    }

    public void setBackImgUrl(String backImgUrl) {
        this.backImgUrl = backImgUrl;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setDesignExcellentWorkDtoList(List<DesignExcellentWorkDto> designExcellentWorkDtoList) {
        this.designExcellentWorkDtoList = designExcellentWorkDtoList;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public void setFaceImgUrl(String faceImgUrl) {
        this.faceImgUrl = faceImgUrl;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public void setRegisterRoleTypeId(int registerRoleTypeId) {
        this.registerRoleTypeId = registerRoleTypeId;
    }

    public void setUserCertificateDtoList(List<UserCertificateDto> userCertificateDtoList) {
        this.userCertificateDtoList = userCertificateDtoList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserProjectPerformanceDtoList(List<UserProjectPerformanceDto> userProjectPerformanceDtoList) {
        this.userProjectPerformanceDtoList = userProjectPerformanceDtoList;
    }

    public void setWorkingYears(String workingYears) {
        this.workingYears = workingYears;
    }
}

/*
 * Bundles one person's identity, three location ids, profile strings, two int settings and three
 * lists of detail entries, each list element being a nested Serializable class defined here. The
 * outer class can only be built through its fourteen-argument constructor, because declaring that
 * constructor removes the implicit no-arg one. The nested classes have no explicit constructor and
 * are filled through setters. Nothing is validated or copied: every value, the lists included, is
 * stored as the caller passed it. Unlike the entries in SurveyorsInformationBean.DataEntity, the
 * nested entries here carry no id or roleTypeId field.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class SurveyoursRegisterPBean implements Serializable{
    /**
     * Plain strings stored as passed, so both an empty string and null are accepted.
     */
    private String userName;
    private String userId;
    /**
     * The three location ids are Long objects, so each may be null. Unboxing one into a long
     * without a check throws NullPointerException.
     */
    private Long provinceId;
    private Long cityId;
    private Long districtId;
    private String fullName;
    /**
     * A String, so no numeric range or parsing applies here.
     */
    private String workingYears;
    private String faceImgUrl;
    private String backImgUrl;
    /**
     * registerRoleTypeId and comeFrom are both primitive ints. Passing them to the constructor in
     * swapped order still compiles, so callers must keep the parameter order.
     */
    private int registerRoleTypeId;
    private int comeFrom;
    private List<RegisterProjectPerformance> userProjectPerformanceDtoList;
    private List<RegisterExcellentWork> userExcellentWorkDtoList;
    private List<RegisterCertificate> userCertificateDtoList;

    /**
     * Assigns each argument to its field with no null or range checks. The three lists are kept by
     * reference, so a caller that later edits a list it passed in also changes this bean.
     */
    public SurveyoursRegisterPBean(String userName, String userId, Long provinceId, Long cityId, Long districtId, String fullName, String workingYears, String faceImgUrl, String backImgUrl, int registerRoleTypeId, int comeFrom, List<RegisterProjectPerformance> userProjectPerformanceDtoList, List<RegisterExcellentWork> userExcellentWorkDtoList, List<RegisterCertificate> userCertificateDtoList) {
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
        this.userExcellentWorkDtoList = userExcellentWorkDtoList;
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

    /**
     * Returns the stored list itself, which is null if the constructor or setter was given null.
     */
    public List<RegisterCertificate> getUserCertificateDtoList() {
        return userCertificateDtoList;
    }

    public List<RegisterExcellentWork> getUserExcellentWorkDtoList() {
        return userExcellentWorkDtoList;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public List<RegisterProjectPerformance> getUserProjectPerformanceDtoList() {
        return userProjectPerformanceDtoList;
    }

    public String getWorkingYears() {
        return workingYears;
    }

    /**
     * Setters can replace any field after construction; nothing fixes the constructor's values.
     */
    public void setBackImgUrl(String backImgUrl) {
        this.backImgUrl = backImgUrl;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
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

    /**
     * Replaces the stored list reference and leaves the previous list untouched.
     */
    public void setUserCertificateDtoList(List<RegisterCertificate> userCertificateDtoList) {
        this.userCertificateDtoList = userCertificateDtoList;
    }

    public void setUserExcellentWorkDtoList(List<RegisterExcellentWork> userExcellentWorkDtoList) {
        this.userExcellentWorkDtoList = userExcellentWorkDtoList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserProjectPerformanceDtoList(List<RegisterProjectPerformance> userProjectPerformanceDtoList) {
        this.userProjectPerformanceDtoList = userProjectPerformanceDtoList;
    }

    public void setWorkingYears(String workingYears) {
        this.workingYears = workingYears;
    }

    /**
     * One project record for this bundle. projectCost and valuationArea are Double objects, so
     * null means no value here, unlike the primitive doubles in SurveyorsInformationBean's
     * DataProjectPerformance. Reading them into a double without a null check throws
     * NullPointerException. All fields start null until their setters run.
     */
    public static class RegisterProjectPerformance implements Serializable {
        private String userId;
        private String workUnit;
        private String workStartTime;
        private String workEndTime;
        private String duty;
        private String workContent;
        private String projectName;
        private String projectAddress;
        private String projectType;
        private Double projectCost;
        private Double valuationArea;
        private String voucher;
        private String contactNumber;
        /**
         * The time fields are free-form Strings. Nothing parses them or checks that start comes
         * before end.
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

        /**
         * May return null.
         */
        public Double getProjectCost() {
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

        public Double getValuationArea() {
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

        /**
         * Stores any Double, including null, negative values or NaN.
         */
        public void setProjectCost(Double projectCost) {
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

        public void setValuationArea(Double valuationArea) {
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

    /**
     * One work sample: two image URL strings and the owning userId, with no id field.
     */
    public static class RegisterExcellentWork implements Serializable {
        private String userId;
        private String freehandSketchingUrl;
        private String originalStructureUrl;

        public String getFreehandSketchingUrl() {
            return freehandSketchingUrl;
        }

        public String getOriginalStructureUrl() {
            return originalStructureUrl;
        }

        public String getUserId() {
            return userId;
        }

        public void setFreehandSketchingUrl(String freehandSketchingUrl) {
            this.freehandSketchingUrl = freehandSketchingUrl;
        }

        public void setOriginalStructureUrl(String originalStructureUrl) {
            this.originalStructureUrl = originalStructureUrl;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * One certificate entry: a URL and the owning userId. Unlike UserCertificateDtoListEntity, it
     * has no id or roleTypeId.
     */
    public static class RegisterCertificate implements Serializable {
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
}

/*
 * Holds the data of a registration request as a serializable bean: one outer object for the
 * registering user or company, plus two nested record types for labour staff and project history.
 * Callers fill it in one of two ways: through one of the two constructors, each covering a
 * different subset of fields, or field by field through the setters. Every getter and setter only
 * reads or writes its own field, with no checks. The nested lists are held by reference, so the
 * outer bean, its getters and whoever built a list all share the same list objects.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Neither construction path sets every field. The first fills the company, contact, identity,
 * region, image and certificate fields; the second fills the individual, foreman and residence
 * fields. Whatever a constructor skips keeps the Java default (null for objects, 0 for int, 0.0
 * for double) until a setter runs. There is no no-argument constructor on this class. Java
 * serialization computes the stream identifier from the class shape because none is declared here,
 * so any change to its fields or methods alters it.
 */
public class CompanyRegisterPBean implements Serializable {

    private String userId;
    /**
     * Kept as an int, so it reads 0 rather than null when never set; both constructors assign it.
     */
    private int constructionMemberType;
    private String companyName;
    private String corporateLegalEntity;
    /**
     * Assigned by both constructors. As a primitive it has no absent state, so 0 cannot be told
     * apart from a value that was never provided.
     */
    private int cooperationExperience;
    private String companyAddress;
    private String companyPhone;
    private String establishTime;
    private String companyEmile;
    /**
     * A double with default 0.0. Only the first constructor assigns it, so a bean built with the
     * second constructor reports 0.0 here.
     */
    private double registeredCapital;
    private String acceptableBusinessScale;
    /**
     * Boxed Integer, unlike the other counts, so it stays null when the second constructor is used
     * or the caller passes null.
     */
    private Integer managerCount;
    private String companyWebsite;
    private String faceImgUrl;
    private String backImgUrl;
    private String userName;
    private String contactNumber;
    private String emileAddress;
    private String idCardNo;
    private String residentialAddress;
    private String currentPosition;
    /**
     * Region ids are boxed Long and may be null; both constructors pass them through unchanged, in
     * province, city, district order.
     */
    private Long provinceId;
    private Long cityId;
    private Long districtId;
    private int registerRoleTypeId;
    private String businessLicenseUrl;
    private String organizationCertificateUrl;
    private String qualificationCertificateUrl;

    /**
     * Set by both constructors as an int, default 0.
     */
    private int comeFrom;
    /**
     * workYears and workingYears are distinct fields. workYears is filled by the second
     * constructor, while workingYears is set only through setWorkingYears, because neither
     * constructor assigns it.
     */
    private String workYears;
    private String residencePermitUrl;
    private String censusRegister;
    private String accountStatementUrl;
    private String foremanName;
    private String foremanPhone;
    /**
     * A count held as a String, so no numeric range is enforced here; only the second constructor
     * sets it.
     */
    private String deployCount;
    private String workingYears;
    /**
     * The three list fields keep the reference they are given and no copy is made, so later
     * changes made through the caller's list or a returned list show up in this bean. A null
     * argument leaves the field null.
     */
    private List<UserProjectPerformanceDto> userProjectPerformanceDtoList;
    private List<Integer> craftIdList;
    private List<LabourPersonDto> labourPersonDtoList;


    /**
     * Builds the company form: assigns the company, contact person, ID card, region, image and
     * certificate fields, plus comeFrom and both DTO lists. Parameter order does not follow field
     * order; for example, companyWebsite comes before registeredCapital and the region ids come
     * before residentialAddress. Many neighbouring parameters are all String, so a swapped
     * argument compiles without error. Fields it skips, such as workYears, foremanName,
     * craftIdList and censusRegister, stay null.
     */
    public CompanyRegisterPBean(String userId,
                                int constructionMemberType,
                                String companyName,
                                String corporateLegalEntity,
                                int cooperationExperience,
                                String companyAddress,
                                String companyPhone,
                                String establishTime,
                                String companyEmile,
                                String companyWebsite,
                                double registeredCapital,
                                String acceptableBusinessScale,
                                Integer managerCount,
                                String userName,
                                String contactNumber,
                                String emileAddress,
                                String idCardNo,
                                Long provinceId,
                                Long cityId,
                                Long districtId,
                                String residentialAddress,
                                String currentPosition,
                                String faceImgUrl,
                                String backImgUrl,
                                int registerRoleTypeId,
                                String businessLicenseUrl,
                                String organizationCertificateUrl,
                                String qualificationCertificateUrl,
                                int comeFrom,
                                List<LabourPersonDto> labourPersonDtoList,
                                List<UserProjectPerformanceDto> userProjectPerformanceDtoList
    ) {
        // Each assignment stores the value or reference exactly as passed; no null or format check
        // is made.
        this.userId = userId;
        this.constructionMemberType = constructionMemberType;
        this.companyName = companyName;
        this.corporateLegalEntity = corporateLegalEntity;
        this.cooperationExperience = cooperationExperience;
        this.companyAddress = companyAddress;
        this.companyPhone = companyPhone;
        this.establishTime = establishTime;
        this.companyEmile = companyEmile;
        this.registeredCapital = registeredCapital;
        this.acceptableBusinessScale = acceptableBusinessScale;
        this.managerCount = managerCount;
        this.companyWebsite = companyWebsite;
        this.faceImgUrl = faceImgUrl;
        this.backImgUrl = backImgUrl;
        this.userName = userName;
        this.contactNumber = contactNumber;
        this.emileAddress = emileAddress;
        this.idCardNo = idCardNo;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.residentialAddress = residentialAddress;
        this.currentPosition = currentPosition;
        this.registerRoleTypeId = registerRoleTypeId;
        this.businessLicenseUrl = businessLicenseUrl;
        this.organizationCertificateUrl = organizationCertificateUrl;
        this.qualificationCertificateUrl = qualificationCertificateUrl;
        this.comeFrom = comeFrom;
        // Here the labour list comes before the performance list, the reverse of their field
        // declaration order. Passing them the other way round fails to compile because their
        // element types differ.
        this.labourPersonDtoList = labourPersonDtoList;
        this.userProjectPerformanceDtoList = userProjectPerformanceDtoList;
    }

    /**
     * Builds the individual or foreman form: sets identity, region, images, role, work years,
     * foreman contact, deploy count, document urls, craft ids and both lists, ending with
     * censusRegister and cooperationExperience. The company fields, userName, contactNumber,
     * currentPosition and the certificate urls stay null; registeredCapital stays 0.0 and
     * managerCount stays null. The two constructors differ in parameter count and types, so
     * overload resolution cannot confuse them. Within this one, however, the String parameters
     * from workYears through residencePermitUrl can be swapped silently.
     */
    public CompanyRegisterPBean(String userId, int constructionMemberType, String idCardNo, Long provinceId, Long cityId, Long districtId, String residentialAddress,
                                String faceImgUrl, String backImgUrl, int registerRoleTypeId, String workYears, String foremanName, String foremanPhone,
                                String deployCount, String accountStatementUrl, String residencePermitUrl, int comeFrom, List<UserProjectPerformanceDto> userProjectPerformanceDtoList,
                                List<Integer> craftIdList, List<LabourPersonDto> labourPersonDtoList, String censusRegister, int cooperationExperience) {
        this.userId = userId;
        this.constructionMemberType = constructionMemberType;
        this.idCardNo = idCardNo;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.residentialAddress = residentialAddress;
        this.faceImgUrl = faceImgUrl;
        this.backImgUrl = backImgUrl;
        this.registerRoleTypeId = registerRoleTypeId;
        this.workYears = workYears;
        this.foremanName = foremanName;
        this.foremanPhone = foremanPhone;
        this.deployCount = deployCount;
        this.accountStatementUrl = accountStatementUrl;
        this.residencePermitUrl = residencePermitUrl;
        this.comeFrom = comeFrom;
        this.userProjectPerformanceDtoList = userProjectPerformanceDtoList;
        this.craftIdList = craftIdList;
        this.labourPersonDtoList = labourPersonDtoList;
        this.censusRegister = censusRegister;
        // cooperationExperience is the last parameter here but the fifth in the first constructor,
        // so check its position when adding arguments.
        this.cooperationExperience = cooperationExperience;



    }

    public String getAcceptableBusinessScale() {
        return acceptableBusinessScale;
    }

    public String getAccountStatementUrl() {
        return accountStatementUrl;
    }

    public String getBackImgUrl() {
        return backImgUrl;
    }

    public String getBusinessLicenseUrl() {
        return businessLicenseUrl;
    }

    public String getCensusRegister() {
        return censusRegister;
    }

    public Long getCityId() {
        return cityId;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyEmile() {
        return companyEmile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getCompanyWebsite() {
        return companyWebsite;
    }

    public int getConstructionMemberType() {
        return constructionMemberType;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public int getCooperationExperience() {
        return cooperationExperience;
    }

    public String getCorporateLegalEntity() {
        return corporateLegalEntity;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this bean's state. It
     * is null after the first constructor unless setCraftIdList was called.
     */
    public List<Integer> getCraftIdList() {
        return craftIdList;
    }

    public String getCurrentPosition() {
        return currentPosition;
    }

    public String getDeployCount() {
        return deployCount;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public String getEmileAddress() {
        return emileAddress;
    }

    public String getEstablishTime() {
        return establishTime;
    }

    public String getFaceImgUrl() {
        return faceImgUrl;
    }

    public String getForemanName() {
        return foremanName;
    }

    public String getForemanPhone() {
        return foremanPhone;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    /**
     * Returns the same list reference that was passed in, not a copy.
     */
    public List<LabourPersonDto> getLabourPersonDtoList() {
        return labourPersonDtoList;
    }

    /**
     * May return null; unboxing the result into an int throws NullPointerException in that case.
     */
    public Integer getManagerCount() {
        return managerCount;
    }

    public String getOrganizationCertificateUrl() {
        return organizationCertificateUrl;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public String getQualificationCertificateUrl() {
        return qualificationCertificateUrl;
    }

    public int getRegisterRoleTypeId() {
        return registerRoleTypeId;
    }

    /**
     * Returns 0.0 both when the capital really is zero and when it was never set.
     */
    public double getRegisteredCapital() {
        return registeredCapital;
    }

    public String getResidencePermitUrl() {
        return residencePermitUrl;
    }

    public String getResidentialAddress() {
        return residentialAddress;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public List<UserProjectPerformanceDto> getUserProjectPerformanceDtoList() {
        return userProjectPerformanceDtoList;
    }

    /**
     * Filled by the second constructor; getWorkingYears reads the separate workingYears field.
     */
    public String getWorkYears() {
        return workYears;
    }

    /**
     * Non-null only after setWorkingYears, since no constructor assigns this field.
     */
    public String getWorkingYears() {
        return workingYears;
    }

    /**
     * Setters overwrite their field with no validation and are the only way to fill fields a
     * constructor left unset.
     */
    public void setAcceptableBusinessScale(String acceptableBusinessScale) {
        this.acceptableBusinessScale = acceptableBusinessScale;
    }

    public void setAccountStatementUrl(String accountStatementUrl) {
        this.accountStatementUrl = accountStatementUrl;
    }

    public void setBackImgUrl(String backImgUrl) {
        this.backImgUrl = backImgUrl;
    }

    public void setBusinessLicenseUrl(String businessLicenseUrl) {
        this.businessLicenseUrl = businessLicenseUrl;
    }

    public void setCensusRegister(String censusRegister) {
        this.censusRegister = censusRegister;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyEmile(String companyEmile) {
        this.companyEmile = companyEmile;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public void setCompanyWebsite(String companyWebsite) {
        this.companyWebsite = companyWebsite;
    }

    public void setConstructionMemberType(int constructionMemberType) {
        this.constructionMemberType = constructionMemberType;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setCooperationExperience(int cooperationExperience) {
        this.cooperationExperience = cooperationExperience;
    }

    public void setCorporateLegalEntity(String corporateLegalEntity) {
        this.corporateLegalEntity = corporateLegalEntity;
    }

    /**
     * Stores the given list reference, so a later change to the caller's list also changes this
     * bean.
     */
    public void setCraftIdList(List<Integer> craftIdList) {
        this.craftIdList = craftIdList;
    }

    public void setCurrentPosition(String currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setDeployCount(String deployCount) {
        this.deployCount = deployCount;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public void setEmileAddress(String emileAddress) {
        this.emileAddress = emileAddress;
    }

    public void setEstablishTime(String establishTime) {
        this.establishTime = establishTime;
    }

    public void setFaceImgUrl(String faceImgUrl) {
        this.faceImgUrl = faceImgUrl;
    }

    public void setForemanName(String foremanName) {
        this.foremanName = foremanName;
    }

    public void setForemanPhone(String foremanPhone) {
        this.foremanPhone = foremanPhone;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setLabourPersonDtoList(List<LabourPersonDto> labourPersonDtoList) {
        this.labourPersonDtoList = labourPersonDtoList;
    }

    /**
     * Accepts null, which getManagerCount then returns.
     */
    public void setManagerCount(Integer managerCount) {
        this.managerCount = managerCount;
    }

    public void setOrganizationCertificateUrl(String organizationCertificateUrl) {
        this.organizationCertificateUrl = organizationCertificateUrl;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public void setQualificationCertificateUrl(String qualificationCertificateUrl) {
        this.qualificationCertificateUrl = qualificationCertificateUrl;
    }

    public void setRegisterRoleTypeId(int registerRoleTypeId) {
        this.registerRoleTypeId = registerRoleTypeId;
    }

    /**
     * Any double is stored as given, including negative values or NaN.
     */
    public void setRegisteredCapital(double registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public void setResidencePermitUrl(String residencePermitUrl) {
        this.residencePermitUrl = residencePermitUrl;
    }

    public void setResidentialAddress(String residentialAddress) {
        this.residentialAddress = residentialAddress;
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

    public void setWorkYears(String workYears) {
        this.workYears = workYears;
    }

    /**
     * The only writer of workingYears in the outer class.
     */
    public void setWorkingYears(String workingYears) {
        this.workingYears = workingYears;
    }

    /**
     * One labour staff record carried in labourPersonDtoList. It declares no constructor, so Java
     * supplies a public no-argument one, and every field starts as null or 0 until its setter
     * runs. As a static nested class it holds no reference to an outer bean, so serializing it
     * does not pull one in.
     */
    public static class LabourPersonDto implements Serializable {
        private String userId;
        /**
         * The int id and sex fields default to 0 when unset; the meaning of each number is decided
         * outside this class.
         */
        private int positionCraftId;
        private String userName;
        private int sex;
        private String idCardNo;
        /**
         * Years are kept as Strings, so any text is accepted and no range or number format is
         * checked.
         */
        private String workingYears;
        private String collaborateYears;
        private String contactNumber;
        private String professionalQualification;
        private String skillsTitle;
        private String skillCertificate;

        public String getCollaborateYears() {
            return collaborateYears;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public int getPositionCraftId() {
            return positionCraftId;
        }

        public String getProfessionalQualification() {
            return professionalQualification;
        }

        /**
         * Returns 0 if setSex was never called.
         */
        public int getSex() {
            return sex;
        }

        public String getSkillCertificate() {
            return skillCertificate;
        }

        public String getSkillsTitle() {
            return skillsTitle;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getWorkingYears() {
            return workingYears;
        }

        public void setCollaborateYears(String collaborateYears) {
            this.collaborateYears = collaborateYears;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public void setPositionCraftId(int positionCraftId) {
            this.positionCraftId = positionCraftId;
        }

        public void setProfessionalQualification(String professionalQualification) {
            this.professionalQualification = professionalQualification;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSkillCertificate(String skillCertificate) {
            this.skillCertificate = skillCertificate;
        }

        public void setSkillsTitle(String skillsTitle) {
            this.skillsTitle = skillsTitle;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setWorkingYears(String workingYears) {
            this.workingYears = workingYears;
        }
    }

    /**
     * One project history record for userProjectPerformanceDtoList; its explicit empty constructor
     * leaves Strings null and doubles at 0.0. It holds two separate pairs of time fields:
     * workStartTime and workEndTime, and startTime and endTime, declared near the end of the
     * class. Each pair has its own getters and setters, and nothing keeps the two pairs in step.
     */
    public static class UserProjectPerformanceDto implements Serializable {

        private String userId;
        private String workUnit;
        private String workStartTime;
        private String workEndTime;
        private String duty;
        private String workContent;
        private String projectName;
        private String projectAddress;
        private String projectType;
        /**
         * projectCost and valuationArea are doubles defaulting to 0.0, so an unset value reads the
         * same as a real zero.
         */
        private double projectCost;
        private double valuationArea;
        private String voucher;
        private String contactNumber;

        public String getContactNumber() {
            return contactNumber;
        }

        public String getDuty() {
            return duty;
        }

        /**
         * Reads endTime, which is declared further down and is unrelated to getWorkEndTime.
         */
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

        /**
         * Reads startTime, not workStartTime.
         */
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

        /**
         * Returns workEndTime, which only setWorkEndTime writes.
         */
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

        /**
         * Writes endTime only; workEndTime is left unchanged.
         */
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

        /**
         * Writes startTime only; workStartTime is left unchanged.
         */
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

        /**
         * Declared after the methods that use them, which Java allows because a field declaration
         * is visible across the whole class body.
         */
        private String endTime;
        private String startTime;

        /**
         * A no-argument constructor that sets nothing, so all fields keep their defaults until
         * setters fill them.
         */
        public UserProjectPerformanceDto() {
        }

    }
}

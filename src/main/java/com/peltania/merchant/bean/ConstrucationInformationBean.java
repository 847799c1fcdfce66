/*
 * Reply describing one construction party: the outer code and codeText, then data. data combines
 * an address and two image links, a company profile, contact details, qualification documents, a
 * project record list, foreman details and documents, the crafts a foreman covers, and workers
 * grouped by duty. Every nested type is a plain holder with no logic, so nothing here computes or
 * validates. Primitive fields read 0, 0.0 or false when their key is missing, while boxed fields,
 * strings, lists and nested objects stay null.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class ConstrucationInformationBean implements Serializable {

    /**
     * Reads 0 when the reply has no code key, which looks the same as a code of 0.
     */
    private int code;
    private String codeText;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCodeText() {
        return codeText;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Payload of the reply. The three strings at the top are plain values. The rest fall into
     * company parts (profile, docking info, qualification, performance list) and foreman parts
     * (info, datum, craft list, duty list). Each part is read independently, and any of them may
     * be null.
     */
    public static class DataEntity implements Serializable {

        /**
         * Kept as one string; nothing here splits it into smaller parts.
         */
        private String residentialAddress;
        /**
         * This link and backImgUrl are kept as text; nothing here fetches or checks them.
         */
        private String faceImgUrl;
        private String backImgUrl;
        /**
         * Null unless the reply contains a profile object, so reading through it needs a null
         * check first.
         */
        private UserCompanyProfileDto userCompanyProfileDto;
        private CompanyDockingInfoDto companyDockingInfoDto;
        private CompanyQualificationDto companyQualificationDto;
        /**
         * Null when absent, which is different from an empty list, so iterating it needs a null
         * check first.
         */
        private List<ProjectPerformanceDto> userProjectPerformanceDtoList;
        private ForemanInfoDto foremanInfoDto;
        private ForemanDatumDto foremanDatumDto;
        /**
         * Each entry pairs a craft id and description with an isContain flag.
         */
        private List<ForemanCraftDtoListEntity> foremanCraftDtoList;
        /**
         * Each duty carries its own nested list of workers, so the people sit two levels below
         * data.
         */
        private List<CraftDutyDTOListEntity> craftDutyDTOList;

        public String getResidentialAddress() {
            return residentialAddress;
        }

        public void setResidentialAddress(String residentialAddress) {
            this.residentialAddress = residentialAddress;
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

        public UserCompanyProfileDto getUserCompanyProfileDto() {
            return userCompanyProfileDto;
        }

        public void setUserCompanyProfileDto(UserCompanyProfileDto userCompanyProfileDto) {
            this.userCompanyProfileDto = userCompanyProfileDto;
        }

        public CompanyDockingInfoDto getCompanyDockingInfoDto() {
            return companyDockingInfoDto;
        }

        public void setCompanyDockingInfoDto(CompanyDockingInfoDto companyDockingInfoDto) {
            this.companyDockingInfoDto = companyDockingInfoDto;
        }

        public CompanyQualificationDto getCompanyQualificationDto() {
            return companyQualificationDto;
        }

        public void setCompanyQualificationDto(CompanyQualificationDto companyQualificationDto) {
            this.companyQualificationDto = companyQualificationDto;
        }

        public List<ProjectPerformanceDto> getUserProjectPerformanceDtoList() {
            return userProjectPerformanceDtoList;
        }

        public void setUserProjectPerformanceDtoList(List<ProjectPerformanceDto> userProjectPerformanceDtoList) {
            this.userProjectPerformanceDtoList = userProjectPerformanceDtoList;
        }

        public ForemanInfoDto getForemanInfoDto() {
            return foremanInfoDto;
        }

        public void setForemanInfoDto(ForemanInfoDto foremanInfoDto) {
            this.foremanInfoDto = foremanInfoDto;
        }

        public ForemanDatumDto getForemanDatumDto() {
            return foremanDatumDto;
        }

        public void setForemanDatumDto(ForemanDatumDto foremanDatumDto) {
            this.foremanDatumDto = foremanDatumDto;
        }

        public List<ForemanCraftDtoListEntity> getForemanCraftDtoList() {
            return foremanCraftDtoList;
        }

        public void setForemanCraftDtoList(List<ForemanCraftDtoListEntity> foremanCraftDtoList) {
            this.foremanCraftDtoList = foremanCraftDtoList;
        }

        public List<CraftDutyDTOListEntity> getCraftDutyDTOList() {
            return craftDutyDTOList;
        }

        public void setCraftDutyDTOList(List<CraftDutyDTOListEntity> craftDutyDTOList) {
            this.craftDutyDTOList = craftDutyDTOList;
        }

        /**
         * Company profile. establishTime stays a string in whatever format the server uses.
         * registeredCapital is a double, so decimal amounts are held in binary floating point and
         * may show rounding when printed without formatting.
         */
        public static class UserCompanyProfileDto implements Serializable {

            private String companyName;
            private String corporateLegalEntity;
            private String companyAddress;
            private String companyPhone;
            private String establishTime;
            /**
             * companyEmile keeps that spelling in the field, getter and setter, so it is also the
             * JSON property name; renaming any one of them changes the key.
             */
            private String companyEmile;
            private String companyWebsite;
            /**
             * A primitive double, so a missing amount reads 0.0, the same as an explicit zero.
             */
            private double registeredCapital;
            private String acceptableBusinessScale;
            /**
             * managerCount is an Integer and may be null when absent. cooperationExperience below
             * is an int that reads 0 in that case, so an absent value and a real 0 cannot be told
             * apart for it.
             */
            private Integer managerCount;
            private int cooperationExperience;

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCorporateLegalEntity() {
                return corporateLegalEntity;
            }

            public void setCorporateLegalEntity(String corporateLegalEntity) {
                this.corporateLegalEntity = corporateLegalEntity;
            }

            public String getCompanyAddress() {
                return companyAddress;
            }

            public void setCompanyAddress(String companyAddress) {
                this.companyAddress = companyAddress;
            }

            public String getCompanyPhone() {
                return companyPhone;
            }

            public void setCompanyPhone(String companyPhone) {
                this.companyPhone = companyPhone;
            }

            public String getEstablishTime() {
                return establishTime;
            }

            public void setEstablishTime(String establishTime) {
                this.establishTime = establishTime;
            }

            public String getCompanyEmile() {
                return companyEmile;
            }

            public void setCompanyEmile(String companyEmile) {
                this.companyEmile = companyEmile;
            }

            public String getCompanyWebsite() {
                return companyWebsite;
            }

            public void setCompanyWebsite(String companyWebsite) {
                this.companyWebsite = companyWebsite;
            }

            public double getRegisteredCapital() {
                return registeredCapital;
            }

            public void setRegisteredCapital(double registeredCapital) {
                this.registeredCapital = registeredCapital;
            }

            public String getAcceptableBusinessScale() {
                return acceptableBusinessScale;
            }

            public void setAcceptableBusinessScale(String acceptableBusinessScale) {
                this.acceptableBusinessScale = acceptableBusinessScale;
            }

            public Integer getManagerCount() {
                return managerCount;
            }

            public void setManagerCount(Integer managerCount) {
                this.managerCount = managerCount;
            }

            public int getCooperationExperience() {
                return cooperationExperience;
            }

            public void setCooperationExperience(int cooperationExperience) {
                this.cooperationExperience = cooperationExperience;
            }
        }

        /**
         * Contact details for the company as five text values.
         */
        public static class CompanyDockingInfoDto implements Serializable {

            private String userName;
            private String contactNumber;
            /**
             * emileAddress keeps that spelling as its property name through the getter and setter.
             */
            private String emileAddress;
            /**
             * Held as text, so leading zeros are kept exactly as sent.
             */
            private String idCardNo;
            private String currentPosition;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getContactNumber() {
                return contactNumber;
            }

            public void setContactNumber(String contactNumber) {
                this.contactNumber = contactNumber;
            }

            public String getEmileAddress() {
                return emileAddress;
            }

            public void setEmileAddress(String emileAddress) {
                this.emileAddress = emileAddress;
            }

            public String getIdCardNo() {
                return idCardNo;
            }

            public void setIdCardNo(String idCardNo) {
                this.idCardNo = idCardNo;
            }

            public String getCurrentPosition() {
                return currentPosition;
            }

            public void setCurrentPosition(String currentPosition) {
                this.currentPosition = currentPosition;
            }
        }

        /**
         * Three document links as plain strings. Any of them may be null or empty, and nothing
         * here treats the two cases differently.
         */
        public static class CompanyQualificationDto implements Serializable {

            private String businessLicenseUrl;
            private String organizationCertificateUrl;
            private String qualificationCertificateUrl;

            public String getBusinessLicenseUrl() {
                return businessLicenseUrl;
            }

            public void setBusinessLicenseUrl(String businessLicenseUrl) {
                this.businessLicenseUrl = businessLicenseUrl;
            }

            public String getOrganizationCertificateUrl() {
                return organizationCertificateUrl;
            }

            public void setOrganizationCertificateUrl(String organizationCertificateUrl) {
                this.organizationCertificateUrl = organizationCertificateUrl;
            }

            public String getQualificationCertificateUrl() {
                return qualificationCertificateUrl;
            }

            public void setQualificationCertificateUrl(String qualificationCertificateUrl) {
                this.qualificationCertificateUrl = qualificationCertificateUrl;
            }
        }

        /**
         * One past project. projectCost and valuationArea are doubles reading 0.0 when absent, so
         * a missing value looks like zero. startTime and endTime are unparsed strings, so nothing
         * checks that one comes before the other.
         */
        public static class ProjectPerformanceDto implements Serializable {

            private String projectName;
            private String projectAddress;
            private double projectCost;
            private String projectType;
            /**
             * Kept as a plain string, passed on exactly as the server sent it.
             */
            private String voucher;
            private String contactNumber;
            private String startTime;
            private String endTime;
            private double valuationArea;

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getProjectAddress() {
                return projectAddress;
            }

            public void setProjectAddress(String projectAddress) {
                this.projectAddress = projectAddress;
            }

            public double getProjectCost() {
                return projectCost;
            }

            public void setProjectCost(double projectCost) {
                this.projectCost = projectCost;
            }

            public String getProjectType() {
                return projectType;
            }

            public void setProjectType(String projectType) {
                this.projectType = projectType;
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

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public double getValuationArea() {
                return valuationArea;
            }

            public void setValuationArea(double valuationArea) {
                this.valuationArea = valuationArea;
            }
        }

        /**
         * Foreman details, mostly text. workYears and deployCount are strings, so they are passed
         * on exactly as sent, and any arithmetic on them needs parsing first.
         */
        public static class ForemanInfoDto implements Serializable {

            private String foremanName;
            private String foremanPhone;
            /**
             * Text like the idCardNo in CompanyDockingInfoDto, so leading zeros are kept.
             */
            private String idCardNo;
            private String censusRegister;
            private String workYears;
            private String deployCount;
            /**
             * Same name and type as in UserCompanyProfileDto: an int that reads 0 when the key is
             * absent.
             */
            private int cooperationExperience;

            public String getForemanName() {
                return foremanName;
            }

            public void setForemanName(String foremanName) {
                this.foremanName = foremanName;
            }

            public String getForemanPhone() {
                return foremanPhone;
            }

            public void setForemanPhone(String foremanPhone) {
                this.foremanPhone = foremanPhone;
            }

            public String getIdCardNo() {
                return idCardNo;
            }

            public void setIdCardNo(String idCardNo) {
                this.idCardNo = idCardNo;
            }

            public String getCensusRegister() {
                return censusRegister;
            }

            public void setCensusRegister(String censusRegister) {
                this.censusRegister = censusRegister;
            }

            public String getWorkYears() {
                return workYears;
            }

            public void setWorkYears(String workYears) {
                this.workYears = workYears;
            }

            public String getDeployCount() {
                return deployCount;
            }

            public void setDeployCount(String deployCount) {
                this.deployCount = deployCount;
            }

            public int getCooperationExperience() {
                return cooperationExperience;
            }

            public void setCooperationExperience(int cooperationExperience) {
                this.cooperationExperience = cooperationExperience;
            }
        }

        /**
         * Two document links for the foreman, kept as text and null when absent.
         */
        public static class ForemanDatumDto implements Serializable {

            private String accountStatementUrl;
            private String residencePermitUrl;

            public String getAccountStatementUrl() {
                return accountStatementUrl;
            }

            public void setAccountStatementUrl(String accountStatementUrl) {
                this.accountStatementUrl = accountStatementUrl;
            }

            public String getResidencePermitUrl() {
                return residencePermitUrl;
            }

            public void setResidencePermitUrl(String residencePermitUrl) {
                this.residencePermitUrl = residencePermitUrl;
            }
        }

        /**
         * One craft entry: its id, its description and whether it is included.
         */
        public static class ForemanCraftDtoListEntity implements Serializable {

            /**
             * An int, so a missing id reads 0.
             */
            private int craftId;
            private String craftDesc;
            private boolean isContain;

            public int getCraftId() {
                return craftId;
            }

            public void setCraftId(int craftId) {
                this.craftId = craftId;
            }

            public String getCraftDesc() {
                return craftDesc;
            }

            public void setCraftDesc(String craftDesc) {
                this.craftDesc = craftDesc;
            }

            /**
             * Named isIsContain so that, under bean naming for a boolean is-getter, the property
             * is isContain, matching the field and the setter setIsContain.
             */
            public boolean isIsContain() {
                return isContain;
            }

            public void setIsContain(boolean isContain) {
                this.isContain = isContain;
            }
        }

        /**
         * One duty, given by id and desc, with its own list of workers.
         */
        public static class CraftDutyDTOListEntity implements Serializable {

            private int id;
            private String desc;
            /**
             * Null when the key is absent; an empty array gives an empty list instead.
             */
            private List<LabourPersonDtoListEntity> labourPersonDtoList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public List<LabourPersonDtoListEntity> getLabourPersonDtoList() {
                return labourPersonDtoList;
            }

            public void setLabourPersonDtoList(List<LabourPersonDtoListEntity> labourPersonDtoList) {
                this.labourPersonDtoList = labourPersonDtoList;
            }

            /**
             * One worker under a duty. positionCraftId and sex are ints reading 0 when absent. The
             * years, contact, qualification, title and certificate values are strings kept as
             * sent.
             */
            public static class LabourPersonDtoListEntity implements Serializable {

                private int positionCraftId;
                private String userName;
                private int sex;
                /**
                 * Held as text, so leading zeros are kept exactly as sent.
                 */
                private String idCardNo;
                /**
                 * This and collaborateYears are strings, so any arithmetic on them needs parsing
                 * first.
                 */
                private String workingYears;
                private String collaborateYears;
                private String contactNumber;
                private String professionalQualification;
                private String skillsTitle;
                private String skillCertificate;

                public int getPositionCraftId() {
                    return positionCraftId;
                }

                public void setPositionCraftId(int positionCraftId) {
                    this.positionCraftId = positionCraftId;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public int getSex() {
                    return sex;
                }

                public void setSex(int sex) {
                    this.sex = sex;
                }

                public String getIdCardNo() {
                    return idCardNo;
                }

                public void setIdCardNo(String idCardNo) {
                    this.idCardNo = idCardNo;
                }

                public String getWorkingYears() {
                    return workingYears;
                }

                public void setWorkingYears(String workingYears) {
                    this.workingYears = workingYears;
                }

                public String getCollaborateYears() {
                    return collaborateYears;
                }

                public void setCollaborateYears(String collaborateYears) {
                    this.collaborateYears = collaborateYears;
                }

                public String getContactNumber() {
                    return contactNumber;
                }

                public void setContactNumber(String contactNumber) {
                    this.contactNumber = contactNumber;
                }

                public String getProfessionalQualification() {
                    return professionalQualification;
                }

                public void setProfessionalQualification(String professionalQualification) {
                    this.professionalQualification = professionalQualification;
                }

                public String getSkillsTitle() {
                    return skillsTitle;
                }

                public void setSkillsTitle(String skillsTitle) {
                    this.skillsTitle = skillsTitle;
                }

                public String getSkillCertificate() {
                    return skillCertificate;
                }

                public void setSkillCertificate(String skillCertificate) {
                    this.skillCertificate = skillCertificate;
                }
            }
        }
    }
}

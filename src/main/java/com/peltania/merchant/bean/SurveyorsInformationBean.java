/*
 * Holds one nested, serializable data record: an int code and its text at the top, and a
 * DataEntity holding a person's profile strings plus three lists of detail entries (project
 * records, work samples, certificates). Each class stores values through plain setters and hands
 * them back unchanged through getters. There are no checks, defaults or derived values, so
 * whatever a caller or deserializer puts in is exactly what the getters return. No class here
 * declares serialVersionUID, so Java serialization computes one from each class's shape. Adding,
 * removing or retyping a field therefore stops older serialized bytes from being read back.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Has no explicit constructor. The implicit no-arg one leaves code at 0 and codeText and data at
 * null until they are set.
 */
public class SurveyorsInformationBean implements Serializable {

    /**
     * Held as a primitive int, so an unset code cannot be told apart from an explicit 0.
     * UpLoadTokenBean, by contrast, keeps its code as a String.
     */
    private int code;
    private String codeText;
    /**
     * The payload object. getData returns null when nothing has set it, so callers reading profile
     * fields must check it first.
     */
    private DataEntity data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    /**
     * Stores the reference as given. Nothing is copied, so later changes to the passed DataEntity
     * show through getData.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public DataEntity getData() {
        return data;
    }



    /**
     * The profile payload: identity and display strings, two image URLs and three lists. It must
     * stay Serializable for the outer bean to serialize, and each list's element type and runtime
     * list class must be Serializable too.
     */
    public static class DataEntity implements Serializable {

        private String userId;
        private String userName;
        private String faceImgUrl;
        /**
         * The three list fields are held by reference and start null. A null list and an empty
         * list are different states, and any code looping over them has to handle both.
         */
        private List<DataProjectPerformance> userProjectPerformanceDtoList;
        private String backImgUrl;
        private String fullName;
        /**
         * Kept as a String rather than a number, so any text is accepted and no arithmetic or
         * range check happens here.
         */
        private String workingYears;
        private List<UserCertificateDtoListEntity> userCertificateDtoList;
        private List<DataExcellentWork> userExcellentWorkDtoList;

        public void setBackImgUrl(String backImgUrl) {
            this.backImgUrl = backImgUrl;
        }

        public void setFaceImgUrl(String faceImgUrl) {
            this.faceImgUrl = faceImgUrl;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        /**
         * Like the other list setters, it keeps the caller's list object itself. Adding to that
         * list afterwards changes what getUserCertificateDtoList returns.
         */
        public void setUserCertificateDtoList(List<UserCertificateDtoListEntity> userCertificateDtoList) {
            this.userCertificateDtoList = userCertificateDtoList;
        }

        public void setUserExcellentWorkDtoList(List<DataExcellentWork> userExcellentWorkDtoList) {
            this.userExcellentWorkDtoList = userExcellentWorkDtoList;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserProjectPerformanceDtoList(List<DataProjectPerformance> userProjectPerformanceDtoList) {
            this.userProjectPerformanceDtoList = userProjectPerformanceDtoList;
        }

        public void setWorkingYears(String workingYears) {
            this.workingYears = workingYears;
        }

        public String getBackImgUrl() {
            return backImgUrl;
        }

        public String getFaceImgUrl() {
            return faceImgUrl;
        }

        public String getFullName() {
            return fullName;
        }

        /**
         * Returns the stored list directly, not a copy, so callers that modify it change this
         * bean's state.
         */
        public List<UserCertificateDtoListEntity> getUserCertificateDtoList() {
            return userCertificateDtoList;
        }

        public List<DataExcellentWork> getUserExcellentWorkDtoList() {
            return userExcellentWorkDtoList;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public List<DataProjectPerformance> getUserProjectPerformanceDtoList() {
            return userProjectPerformanceDtoList;
        }

        public String getWorkingYears() {
            return workingYears;
        }

        /**
         * One certificate entry. This type implements Serializable, as do DataEntity,
         * DataExcellentWork and DataProjectPerformance. id and roleTypeId are primitives
         * that read as 0 when never set.
         */
        public static class UserCertificateDtoListEntity implements Serializable{

            private String userId;
            private String certificateUrl;
            private int id;
            private int roleTypeId;

            public void setCertificateUrl(String certificateUrl) {
                this.certificateUrl = certificateUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setRoleTypeId(int roleTypeId) {
                this.roleTypeId = roleTypeId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getCertificateUrl() {
                return certificateUrl;
            }

            public int getId() {
                return id;
            }

            public int getRoleTypeId() {
                return roleTypeId;
            }

            public String getUserId() {
                return userId;
            }
        }

        /**
         * One work-sample entry with two image URL strings and the owning userId. id is a
         * primitive int and reads as 0 if never set.
         */
        public static class DataExcellentWork implements Serializable {

            private String freehandSketchingUrl;
            private int id;
            private String originalStructureUrl;
            private String userId;

            public void setFreehandSketchingUrl(String freehandSketchingUrl) {
                this.freehandSketchingUrl = freehandSketchingUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOriginalStructureUrl(String originalStructureUrl) {
                this.originalStructureUrl = originalStructureUrl;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getFreehandSketchingUrl() {
                return freehandSketchingUrl;
            }

            public int getId() {
                return id;
            }

            public String getOriginalStructureUrl() {
                return originalStructureUrl;
            }

            public String getUserId() {
                return userId;
            }
        }

        /**
         * One project record. projectCost and valuationArea are primitive doubles here, so an
         * absent value reads as 0.0. The matching RegisterProjectPerformance uses Double and can
         * hold null, so any code copying between the two types has to decide what null becomes.
         */
        public static class DataProjectPerformance implements Serializable {

            private String contactNumber;
            private String duty;
            /**
             * startTime, endTime, workStartTime and workEndTime are plain Strings with no format
             * check. Ordering or comparing them depends entirely on the text stored.
             */
            private String endTime;
            /**
             * id and roleTypeId are primitive ints and read as 0 when unset.
             */
            private int id;
            private String projectAddress;
            private double projectCost;
            private String projectName;
            private String projectType;
            private int roleTypeId;
            private String startTime;
            private String userId;
            private double valuationArea;
            private String voucher;
            private String workContent;
            private String workEndTime;
            private String workStartTime;
            private String workUnit;

            public void setContactNumber(String contactNumber) {
                this.contactNumber = contactNumber;
            }

            public void setDuty(String duty) {
                this.duty = duty;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setProjectAddress(String projectAddress) {
                this.projectAddress = projectAddress;
            }

            /**
             * There is no range check, so negative, NaN or infinite costs are stored as given.
             */
            public void setProjectCost(double projectCost) {
                this.projectCost = projectCost;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public void setProjectType(String projectType) {
                this.projectType = projectType;
            }

            public void setRoleTypeId(int roleTypeId) {
                this.roleTypeId = roleTypeId;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            /**
             * As with setProjectCost, any double is accepted, including NaN.
             */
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

            public String getContactNumber() {
                return contactNumber;
            }

            public String getDuty() {
                return duty;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getId() {
                return id;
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

            public int getRoleTypeId() {
                return roleTypeId;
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
        }
    }
}

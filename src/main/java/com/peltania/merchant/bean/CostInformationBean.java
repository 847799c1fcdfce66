/*
 * Holds a result with an int code, a text codeText and one CostInformationData record describing a
 * person. The record keeps name strings, a working-years string, two image URL strings and two
 * nested lists, one of project-performance entries and one of certificates. Every type is a
 * Serializable getter/setter holder with no logic; the nested entries have the same project fields
 * as the registration records in CostRegisterPBean, except that the performance entry has no
 * userId and the certificate adds an int id.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class CostInformationBean implements Serializable {

    private int code;
    private String codeText;
    /**
     * Null until setData is called, so readers must handle a result that carries only code and
     * codeText.
     */
    private CostInformationData data;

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

    public CostInformationData getData() {
        return data;
    }

    public void setData(CostInformationData data) {
        this.data = data;
    }

    public static class CostInformationData implements Serializable {

        private String userName;
        /**
         * A String, not a number, so any numeric use needs parsing and must cope with empty or
         * non-numeric text.
         */
        private String workingYears;
        private String fullName;
        /**
         * Both image locations are stored as plain strings; nothing here checks that they are
         * well-formed URLs.
         */
        private String faceImgUrl;
        private String backImgUrl;
        /**
         * Both lists are null until set and held by reference, so edits to the list passed in
         * appear through the getters.
         */
        private List<CostProjectPerformance> userProjectPerformanceDtoList;
        private List<CostCertificate> userCertificateDtoList;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getWorkingYears() {
            return workingYears;
        }

        public void setWorkingYears(String workingYears) {
            this.workingYears = workingYears;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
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

        public List<CostProjectPerformance> getUserProjectPerformanceDtoList() {
            return userProjectPerformanceDtoList;
        }

        public void setUserProjectPerformanceDtoList(List<CostProjectPerformance> userProjectPerformanceDtoList) {
            this.userProjectPerformanceDtoList = userProjectPerformanceDtoList;
        }

        public List<CostCertificate> getUserCertificateDtoList() {
            return userCertificateDtoList;
        }

        public void setUserCertificateDtoList(List<CostCertificate> userCertificateDtoList) {
            this.userCertificateDtoList = userCertificateDtoList;
        }

        /**
         * projectCost is a primitive double that reads as 0.0 when never set; the string fields
         * stay null in that case.
         */
        public static class CostProjectPerformance implements Serializable {

            private String projectName;
            private String projectType;
            private double projectCost;
            private String voucher;
            private String contactNumber;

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
         * The int id reads as 0 when absent, so 0 cannot be told apart from a missing id; userId
         * here is a String.
         */
        public static class CostCertificate implements Serializable {

            private int id;
            private String userId;
            private String certificateUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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
}

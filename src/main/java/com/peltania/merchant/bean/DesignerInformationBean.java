/*
 * Holds an integer code, a text for it and one DesignerInformationData payload. That payload
 * carries names, working years and two image URLs, plus three lists of nested records for project
 * performance, excellent works and certificates. All classes are static and serializable, so
 * nested types can be built on their own, and the whole tree can go through Java serialization as
 * long as the assigned List implementations are serializable too. Getters hand back the stored
 * objects themselves, so edits to a returned list show up in this bean.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class DesignerInformationBean implements Serializable {

    private int code;
    private String codeText;
    /**
     * Null until setData runs, while code reads 0 and codeText reads null in the same state, so a
     * reader must null-check data before walking into it.
     */
    private DesignerInformationData data;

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

    public DesignerInformationData getData() {
        return data;
    }

    public void setData(DesignerInformationData data) {
        this.data = data;
    }

    /**
     * Static nested, so it is created as new DesignerInformationBean.DesignerInformationData()
     * without any outer instance. The record classes below sit one level deeper and are reached
     * the same way.
     */
    public static class DesignerInformationData implements Serializable {

        private String userName;
        /**
         * Kept as a String, not a number, so no arithmetic or range check applies and any text the
         * caller sets is stored as-is.
         */
        private String workingYears;
        private String fullName;
        private String faceImgUrl;
        private String backImgUrl;
        /**
         * Each of the three lists stays null until its setter runs, so an unset list and an empty
         * list are different states for a reader.
         */
        private List<DesignerProjectPerformance> userProjectPerformanceDtoList;
        private List<DesignExcellentWork> designExcellentWorkDtoList;
        private List<DesignerCertificate> userCertificateDtoList;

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

        public List<DesignerProjectPerformance> getUserProjectPerformanceDtoList() {
            return userProjectPerformanceDtoList;
        }

        public void setUserProjectPerformanceDtoList(List<DesignerProjectPerformance> userProjectPerformanceDtoList) {
            this.userProjectPerformanceDtoList = userProjectPerformanceDtoList;
        }

        public List<DesignExcellentWork> getDesignExcellentWorkDtoList() {
            return designExcellentWorkDtoList;
        }

        public void setDesignExcellentWorkDtoList(List<DesignExcellentWork> designExcellentWorkDtoList) {
            this.designExcellentWorkDtoList = designExcellentWorkDtoList;
        }

        public List<DesignerCertificate> getUserCertificateDtoList() {
            return userCertificateDtoList;
        }

        public void setUserCertificateDtoList(List<DesignerCertificate> userCertificateDtoList) {
            this.userCertificateDtoList = userCertificateDtoList;
        }

        /**
         * Must stay Serializable, because serializing the outer bean walks into every element of
         * userProjectPerformanceDtoList and fails with NotSerializableException on an element type
         * that is not.
         */
        public static class DesignerProjectPerformance implements Serializable {

            private String projectName;
            private String projectType;
            /**
             * A primitive double defaulting to 0.0, so an unset cost cannot be told apart from a
             * real zero.
             */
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

        public static class DesignExcellentWork implements Serializable {

            private String planUrl;
            private String effectPictureUrl;

            public String getPlanUrl() {
                return planUrl;
            }

            public void setPlanUrl(String planUrl) {
                this.planUrl = planUrl;
            }

            public String getEffectPictureUrl() {
                return effectPictureUrl;
            }

            public void setEffectPictureUrl(String effectPictureUrl) {
                this.effectPictureUrl = effectPictureUrl;
            }
        }

        /**
         * Carries its own userId String beside the URL, and nothing here ties it to userName in
         * the enclosing data.
         */
        public static class DesignerCertificate implements Serializable {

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
}

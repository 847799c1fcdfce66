/*
 * Holds an integer code, its text and one DataEntity payload. The payload carries a user name, a
 * full name, an int memberChannel, a recommendName and two image URLs. It is static-nested and
 * serializable, and it stays null until setData runs.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class MarketingInformationBean implements Serializable {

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
     * Shares the simple name DataEntity with LookProjectLimitBean.DataEntity but is a different
     * class, so code importing both must qualify one of them.
     */
    public static class DataEntity implements Serializable {

        private String userName;
        private String fullName;
        /**
         * A primitive int defaulting to 0 with no range check, so an unset channel reads the same
         * as a channel set to 0.
         */
        private int memberChannel;
        /**
         * A String that is null until set, so an absent value and an empty name are separate
         * states.
         */
        private String recommendName;
        private String faceImgUrl;
        private String backImgUrl;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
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
    }
}

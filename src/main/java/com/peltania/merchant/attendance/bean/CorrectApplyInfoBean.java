/*
 * Wraps an int code, its codeText and a CorrectApplyData describing one correction application.
 * The data holds the applicant's name and icon, the state name, the corrected time, the cause and
 * the clock position. It also holds a list of attached image strings, the approver's name and an
 * approve state.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;
import java.util.List;

public class CorrectApplyInfoBean implements Serializable {

    private int code;
    private String codeText;
    private CorrectApplyData data;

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

    public CorrectApplyData getData() {
        return data;
    }

    public void setData(CorrectApplyData data) {
        this.data = data;
    }

    /**
     * Every field is a String, a List or an Integer, so any of them may be null; nothing here
     * supplies defaults.
     */
    public static class CorrectApplyData implements Serializable {

        private String applicantName;
        /**
         * Held as a string only; nothing here turns it into a picture.
         */
        private String applicantIcon;
        private String stateName;
        /**
         * Already text; no date parsing or formatting happens here.
         */
        private String correctTimeStr;
        private String cause;
        private String clockPosition;
        /**
         * Stored without a copy, so changes made to the list returned by getApplyImgList show up
         * in this object.
         */
        private List<String> applyImgList;
        /**
         * Boxed Integer, so a missing approve state stays null instead of reading as 0. Unboxing
         * it into an int while it is null throws a NullPointerException.
         */
        private Integer approveState;
        private String approveName;

        public String getApplicantName() {
            return applicantName;
        }

        public void setApplicantName(String applicantName) {
            this.applicantName = applicantName;
        }

        public String getApplicantIcon() {
            return applicantIcon;
        }

        public void setApplicantIcon(String applicantIcon) {
            this.applicantIcon = applicantIcon;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public String getCorrectTimeStr() {
            return correctTimeStr;
        }

        public void setCorrectTimeStr(String correctTimeStr) {
            this.correctTimeStr = correctTimeStr;
        }

        public String getCause() {
            return cause;
        }

        public void setCause(String cause) {
            this.cause = cause;
        }

        public String getClockPosition() {
            return clockPosition;
        }

        public void setClockPosition(String clockPosition) {
            this.clockPosition = clockPosition;
        }

        public List<String> getApplyImgList() {
            return applyImgList;
        }

        public void setApplyImgList(List<String> applyImgList) {
            this.applyImgList = applyImgList;
        }

        public Integer getApproveState() {
            return approveState;
        }

        public void setApproveState(Integer approveState) {
            this.approveState = approveState;
        }

        public String getApproveName() {
            return approveName;
        }

        public void setApproveName(String approveName) {
            this.approveName = approveName;
        }
    }
}

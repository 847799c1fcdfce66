/*
 * Wraps an int code, its codeText and a CountData holding two counts, applyCount and approveCount.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class ApprovalCountBean implements Serializable {

    private int code;
    private String codeText;
    /**
     * Null when no data was set, so in that case getData().getApplyCount() throws a
     * NullPointerException.
     */
    private CountData data;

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

    public CountData getData() {
        return data;
    }

    public void setData(CountData data) {
        this.data = data;
    }

    public static class CountData implements Serializable {

        /**
         * The counts are plain ints, so a missing count reads as 0 and cannot be told apart from a
         * real zero.
         */
        private int applyCount;
        private int approveCount;

        public int getApplyCount() {
            return applyCount;
        }

        public void setApplyCount(int applyCount) {
            this.applyCount = applyCount;
        }

        public int getApproveCount() {
            return approveCount;
        }

        public void setApproveCount(int approveCount) {
            this.approveCount = approveCount;
        }
    }
}

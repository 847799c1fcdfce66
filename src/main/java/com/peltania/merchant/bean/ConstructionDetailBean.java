/*
 * Holds a result made of an int code, a text codeText and one DataEntity describing a single
 * change record. The record keeps two nullable ids, a primitive stage and day count, several time
 * strings, one remarks string and two nested lists: one of remark entries and one of
 * postpone-cause entries, each with its own text and createTime. All types are getter/setter
 * holders marked Serializable with no logic, so any checking, parsing or derivation of these
 * values happens in the code that fills or reads them.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class ConstructionDetailBean implements Serializable {

    private int code;
    private String codeText;
    /**
     * Null until setData is called, so readers must handle a result that carries only code and
     * codeText.
     */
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

    public static class DataEntity implements Serializable {

        /**
         * Boxed Long, so both ids can be null when absent, unlike changeStage and affectDays,
         * which read as 0 when never set.
         */
        private Long id;
        private Long orderEngineerChangeId;
        private int changeStage;
        /**
         * Times are kept as strings exactly as supplied; nothing here parses or checks their
         * format, so any comparison or date arithmetic must parse them first.
         */
        private String createTime;
        private String originalCompleteTime;
        private String postponeCompleteTime;
        /**
         * Stored on its own: nothing here derives it from originalCompleteTime and
         * postponeCompleteTime, so each of the three values is set independently by the caller.
         */
        private int affectDays;
        /**
         * This single remarks string is a separate field from additionalRemarksList; neither is
         * filled from the other.
         */
        private String additionalRemarks;
        /**
         * Both lists are null until set and are stored by reference, so a caller's later edits to
         * the passed list are visible here.
         */
        private List<AdditionalRemarksEntity> additionalRemarksList;
        private List<PostponeCauseEntity> postponeCauseList;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getOrderEngineerChangeId() {
            return orderEngineerChangeId;
        }

        public void setOrderEngineerChangeId(Long orderEngineerChangeId) {
            this.orderEngineerChangeId = orderEngineerChangeId;
        }

        public int getChangeStage() {
            return changeStage;
        }

        public void setChangeStage(int changeStage) {
            this.changeStage = changeStage;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOriginalCompleteTime() {
            return originalCompleteTime;
        }

        public void setOriginalCompleteTime(String originalCompleteTime) {
            this.originalCompleteTime = originalCompleteTime;
        }

        public String getPostponeCompleteTime() {
            return postponeCompleteTime;
        }

        public void setPostponeCompleteTime(String postponeCompleteTime) {
            this.postponeCompleteTime = postponeCompleteTime;
        }

        public int getAffectDays() {
            return affectDays;
        }

        public void setAffectDays(int affectDays) {
            this.affectDays = affectDays;
        }

        public String getAdditionalRemarks() {
            return additionalRemarks;
        }

        public void setAdditionalRemarks(String additionalRemarks) {
            this.additionalRemarks = additionalRemarks;
        }

        public List<AdditionalRemarksEntity> getAdditionalRemarksList() {
            return additionalRemarksList;
        }

        public void setAdditionalRemarksList(List<AdditionalRemarksEntity> additionalRemarksList) {
            this.additionalRemarksList = additionalRemarksList;
        }

        public List<PostponeCauseEntity> getPostponeCauseList() {
            return postponeCauseList;
        }

        public void setPostponeCauseList(List<PostponeCauseEntity> postponeCauseList) {
            this.postponeCauseList = postponeCauseList;
        }

        /**
         * Each cause carries its own reason text and createTime string, independent of the parent
         * record's createTime.
         */
        public static class PostponeCauseEntity implements Serializable {

            private String submitReasons;
            private String createTime;

            public String getSubmitReasons() {
                return submitReasons;
            }

            public void setSubmitReasons(String submitReasons) {
                this.submitReasons = submitReasons;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * Same shape as the cause entry, but its text field is named auditReason; entries are
         * stored in whatever order the list was given.
         */
        public static class AdditionalRemarksEntity implements Serializable {

            private String auditReason;
            private String createTime;

            public String getAuditReason() {
                return auditReason;
            }

            public void setAuditReason(String auditReason) {
                this.auditReason = auditReason;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}

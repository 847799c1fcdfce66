/*
 * Holds an int code, its text and a single DataEntity record rather than a list. The record holds
 * times kept as Strings, stage and factor numbers each paired with a name field, a day count and
 * two long identifiers. Nothing converts or checks any value: each setter stores what it is given
 * and each getter returns it. Parsing times or matching a stage number to its name is left to
 * callers.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class ShutdownBillsDetailBean implements Serializable {

    private int code;
    private String codeText;
    /**
     * One record, null until setData runs.
     */
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public DataEntity getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        /**
         * All time fields are plain Strings, so their format is whatever the setter received;
         * nothing here parses or compares them.
         */
        private String acceptTime;
        /**
         * Stored on its own and not computed from shutdownStartTime and shutdownEndTime, so the
         * three can disagree.
         */
        private int affectDays;
        /**
         * completeStage and completeStageName are set separately, as are passAcceptStage and
         * passAcceptStageName; changing the number leaves the name unchanged.
         */
        private int completeStage;
        private String completeStageName;
        private String createTime;
        /**
         * id and orderEngineerChangeId are primitive longs, so an unset value reads as 0 rather
         * than null. The boxed Long fields of ShutdownBillsDetailPBean differ on this.
         */
        private long id;
        private long orderEngineerChangeId;
        private int passAcceptStage;
        private String passAcceptStageName;
        private String problemDescription;
        private String shutdownEndTime;
        /**
         * A long with a separate shutdownFactorsName. An unset field reads as 0, so it cannot be
         * told apart from a real value of 0.
         */
        private long shutdownFactors;
        private String shutdownFactorsName;
        private String shutdownStartTime;

        public String getAcceptTime() {
            return acceptTime;
        }

        public int getAffectDays() {
            return affectDays;
        }

        public int getCompleteStage() {
            return completeStage;
        }

        public String getCompleteStageName() {
            return completeStageName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getId() {
            return id;
        }

        public long getOrderEngineerChangeId() {
            return orderEngineerChangeId;
        }

        public int getPassAcceptStage() {
            return passAcceptStage;
        }

        public String getPassAcceptStageName() {
            return passAcceptStageName;
        }

        public String getProblemDescription() {
            return problemDescription;
        }

        public String getShutdownEndTime() {
            return shutdownEndTime;
        }

        public long getShutdownFactors() {
            return shutdownFactors;
        }

        public String getShutdownFactorsName() {
            return shutdownFactorsName;
        }

        public String getShutdownStartTime() {
            return shutdownStartTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public void setAffectDays(int affectDays) {
            this.affectDays = affectDays;
        }

        public void setCompleteStage(int completeStage) {
            this.completeStage = completeStage;
        }

        public void setCompleteStageName(String completeStageName) {
            this.completeStageName = completeStageName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setOrderEngineerChangeId(long orderEngineerChangeId) {
            this.orderEngineerChangeId = orderEngineerChangeId;
        }

        public void setPassAcceptStage(int passAcceptStage) {
            this.passAcceptStage = passAcceptStage;
        }

        public void setPassAcceptStageName(String passAcceptStageName) {
            this.passAcceptStageName = passAcceptStageName;
        }

        public void setProblemDescription(String problemDescription) {
            this.problemDescription = problemDescription;
        }

        public void setShutdownEndTime(String shutdownEndTime) {
            this.shutdownEndTime = shutdownEndTime;
        }

        public void setShutdownFactors(long shutdownFactors) {
            this.shutdownFactors = shutdownFactors;
        }

        public void setShutdownFactorsName(String shutdownFactorsName) {
            this.shutdownFactorsName = shutdownFactorsName;
        }

        public void setShutdownStartTime(String shutdownStartTime) {
            this.shutdownStartTime = shutdownStartTime;
        }

    }
}

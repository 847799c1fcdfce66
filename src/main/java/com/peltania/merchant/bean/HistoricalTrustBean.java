/*
 * Holds an int code, its text and a list of records. Each record has audit and stage fields plus
 * its own list of detail entries, giving two levels of nesting. All three classes only store
 * values: each accessor reads or writes one field, and nothing is validated or copied. Lists are
 * held by reference, so a caller that changes a list returned by a getter changes the bean.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class HistoricalTrustBean implements Serializable {

    private int code;
    private String codeText;
    /**
     * May be null or empty, so code that loops over it has to handle both.
     */
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        private String applicantRemark;
        private String auditRemark;
        /**
         * Status and stage fields are plain ints with no range checks, and an unset one reads as
         * 0.
         */
        private int auditStatus;
        /**
         * Creation time is kept as a string, in whatever format the caller stores.
         */
        private String createTime;
        private String entrustAcceptOrderNo;
        private int entrustOrderStage;
        private String entrustReason;
        private int entrustStage;
        /**
         * This record id is a long, while the detail entries below use int ids.
         */
        private long id;
        private int receiptsProperty;
        private String sponsorId;
        /**
         * Each element is one detail entry, even though the class name ends in List. The field may
         * be null when a record has no entries.
         */
        private List<OrderEntrustAcceptDetailDtoList> orderEntrustAcceptDetailDtoList;

        public String getApplicantRemark() {
            return applicantRemark;
        }

        public String getAuditRemark() {
            return auditRemark;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEntrustAcceptOrderNo() {
            return entrustAcceptOrderNo;
        }

        public int getEntrustOrderStage() {
            return entrustOrderStage;
        }

        public String getEntrustReason() {
            return entrustReason;
        }

        public int getEntrustStage() {
            return entrustStage;
        }

        public long getId() {
            return id;
        }

        public int getReceiptsProperty() {
            return receiptsProperty;
        }

        public String getSponsorId() {
            return sponsorId;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<OrderEntrustAcceptDetailDtoList> getOrderEntrustAcceptDetailDtoList() {
            return orderEntrustAcceptDetailDtoList;
        }

        public void setApplicantRemark(String applicantRemark) {
            this.applicantRemark = applicantRemark;
        }

        public void setAuditRemark(String auditRemark) {
            this.auditRemark = auditRemark;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEntrustAcceptOrderNo(String entrustAcceptOrderNo) {
            this.entrustAcceptOrderNo = entrustAcceptOrderNo;
        }

        public void setEntrustOrderStage(int entrustOrderStage) {
            this.entrustOrderStage = entrustOrderStage;
        }

        public void setEntrustReason(String entrustReason) {
            this.entrustReason = entrustReason;
        }

        public void setEntrustStage(int entrustStage) {
            this.entrustStage = entrustStage;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setReceiptsProperty(int receiptsProperty) {
            this.receiptsProperty = receiptsProperty;
        }

        public void setSponsorId(String sponsorId) {
            this.sponsorId = sponsorId;
        }

        public void setOrderEntrustAcceptDetailDtoList(List<OrderEntrustAcceptDetailDtoList> orderEntrustAcceptDetailDtoList) {
            this.orderEntrustAcceptDetailDtoList = orderEntrustAcceptDetailDtoList;
        }

        /**
         * Being a static nested class, an entry can be created without an outer record. Each entry
         * is Serializable, so the nested list can be serialized along with its record.
         */
        public static class OrderEntrustAcceptDetailDtoList implements Serializable{

            private String createTime;
            private String entrustProof;
            /**
             * id and orderEntrustAccept are separate int values, and nothing here links either one
             * to the outer record's long id.
             */
            private int id;
            private int orderEntrustAccept;

            public String getCreateTime() {
                return createTime;
            }

            public String getEntrustProof() {
                return entrustProof;
            }

            public int getId() {
                return id;
            }

            public int getOrderEntrustAccept() {
                return orderEntrustAccept;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEntrustProof(String entrustProof) {
                this.entrustProof = entrustProof;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOrderEntrustAccept(int orderEntrustAccept) {
                this.orderEntrustAccept = orderEntrustAccept;
            }
        }
    }
}

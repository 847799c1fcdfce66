/*
 * Holds an int code, its text and a list of DataEntity items. Each item carries an id, a name,
 * several int status and flag values and its own children list of the same type, so the data forms
 * a tree of any depth. Nothing here builds or walks that tree; readers must recurse through
 * getChildren.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectCheckListBean implements Serializable{

    private int code;
    private String codeText;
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

    public static class DataEntity implements Serializable{
        /**
         * Int status values default to 0 when not set, so an explicit 0 cannot be told apart from
         * a value that was never set.
         */
        private int amendStatus;
        private int entrustBillsFlag;
        private int entrustFlag;
        private int id;
        private String itemName;
        private int ownerStatus;
        private int supervisionStatus;
        /**
         * Same type as the enclosing class, so each node can nest further nodes. A node whose
         * children were never set returns null from getChildren, so a walk must treat null like an
         * empty list.
         */
        private List<DataEntity> children;

        public int getAmendStatus() {
            return amendStatus;
        }

        public List<DataEntity> getChildren() {
            return children;
        }

        public int getEntrustBillsFlag() {
            return entrustBillsFlag;
        }

        public int getEntrustFlag() {
            return entrustFlag;
        }

        public int getId() {
            return id;
        }

        public String getItemName() {
            return itemName;
        }

        public int getOwnerStatus() {
            return ownerStatus;
        }

        public int getSupervisionStatus() {
            return supervisionStatus;
        }

        public void setAmendStatus(int amendStatus) {
            this.amendStatus = amendStatus;
        }

        public void setChildren(List<DataEntity> children) {
            this.children = children;
        }

        public void setEntrustBillsFlag(int entrustBillsFlag) {
            this.entrustBillsFlag = entrustBillsFlag;
        }

        public void setEntrustFlag(int entrustFlag) {
            this.entrustFlag = entrustFlag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setOwnerStatus(int ownerStatus) {
            this.ownerStatus = ownerStatus;
        }

        public void setSupervisionStatus(int supervisionStatus) {
            this.supervisionStatus = supervisionStatus;
        }
    }
}

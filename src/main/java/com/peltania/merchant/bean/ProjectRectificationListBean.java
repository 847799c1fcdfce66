/*
 * Holds an int code, its text and a list of DataEntity items shaped as a tree. Each item has an
 * id, an item name, an order number, int status and flag values, a children list of the same type
 * and a comment list. Every field is reached only through its getter and setter; the class itself
 * neither fills nor walks the tree.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectRectificationListBean implements Serializable{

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
         * Plain int, so an unset flag reads 0. The class does not tie it to the status values of
         * the children.
         */
        private int allAcceptedFlag;
        private int amendStatus;
        private int entrustBillsFlag;
        private int entrustFlag;
        private int id;
        private String itemName;
        private String orderNo;
        private int ownerRectifyStatus;
        private int supervisionRectifyStatus;
        /**
         * Nested nodes of this same type, so each level of the tree has the same fields as the
         * top. The list is null when never set, so recursive readers must check for null before
         * iterating.
         */
        private List<DataEntity> children;
        /**
         * Typed as Object, so readers must cast each element to whatever type was stored. Java
         * serialization of this item succeeds only if every element placed here is itself
         * Serializable.
         */
        private List<Object> commentList;

        public int getAllAcceptedFlag() {
            return allAcceptedFlag;
        }

        public int getAmendStatus() {
            return amendStatus;
        }

        public List<DataEntity> getChildren() {
            return children;
        }

        public List<Object> getCommentList() {
            return commentList;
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

        public String getOrderNo() {
            return orderNo;
        }

        public int getOwnerRectifyStatus() {
            return ownerRectifyStatus;
        }

        public int getSupervisionRectifyStatus() {
            return supervisionRectifyStatus;
        }

        public void setAllAcceptedFlag(int allAcceptedFlag) {
            this.allAcceptedFlag = allAcceptedFlag;
        }

        public void setAmendStatus(int amendStatus) {
            this.amendStatus = amendStatus;
        }

        public void setChildren(List<DataEntity> children) {
            this.children = children;
        }

        public void setCommentList(List<Object> commentList) {
            this.commentList = commentList;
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

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOwnerRectifyStatus(int ownerRectifyStatus) {
            this.ownerRectifyStatus = ownerRectifyStatus;
        }

        public void setSupervisionRectifyStatus(int supervisionRectifyStatus) {
            this.supervisionRectifyStatus = supervisionRectifyStatus;
        }
    }
}

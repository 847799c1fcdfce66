/*
 * Holds an int code, its text and a list of RecycleRecord entries. Each entry gives an order
 * number, an operator name, a role name, an int operateType and two time values. The class neither
 * orders the list nor relates the two times.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class RecycleListBean implements Serializable {

    private int code;
    private String codeText;
    /**
     * Null until setData runs; a null list and an empty one stay distinct.
     */
    private List<RecycleRecord> data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<RecycleRecord> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<RecycleRecord> data) {
        this.data = data;
    }

    public static class RecycleRecord implements Serializable {

        /**
         * Both time fields are Strings kept as given. Nothing parses or compares them, so a record
         * may have either one null.
         */
        private String backRecyclePoolTime;
        /**
         * An int, so an unset type reads 0; the class defines no constants for its values.
         */
        private int operateType;
        private String operatorName;
        private String orderNo;
        private String receiveTime;
        private String roleName;

        public String getBackRecyclePoolTime() {
            return backRecyclePoolTime;
        }

        public int getOperateType() {
            return operateType;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setBackRecyclePoolTime(String backRecyclePoolTime) {
            this.backRecyclePoolTime = backRecyclePoolTime;
        }

        public void setOperateType(int operateType) {
            this.operateType = operateType;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }
    }
}

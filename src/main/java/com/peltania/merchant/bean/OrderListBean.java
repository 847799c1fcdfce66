/*
 * Holds one list response: an int code, a text and an OrderListData that carries a total, a list
 * of function strings and a list of OrderRow records. Callers reach the records through getData()
 * and then getRows(). Each of these may be null if its setter never ran, so a read chain needs a
 * null check at each step. Nothing here ties total to the size of rows, so a total of 40 can sit
 * beside a rows list of 10.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * OrderList
 * 订单列表
 */

public class OrderListBean implements Serializable{

    /**
     * Unlike the String code in OrderGardenBean, this code is a primitive int, so an unset value
     * reads as 0.
     */
    private int code;
    private String codeText;
    private OrderListData data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    /**
     * Returns the stored object itself, so changes made through it show up in this bean.
     */
    public OrderListData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(OrderListData data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an OrderListBean instance. It implements
     * Serializable because a non-serializable object held in data would make Java serialization of
     * the outer bean fail with NotSerializableException.
     */
    public static class OrderListData implements Serializable {
        private int total;

        /**
         * The list is stored and returned as the same reference, so a caller that adds to the
         * returned list changes this object.
         */
        private List<String> functionList;

        public List<String> getFunctionList() {
            return functionList;
        }

        public void setFunctionList(List<String> functionList) {
            this.functionList = functionList;
        }

        /**
         * rows stays null until setRows is called. An empty list and null are separate states that
         * readers must both handle.
         */
        private List<OrderRow> rows;

        public List<OrderRow> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(List<OrderRow> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One order in the list. Every field is a plain value with no validation, so times such as
         * createTime or depositTime stay strings exactly as set, and nothing here parses or orders
         * them.
         */
        public static class OrderRow implements Serializable {
            private String detail;
            private String fullName;
            private String mobile;
            private String orderNo;
            private String gardenName;
            private String marketingName;
            private String designerName;
            private String supervisorName;
            private String constructName;
            private String orderStatusName;
            private String userName;
            private String createTime;
            private String recyclePoolTime;
            private String depositTime;
            /**
             * Each of these Desc strings sits beside an int status field below: measureStatus,
             * designStatus and costStatus. The two halves of each pair are set through separate
             * setters and nothing keeps them in step, so code that shows the text and code that
             * branches on the number can disagree if only one is updated.
             */
            private String measureStatusDesc;
            private String designStatusDesc;
            private String costStatusDesc;
            private String turnDesignTime;
            private String turnEngineeringTime;

            /**
             * Mobile numbers are kept as String, so leading zeros or a plus sign survive
             * unchanged, and null means the value was never set.
             */
            private String constructMobile;
            private String designerMobile;
            private String supervisorMobile;

            /**
             * Primitive ints default to 0, so an unset status cannot be told apart from a status
             * whose value is 0.
             */
            private int measureStatus;
            private int designStatus;
            private int costStatus;

            /**
             * contractType pairs with contractTypeName in the same way the status ints pair with
             * their Desc strings: two fields set independently.
             */
            private int contractType;

            /**
             * orderStatus is an int, and orderStatusName above holds its text. As with the other
             * pairs, nothing here derives one from the other.
             */
            private int orderStatus;

            private String contractTypeName;//合同类型

            public String getConstructMobile() {
                return constructMobile;
            }

            public String getConstructName() {
                return constructName;
            }

            public int getContractType() {
                return contractType;
            }

            public String getContractTypeName() {
                return contractTypeName;
            }

            public int getCostStatus() {
                return costStatus;
            }

            public String getCostStatusDesc() {
                return costStatusDesc;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDepositTime() {
                return depositTime;
            }

            public int getDesignStatus() {
                return designStatus;
            }

            public String getDesignStatusDesc() {
                return designStatusDesc;
            }

            public String getDesignerMobile() {
                return designerMobile;
            }

            public String getDesignerName() {
                return designerName;
            }

            public String getDetail() {
                return detail;
            }

            public String getFullName() {
                return fullName;
            }

            public String getGardenName() {
                return gardenName;
            }

            public String getMarketingName() {
                return marketingName;
            }

            public int getMeasureStatus() {
                return measureStatus;
            }

            public String getMeasureStatusDesc() {
                return measureStatusDesc;
            }

            public String getMobile() {
                return mobile;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public String getOrderStatusName() {
                return orderStatusName;
            }

            public String getRecyclePoolTime() {
                return recyclePoolTime;
            }

            public String getSupervisorMobile() {
                return supervisorMobile;
            }

            public String getSupervisorName() {
                return supervisorName;
            }

            public String getTurnDesignTime() {
                return turnDesignTime;
            }

            public String getTurnEngineeringTime() {
                return turnEngineeringTime;
            }

            public String getUserName() {
                return userName;
            }

            /**
             * The setters below store each argument as given, including null, with no trimming and
             * no range checks on the ints.
             */
            public void setConstructMobile(String constructMobile) {
                this.constructMobile = constructMobile;
            }

            public void setConstructName(String constructName) {
                this.constructName = constructName;
            }

            public void setContractType(int contractType) {
                this.contractType = contractType;
            }

            public void setContractTypeName(String contractTypeName) {
                this.contractTypeName = contractTypeName;
            }

            public void setCostStatus(int costStatus) {
                this.costStatus = costStatus;
            }

            public void setCostStatusDesc(String costStatusDesc) {
                this.costStatusDesc = costStatusDesc;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDepositTime(String depositTime) {
                this.depositTime = depositTime;
            }

            public void setDesignStatus(int designStatus) {
                this.designStatus = designStatus;
            }

            public void setDesignStatusDesc(String designStatusDesc) {
                this.designStatusDesc = designStatusDesc;
            }

            public void setDesignerMobile(String designerMobile) {
                this.designerMobile = designerMobile;
            }

            public void setDesignerName(String designerName) {
                this.designerName = designerName;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public void setGardenName(String gardenName) {
                this.gardenName = gardenName;
            }

            public void setMarketingName(String marketingName) {
                this.marketingName = marketingName;
            }

            public void setMeasureStatus(int measureStatus) {
                this.measureStatus = measureStatus;
            }

            public void setMeasureStatusDesc(String measureStatusDesc) {
                this.measureStatusDesc = measureStatusDesc;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setOrderStatusName(String orderStatusName) {
                this.orderStatusName = orderStatusName;
            }

            public void setRecyclePoolTime(String recyclePoolTime) {
                this.recyclePoolTime = recyclePoolTime;
            }

            public void setSupervisorMobile(String supervisorMobile) {
                this.supervisorMobile = supervisorMobile;
            }

            public void setSupervisorName(String supervisorName) {
                this.supervisorName = supervisorName;
            }

            public void setTurnDesignTime(String turnDesignTime) {
                this.turnDesignTime = turnDesignTime;
            }

            public void setTurnEngineeringTime(String turnEngineeringTime) {
                this.turnEngineeringTime = turnEngineeringTime;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

    }
}

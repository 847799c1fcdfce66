/*
 * Holds a search response with an int code, a text and a list of SearchModule groups. Each group
 * carries a moduleId, a name, a list of function id strings and its own list of SearchOrder
 * records, so orders are reached by walking data and then each module's getOrderList(). Any of
 * these lists may be null if never set, and an empty list and a null one are different states that
 * a caller has to handle.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * OrderSearchList
 * 订单列表
 */

public class OrderSearchListBean implements Serializable{

    /**
     * Primitive int, so an unset code reads as 0.
     */
    private int code;
    private String codeText;
    private List<SearchModule> data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    /**
     * Returns the same list that was set, not a copy.
     */
    public List<SearchModule> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<SearchModule> data) {
        this.data = data;
    }

    /**
     * One result group. It is static nested, so it can be created without an outer instance, and
     * Serializable, so it can sit inside the serialized outer bean.
     */
    public static class SearchModule implements Serializable{

        private String moduleId;
        private String moduleName;
        /**
         * Holds function ids for this module alone, whereas OrderListBean keeps a similar list
         * once for the whole response rather than per group.
         */
        private List<String> functionIdList;
        /**
         * The orders that belong to this module. The getter hands back this list itself, so
         * sorting or filtering it in place changes the stored result.
         */
        private List<SearchOrder> orderList;

        public List<String> getFunctionIdList() {
            return functionIdList;
        }

        public String getModuleId() {
            return moduleId;
        }

        /**
         * moduleName is only display text. Grouping comes from the list each module owns, not from
         * matching names.
         */
        public String getModuleName() {
            return moduleName;
        }

        public List<SearchOrder> getOrderList() {
            return orderList;
        }

        public void setFunctionIdList(List<String> functionIdList) {
            this.functionIdList = functionIdList;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public void setOrderList(List<SearchOrder> orderList) {
            this.orderList = orderList;
        }

        /**
         * One order found by the search. It has fewer fields than OrderListBean.OrderRow: there is
         * no orderStatus int, contractType, turnEngineeringTime or constructMobile, so code shared
         * between the two types must not expect them here.
         */
        public static class SearchOrder implements Serializable {

            private String detail;
            private String fullName;
            private String mobile;
            private String orderNo;
            private String gardenName;
            private String marketingName;
            private String designerName;
            private String supervisorName;
            private String constructName;
            /**
             * Each order carries its own moduleId next to the one on its enclosing SearchModule.
             * The two are set independently, and nothing here keeps them equal.
             */
            private String moduleId;
            private String orderStatusName;
            private String userName;
            private String createTime;
            private String depositTime;
            private String measureStatusDesc;
            private String designStatusDesc;
            private String costStatusDesc;
            /**
             * These ints pair with the Desc strings above, and each side is set separately. An
             * unset int reads as 0, which cannot be told apart from a real status of 0.
             */
            private int measureStatus;
            private int designStatus;
            private int costStatus;
            /**
             * Times are stored as strings with no parsing, so their format is whatever was set.
             */
            private String turnDesignTime;
            private String recyclePoolTime;


            /**
             * Kept as strings, so null means never set and leading zeros stay.
             */
            private String designerMobile;
            private String supervisorMobile;

            public String getConstructName() {
                return constructName;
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

            /**
             * Returns the order's own moduleId field, not the enclosing module's.
             */
            public String getModuleId() {
                return moduleId;
            }

            public String getOrderNo() {
                return orderNo;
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

            public String getUserName() {
                return userName;
            }

            /**
             * Setters store each argument as given, including null, with no checks.
             */
            public void setConstructName(String constructName) {
                this.constructName = constructName;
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

            public void setModuleId(String moduleId) {
                this.moduleId = moduleId;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            /**
             * Only the name of the order status is kept in this type. With no numeric status to
             * branch on, status checks have to use this string.
             */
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

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }



}

/*
 * Holds module and order identifiers, a list of function ids and two int values as plain fields.
 * With no constructor of its own, instances start empty and are filled through setters.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 极光推送传入的数据
 */

public class JpushBean implements Serializable {
    private String moduleId;    //模块ID
    /**
     * Int fields default to 0 until set, so an unset status or skip value reads as 0.
     */
    private int orderStatus;     //订单状态
    private String parentModuleId;  //父模块ID
    private String orderNo;     //订单号
    /**
     * The function id list starts null and is stored by reference, and getFunctionIdList returns
     * that same list.
     */
    private List<String> functionIdList;
    private int isCanSkip;  //是否可跳


    public List<String> getFunctionIdList() {
        return functionIdList;
    }

    public int getIsCanSkip() {
        return isCanSkip;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getParentModuleId() {
        return parentModuleId;
    }

    public void setFunctionIdList(List<String> functionIdList) {
        this.functionIdList = functionIdList;
    }

    public void setIsCanSkip(int isCanSkip) {
        this.isCanSkip = isCanSkip;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setParentModuleId(String parentModuleId) {
        this.parentModuleId = parentModuleId;
    }
}

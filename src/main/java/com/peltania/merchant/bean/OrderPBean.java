/*
 * Carries an order number and an int comeFrom, plus optional fields that depend on which
 * constructor is used. Any field a constructor does not set keeps its default, null for strings
 * and 0 for ints, until a setter changes it.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class OrderPBean implements Serializable {
    private String orderNo;
    private int comeFrom;
    
    private String userId;
    private int reminderId;
    private int assignmentType;
    private String moduleId;

    public OrderPBean(String orderNo, int comeFrom) {
        super();
        this.orderNo = orderNo;
        this.comeFrom = comeFrom;
    }
    
    /**
     * The argument order differs from the field order. new OrderPBean("u1", 3, "N1", 2) sets
     * userId "u1", reminderId 3, orderNo "N1" and comeFrom 2, and leaves assignmentType 0 and
     * moduleId null.
     */
    public OrderPBean(String userId, int reminderId, String orderNo, int comeFrom) {
        super();
        this.userId = userId;
        this.orderNo = orderNo;
        this.comeFrom = comeFrom;
        this.reminderId = reminderId;
    }
    
    public OrderPBean(String userId, String orderNo, int comeFrom) {
        super();
        this.userId = userId;
        this.orderNo = orderNo;
        this.comeFrom = comeFrom;
    }

    /**
     * This constructor and the next differ only in the type of the third argument. An int there
     * selects this one and sets assignmentType, while a String selects the next and sets moduleId.
     * Changing the type of that argument therefore changes which field gets filled.
     */
    public OrderPBean(String userId, String orderNo, int assignmentType, int comeFrom) {
        super();
        this.userId = userId;
        this.orderNo = orderNo;
        this.assignmentType = assignmentType;
        this.comeFrom = comeFrom;
    }

    public OrderPBean(String userId, String orderNo, String moduleId, int comeFrom) {
        super();
        this.userId = userId;
        this.orderNo = orderNo;
        this.moduleId = moduleId;
        this.comeFrom = comeFrom;
    }

    public int getAssignmentType() {
        return assignmentType;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getReminderId() {
        return reminderId;
    }

    public String getUserId() {
        return userId;
    } 

    public void setAssignmentType(int assignmentType) {
        this.assignmentType = assignmentType;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReminderId(int reminderId) {
        this.reminderId = reminderId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    } 
}

/*
 * Holds the fields of a shutdown record plus comeFrom, userId, orderNo and changeOrderProperty,
 * all passed at once to the single fifteen-argument constructor; there is no no-argument
 * constructor. Most numbers are primitives, but completeStage, id and orderEngineerChangeId are
 * boxed, so those three alone can be null. Setters and getters simply store and return values, and
 * nothing here derives one field from another or checks any of them.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class ShutdownBillsDetailPBean implements Serializable {

    private int comeFrom;
    private String userId;
    private String orderNo;
    private int changeOrderProperty;
    private String createTime;
    private String shutdownStartTime;
    private String shutdownEndTime;
    /**
     * Not derived from the start and end times; the caller supplies it and the class keeps it as
     * given.
     */
    private int affectDays;
    /**
     * A primitive long. Passing a null Long from elsewhere into the constructor or setter unboxes
     * it and throws NullPointerException.
     */
    private long shutdownFactors;
    private int passAcceptStage;
    /**
     * Integer rather than int, so a caller can pass null to leave the stage out, whereas
     * passAcceptStage must always carry some number.
     */
    private Integer completeStage;
    /**
     * Boxed Long, so it can be null. The matching field in ShutdownBillsDetailBean.DataEntity is a
     * primitive long that reads 0 when unset, so copying from that bean turns a missing id into 0,
     * not null.
     */
    private Long id;
    private Long orderEngineerChangeId;
    private String acceptTime;
    private String problemDescription;

    /**
     * Arguments are positional, and several neighbours share a type, such as the three String
     * times after changeOrderProperty and the boxed pair id and orderEngineerChangeId. Swapping
     * two of them compiles without error and stores the wrong value, so keep call sites in the
     * declared order.
     */
    public ShutdownBillsDetailPBean(int comeFrom, String userId, String orderNo,
                                    int changeOrderProperty, String createTime, String shutdownStartTime,
                                    String shutdownEndTime, int affectDays, long shutdownFactors,
                                    int passAcceptStage, Integer completeStage, Long id,
                                    Long orderEngineerChangeId, String acceptTime, String problemDescription) {
        this.comeFrom = comeFrom;
        this.userId = userId;
        this.orderNo = orderNo;
        this.changeOrderProperty = changeOrderProperty;
        this.createTime = createTime;
        this.shutdownStartTime = shutdownStartTime;
        this.shutdownEndTime = shutdownEndTime;
        this.affectDays = affectDays;
        this.shutdownFactors = shutdownFactors;
        this.passAcceptStage = passAcceptStage;
        this.completeStage = completeStage;
        this.id = id;
        this.orderEngineerChangeId = orderEngineerChangeId;
        this.acceptTime = acceptTime;
        this.problemDescription = problemDescription;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public int getAffectDays() {
        return affectDays;
    }

    public int getChangeOrderProperty() {
        return changeOrderProperty;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public Integer getCompleteStage() {
        return completeStage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getId() {
        return id;
    }

    public Long getOrderEngineerChangeId() {
        return orderEngineerChangeId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPassAcceptStage() {
        return passAcceptStage;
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

    public String getShutdownStartTime() {
        return shutdownStartTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setAffectDays(int affectDays) {
        this.affectDays = affectDays;
    }

    public void setChangeOrderProperty(int changeOrderProperty) {
        this.changeOrderProperty = changeOrderProperty;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setCompleteStage(Integer completeStage) {
        this.completeStage = completeStage;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderEngineerChangeId(Long orderEngineerChangeId) {
        this.orderEngineerChangeId = orderEngineerChangeId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPassAcceptStage(int passAcceptStage) {
        this.passAcceptStage = passAcceptStage;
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

    public void setShutdownStartTime(String shutdownStartTime) {
        this.shutdownStartTime = shutdownStartTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

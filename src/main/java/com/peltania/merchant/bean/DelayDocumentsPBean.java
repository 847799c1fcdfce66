/*
 * Collects thirteen values into one serializable object through a single constructor that sets
 * every field, after which getters and setters read or replace each value on its own. Times stay
 * as plain strings, and nothing here parses, compares or cross-checks them, so the caller decides
 * their format and keeps them consistent.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class DelayDocumentsPBean implements Serializable {

    private int comeFrom;
    private String userId;
    private String orderNo;
    private int changeOrderProperty;
    private int changeStage;
    private String createTime;
    /**
     * Held separately from postponeCompleteTime and affectDays. Nothing derives affectDays from
     * the two times, so a caller that changes one of these three must update the others itself.
     */
    private String originalCompleteTime;
    private String postponeCompleteTime;
    private int affectDays;
    private String postponeCause;
    private String additionalRemarks;
    /**
     * Boxed Long, so id and orderEngineerChangeId can be null while the int fields cannot. A
     * caller that unboxes a null one into a long gets a NullPointerException.
     */
    private Long id;
    private Long orderEngineerChangeId;

    /**
     * This is the only constructor, so the class has no no-argument form and every instance starts
     * with all fields assigned. createTime, originalCompleteTime and postponeCompleteTime are
     * three Strings in a row, so swapping two of them still compiles and silently stores each
     * value in the wrong field. The same holds for the int pair changeOrderProperty and
     * changeStage and for the two trailing Longs.
     */
    public DelayDocumentsPBean(int comeFrom, String userId, String orderNo, int changeOrderProperty, int changeStage, String createTime, String originalCompleteTime, String postponeCompleteTime, int affectDays, String postponeCause, String additionalRemarks, Long id, Long orderEngineerChangeId) {
        this.comeFrom = comeFrom;
        this.userId = userId;
        this.orderNo = orderNo;
        this.changeOrderProperty = changeOrderProperty;
        this.changeStage = changeStage;
        this.createTime = createTime;
        this.originalCompleteTime = originalCompleteTime;
        this.postponeCompleteTime = postponeCompleteTime;
        this.affectDays = affectDays;
        this.postponeCause = postponeCause;
        this.additionalRemarks = additionalRemarks;
        this.id = id;
        this.orderEngineerChangeId = orderEngineerChangeId;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getChangeOrderProperty() {
        return changeOrderProperty;
    }

    public void setChangeOrderProperty(int changeOrderProperty) {
        this.changeOrderProperty = changeOrderProperty;
    }

    public int getChangeStage() {
        return changeStage;
    }

    public void setChangeStage(int changeStage) {
        this.changeStage = changeStage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOriginalCompleteTime() {
        return originalCompleteTime;
    }

    public void setOriginalCompleteTime(String originalCompleteTime) {
        this.originalCompleteTime = originalCompleteTime;
    }

    public String getPostponeCompleteTime() {
        return postponeCompleteTime;
    }

    public void setPostponeCompleteTime(String postponeCompleteTime) {
        this.postponeCompleteTime = postponeCompleteTime;
    }

    public int getAffectDays() {
        return affectDays;
    }

    public void setAffectDays(int affectDays) {
        this.affectDays = affectDays;
    }

    public String getPostponeCause() {
        return postponeCause;
    }

    public void setPostponeCause(String postponeCause) {
        this.postponeCause = postponeCause;
    }

    public String getAdditionalRemarks() {
        return additionalRemarks;
    }

    public void setAdditionalRemarks(String additionalRemarks) {
        this.additionalRemarks = additionalRemarks;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrderEngineerChangeId() {
        return orderEngineerChangeId;
    }

    public void setOrderEngineerChangeId(Long orderEngineerChangeId) {
        this.orderEngineerChangeId = orderEngineerChangeId;
    }
}

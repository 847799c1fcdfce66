/*
 * Holds a userId and an int comeFrom together with one or more of several identifiers, chosen by
 * which of five constructors is used. Each constructor fills only its own subset, and the rest
 * keep Java defaults: 0 for the long and int fields and null for moduleId.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class DocumentListPBean implements Serializable {
    private String userId;
    private int comeFrom;

    private long id;
    private long orderEngineerChangeId;
    private long orderConstructionChangeDetailId;

    private String moduleId;
    private int stageFlag;

    /**
     * The first three constructors differ only in parameter order, so the order of arguments
     * decides which id is filled. (5L, "u", 1) sets id, ("u", 5L, 1) sets orderEngineerChangeId,
     * and (1, 5L, "u") sets orderConstructionChangeDetailId, while the other two ids stay 0.
     */
    public DocumentListPBean(long id, String userId, int comeFrom) {
        this.id = id;
        this.userId = userId;
        this.comeFrom = comeFrom;
    }

    public DocumentListPBean(String userId, long orderEngineerChangeId, int comeFrom) {
        this.orderEngineerChangeId = orderEngineerChangeId;
        this.userId = userId;
        this.comeFrom = comeFrom;
    }

    public DocumentListPBean(int comeFrom, long orderConstructionChangeDetailId, String userId) {
        this.orderConstructionChangeDetailId = orderConstructionChangeDetailId;
        this.userId = userId;
        this.comeFrom = comeFrom;
    }

    /**
     * Sets two ids, and the last two arguments come in the order orderEngineerChangeId, then id.
     */
    public DocumentListPBean(String userId, int comeFrom, long orderEngineerChangeId, long id) {
        this.orderEngineerChangeId = orderEngineerChangeId;
        this.userId = userId;
        this.comeFrom = comeFrom;
        this.id = id;
    }

    /**
     * The only constructor that sets moduleId and stageFlag. Its String second argument keeps it
     * from being confused with the four-argument one above.
     */
    public DocumentListPBean(String userId, String moduleId, int comeFrom, int stageFlag) {
        this.userId = userId;
        this.comeFrom = comeFrom;
        this.moduleId = moduleId;
        this.stageFlag = stageFlag;
    }

    /**
     * Setters&Getters
     */
    public int getComeFrom() {
        return comeFrom;
    }

    public long getId() {
        return id;
    }

    public String getModuleId() {
        return moduleId;
    }

    public long getOrderConstructionChangeDetailId() {
        return orderConstructionChangeDetailId;
    }

    public long getOrderEngineerChangeId() {
        return orderEngineerChangeId;
    }

    public int getStageFlag() {
        return stageFlag;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setOrderConstructionChangeDetailId(long orderConstructionChangeDetailId) {
        this.orderConstructionChangeDetailId = orderConstructionChangeDetailId;
    }

    public void setOrderEngineerChangeId(long orderEngineerChangeId) {
        this.orderEngineerChangeId = orderEngineerChangeId;
    }

    public void setStageFlag(int stageFlag) {
        this.stageFlag = stageFlag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Carries a userId plus, depending on the constructor chosen, either an organizeId or a project
 * and enterprise pair. Ids that no constructor sets stay null, and setters can fill them later.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class AttendanceUserInfoPBean implements Serializable {

    private Integer userId;
    private Integer organizeId;
    private Integer projectId;
    private Integer enterpriseId;

    /**
     * Only userId is set, and the other three ids are null.
     */
    public AttendanceUserInfoPBean(Integer userId) {
        this.userId = userId;
    }

    public AttendanceUserInfoPBean(Integer userId, Integer organizeId) {
        this.userId = userId;
        this.organizeId = organizeId;
    }

    /**
     * The argument order is userId, projectId, enterpriseId, and organizeId stays null. All three
     * parameters are Integers, so swapping projectId and enterpriseId compiles without error.
     */
    public AttendanceUserInfoPBean(Integer userId, Integer projectId, Integer enterpriseId) {
        this.userId = userId;
        this.projectId = projectId;
        this.enterpriseId = enterpriseId;
    }

    public Integer getEnterpriseId() {
        return enterpriseId;
    }

    public Integer getOrganizeId() {
        return organizeId;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setEnterpriseId(Integer enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setOrganizeId(Integer organizeId) {
        this.organizeId = organizeId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}

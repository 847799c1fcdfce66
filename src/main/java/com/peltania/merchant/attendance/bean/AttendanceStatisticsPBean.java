/*
 * Carries the four values of a statistics query: an enterprise, a project, a user and a clockMonth
 * string, all set at once by the single constructor.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class AttendanceStatisticsPBean implements Serializable {

    private Integer enterpriseId;
    private Integer projectId;
    private Integer userId;
    private String clockMonth;

    /**
     * No checks are made here. Any of the Integer ids may be null, and clockMonth is stored with
     * no format check, so its format is whatever the caller passes.
     */
    public AttendanceStatisticsPBean(Integer enterpriseId, Integer projectId, Integer userId, String clockMonth) {
        this.enterpriseId = enterpriseId;
        this.projectId = projectId;
        this.userId = userId;
        this.clockMonth = clockMonth;
    }

    public String getClockMonth() {
        return clockMonth;
    }

    public Integer getEnterpriseId() {
        return enterpriseId;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setClockMonth(String clockMonth) {
        this.clockMonth = clockMonth;
    }

    public void setEnterpriseId(Integer enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}

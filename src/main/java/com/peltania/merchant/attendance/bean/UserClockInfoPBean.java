/*
 * Holds a user id, a project id and an enterprise id, each a nullable Integer, plus an int flag.
 * The only constructor sets all four at once, and the setters can change them later.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class UserClockInfoPBean implements Serializable{
    /**
     * Boxed, so any of the three ids can be null, while dataFlag is a primitive that cannot be.
     */
    private Integer userId;
    private Integer projectId;
    private Integer enterpriseId;
    private int dataFlag;

    /**
     * Declaring this constructor removes Java's default no-arg constructor, so every instance
     * needs all four values. Int arguments are autoboxed into the Integer fields.
     */
    public UserClockInfoPBean(Integer userId, Integer projectId, Integer enterpriseId, int dataFlag) {
        this.userId = userId;
        this.projectId = projectId;
        this.enterpriseId = enterpriseId;
        this.dataFlag = dataFlag;
    }

    public int getDataFlag() {
        return dataFlag;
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

    public void setDataFlag(int dataFlag) {
        this.dataFlag = dataFlag;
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

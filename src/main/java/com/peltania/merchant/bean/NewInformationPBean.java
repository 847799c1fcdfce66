/*
 * Carries a user id, role type and source value, with an optional constructionMemberType. That
 * field is filled only by the four-argument constructor or its setter.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class NewInformationPBean implements Serializable{
    private String userId;
    private int roleTypeId;
    private int comeFrom;
    private int constructionMemberType;

    /**
     * Leaves constructionMemberType at 0, which cannot be told apart from an explicit 0 passed to
     * the other constructor.
     */
    public NewInformationPBean(String userId, int roleTypeId, int comeFrom) {
        this.userId = userId;
        this.roleTypeId = roleTypeId;
        this.comeFrom = comeFrom;
    }

    /**
     * Same as the three-argument form, plus constructionMemberType.
     */
    public NewInformationPBean(String userId, int roleTypeId, int comeFrom, int constructionMemberType) {
        this.userId = userId;
        this.roleTypeId = roleTypeId;
        this.comeFrom = comeFrom;
        this.constructionMemberType = constructionMemberType;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public int getConstructionMemberType() {
        return constructionMemberType;
    }

    public int getRoleTypeId() {
        return roleTypeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setConstructionMemberType(int constructionMemberType) {
        this.constructionMemberType = constructionMemberType;
    }

    public void setRoleTypeId(int roleTypeId) {
        this.roleTypeId = roleTypeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

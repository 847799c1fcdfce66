/*
 * Carries six boxed Integer ids for one delete request: a deleteType alongside project,
 * enterprise, organize, role and user ids, all set together by the single constructor.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class DeleteOrganizeOrRolePBean implements Serializable {

    private Integer projectId;
    /**
     * Stored as given and never read inside this class, so nothing here ties its value to which of
     * the other ids must be present.
     */
    private Integer deleteType;
    private Integer enterpriseId;
    private Integer organizeId;
    private Integer roleId;
    private Integer userId;

    /**
     * Every argument is an Integer and may be null. Because all six share a type, passing them in
     * the wrong order still compiles, so the order projectId, deleteType, enterpriseId,
     * organizeId, roleId, userId must be matched by hand.
     */
    public DeleteOrganizeOrRolePBean(Integer projectId, Integer deleteType, Integer enterpriseId,
                                     Integer organizeId, Integer roleId, Integer userId) {
        this.projectId = projectId;
        this.deleteType = deleteType;
        this.enterpriseId = enterpriseId;
        this.organizeId = organizeId;
        this.roleId = roleId;
        this.userId = userId;
    }

    public Integer getDeleteType() {
        return deleteType;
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

    public Integer getRoleId() {
        return roleId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setDeleteType(Integer deleteType) {
        this.deleteType = deleteType;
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

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}

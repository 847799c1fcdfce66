/*
 * Bundles project, enterprise, organize and role ids with a user id as a parameter object,
 * optionally with organize and role names. It can be built only through its two constructors.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UpdateDepartmentPBean implements Serializable {
    private Integer projectId;
    private Integer enterpriseId;
    private Integer organizeId;
    private String organizeName;
    private Integer roleId;
    private String roleName;
    private Integer userId;

    /**
     * Leaves organizeName and roleName null.
     */
    public UpdateDepartmentPBean(Integer projectId, Integer enterpriseId, Integer organizeId, Integer roleId, Integer userId) {
        this.projectId = projectId;
        this.enterpriseId = enterpriseId;
        this.organizeId = organizeId;
        this.roleId = roleId;
        this.userId = userId;
    }

    /**
     * Takes roleName before organizeName, the reverse of the field order; both are Strings, so
     * swapped arguments still compile.
     */
    public UpdateDepartmentPBean(Integer projectId, Integer enterpriseId, String roleName, String organizeName, Integer organizeId, Integer roleId, Integer userId) {
        this.projectId = projectId;
        this.enterpriseId = enterpriseId;
        this.organizeId = organizeId;
        this.organizeName = organizeName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.userId = userId;
    }
}

/*
 * Serializable holder for a new role's name, the project it belongs to, the user id and,
 * optionally, the department it sits under. The two constructors differ only in whether the
 * department id is supplied.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

/**
 * 新建角色
 */
public class AddRolePBean implements Serializable{
	private Integer projectId;
	private Integer organizeId;
    private Integer userId;
    private String roleName;
    /**
     * This form ties the role to a department as well as a project.
     */
    public AddRolePBean(Integer projectId,Integer organizeId, Integer userId, String roleName) {
		super();
		this.projectId = projectId;
		this.organizeId = organizeId;
		this.userId = userId;
		this.roleName = roleName;
	}
    
    /**
     * organizeId is not assigned here, so it stays null and the role carries only a project and a
     * user.
     */
    public AddRolePBean(Integer projectId, Integer userId, String roleName) {
        this.projectId = projectId;
        this.userId = userId;
        this.roleName = roleName;
    }
    
	public Integer getOrganizeId() {
		return organizeId;
	}
	public Integer getProjectId() {
		return projectId;
	}
	public String getRoleName() {
		return roleName;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setOrganizeId(Integer organizeId) {
		this.organizeId = organizeId;
	}
	public void setProjectId(Integer projectId) {
		this.projectId = projectId;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}

/*
 * Serializable holder for a set of users plus the project, enterprise, department and role ids
 * they are added under. The ids are boxed Integers, so any one of them can be null when that
 * target does not apply.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 添加人员
 */
public class AddPersonPBean implements Serializable {
   private Integer projectId; //项目id
   private Integer enterpriseId; //企业id
   private Integer organizeId; //部门id
   private Integer roleId; //角色id 
   private List<Integer> userIdList; //用户id列表
   
   public AddPersonPBean(Integer projectId, Integer enterpriseId, Integer organizeId, Integer roleId,
			List<Integer> userIdList) {
		this.projectId = projectId;
		this.enterpriseId = enterpriseId;
		this.organizeId = organizeId;
		this.roleId = roleId;
		// The list reference is stored as given, so later changes the caller makes to it show
		// through getUserIdList.
		this.userIdList = userIdList;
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
	public List<Integer> getUserIdList() {
		return userIdList;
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
	public void setUserIdList(List<Integer> userIdList) {
		this.userIdList = userIdList;
	}
}

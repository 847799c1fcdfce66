/*
 * Serializable holder for the enterprise id, the user id and a new department name, all set by the
 * constructor and changeable through setters.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

/**
 * 添加企业部门
 */
public class AddEnterpriseOrganizePBean implements Serializable {
	private int enterpriseId;
	private int userId;
	private String organizeName;
	/**
	 * No empty constructor is declared, so every instance is created with all three values.
	 */
	public AddEnterpriseOrganizePBean(int enterpriseId, int userId, String organizeName) {
		super();
		this.enterpriseId = enterpriseId;
		this.userId = userId;
		this.organizeName = organizeName;
	}
	public int getEnterpriseId() {
		return enterpriseId;
	}
	public String getOrganizeName() {
		return organizeName;
	}
	public int getUserId() {
		return userId;
	}
	public void setEnterpriseId(int enterpriseId) {
		this.enterpriseId = enterpriseId;
	}
	public void setOrganizeName(String organizeName) {
		this.organizeName = organizeName;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
}

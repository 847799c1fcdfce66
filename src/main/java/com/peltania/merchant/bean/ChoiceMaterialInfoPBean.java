/*
 * Carries a user id, a material id, an order number and a request source for one
 * material-selection request, all set by the single constructor.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

/**
 * 选取物料信息
 */

public class ChoiceMaterialInfoPBean implements Serializable {

	private String userId;
	private int materialId;        // 物料Id
	private String orderNo;        // 订单Id
	private int comeFrom;          // 请求来源

	/**
	 * Stores the arguments as given, with no check on null strings or id range. The int materialId
	 * sits between userId and orderNo in the argument order.
	 */
	public ChoiceMaterialInfoPBean(String userId, int materialId, String orderNo, int comeFrom) {
		this.userId = userId;
		this.materialId = materialId;
		this.orderNo = orderNo;
		this.comeFrom = comeFrom;
	}

	public int getComeFrom() {
		return comeFrom;
	}

	public int getMaterialId() {
		return materialId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getUserId() {
		return userId;
	}

	public void setComeFrom(int comeFrom) {
		this.comeFrom = comeFrom;
	}

	public void setMaterialId(int materialId) {
		this.materialId = materialId;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}

/*
 * Holds request values for a batch-list call: a user id, an order number, up to three optional int
 * codes, each filled by a different constructor, and a scan type that only its setter fills.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class BatchListPBean implements Serializable{

	private String userId;
	private String orderNo;
	private int deliveryOrderType;
	private int comeFrom;// 请求来源
	private int budgetOrderStatus;
	/**
	 * No constructor sets this field, so it reads 0 until setScanType is called.
	 */
	private int scanType; //扫描类型
	
	/**
	 * Leaves deliveryOrderType, budgetOrderStatus and scanType at 0.
	 */
	public BatchListPBean(String userId, String orderNo, int comeFrom) {
		this.userId = userId;
		this.orderNo = orderNo;
		this.comeFrom = comeFrom;
	}
	/**
	 * The leading int keeps this signature distinct: new BatchListPBean(2, "u", "o", 1) sets
	 * deliveryOrderType 2 and comeFrom 1, and leaves budgetOrderStatus at 0.
	 */
	public BatchListPBean(int deliveryOrderType,String userId, String orderNo, int comeFrom) {
		this.userId = userId;
		this.orderNo = orderNo;
		this.deliveryOrderType = deliveryOrderType;
		this.comeFrom = comeFrom;
	}
	/**
	 * A call shaped (String, String, int, int) resolves here, so its third argument becomes
	 * budgetOrderStatus, never deliveryOrderType.
	 */
	public BatchListPBean(String userId, String orderNo, int budgetOrderStatus, int comeFrom) {
		this.userId = userId;
		this.orderNo = orderNo;
		this.comeFrom = comeFrom;
		this.budgetOrderStatus = budgetOrderStatus;
	}
	public int getBudgetOrderStatus() {
		return budgetOrderStatus;
	}
	public int getComeFrom() {
		return comeFrom;
	}
	public int getDeliveryOrderType() {
		return deliveryOrderType;
	}
	public String getOrderNo() {
		return orderNo;
	}

	public int getScanType() {
		return scanType;
	}

	public String getUserId() {
		return userId;
	}
	public void setBudgetOrderStatus(int budgetOrderStatus) {
		this.budgetOrderStatus = budgetOrderStatus;
	}
	public void setComeFrom(int comeFrom) {
		this.comeFrom = comeFrom;
	}
	public void setDeliveryOrderType(int deliveryOrderType) {
		this.deliveryOrderType = deliveryOrderType;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setScanType(int scanType) {
		this.scanType = scanType;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	
}

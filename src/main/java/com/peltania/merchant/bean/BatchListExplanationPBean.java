/*
 * Carries a user id, an order number, a disclosure-type code and a request-source code as one
 * Serializable request object.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

/**
 * 交底文件  传输参数
 */
public class BatchListExplanationPBean implements Serializable {
	private String userId;          // 用户Id
	private String orderNo;         // 订单Id
	private int disclosureType;     // 交底文件类型
	private int comeFrom;           // 请求来源

	/**
	 * Takes all four values at once and checks none of them, so null strings or any int code are
	 * stored as given.
	 */
	public BatchListExplanationPBean(String userId, String orderNo, int disclosureType, int comeFrom) {
		this.userId = userId;
		this.orderNo = orderNo;
		this.disclosureType = disclosureType;
		this.comeFrom = comeFrom;
	}

	public int getComeFrom() {
		return comeFrom;
	}

	public int getDisclosureType() {
		return disclosureType;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * The setters let any field change after construction, so one instance can be reused for a
	 * different request.
	 */
	public void setComeFrom(int comeFrom) {
		this.comeFrom = comeFrom;
	}

	public void setDisclosureType(int disclosureType) {
		this.disclosureType = disclosureType;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}

/*
 * Holds the values for a budget-cancel request. The constructor sets the user, the order number,
 * the budget order id and the source, while an optional batch id is set separately.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

/**
 * 撤销预算单
 */
public class CancelBudgetPBean implements Serializable {
	
	private String userId;              // 用户Id
	private String orderNo;             // 订单Id
	private int budgetOrderId;          // 预算单Id
	/**
	 * Boxed so it can be absent, and it stays null until setBatchId is called.
	 */
	private Integer batchId;            // 批次Id
	private int comeFrom;               // 请求来源

	public CancelBudgetPBean(String userId, String orderNo, int budgetOrderId, int comeFrom) {
		this.userId = userId;
		this.orderNo = orderNo;
		this.budgetOrderId = budgetOrderId;
		this.comeFrom = comeFrom;
	}

	/**
	 * May return null, and unboxing that result into an int throws NullPointerException.
	 */
	public Integer getBatchId() {
		return batchId;
	}

	public int getBudgetOrderId() {
		return budgetOrderId;
	}

	public int getComeFrom() {
		return comeFrom;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getUserId() {
		return userId;
	}

	public void setBatchId(Integer batchId) {
		this.batchId = batchId;
	}

	public void setBudgetOrderId(int budgetOrderId) {
		this.budgetOrderId = budgetOrderId;
	}

	public void setComeFrom(int comeFrom) {
		this.comeFrom = comeFrom;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}

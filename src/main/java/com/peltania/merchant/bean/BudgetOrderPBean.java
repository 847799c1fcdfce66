/*
 * Packs a user id, a budget order id, a batch id, paging values and a request source into one
 * Serializable request object.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

/**
 * 获取预算单信息  传输参数
 */
public class BudgetOrderPBean implements Serializable{

	private String userId;
	private int budgetOrderId;
	private int batchId;
	/**
	 * rows and page are stored as passed, and nothing here rejects zero or negative values.
	 */
	private int rows;
	private int page;
	private int comeFrom;
	
	/**
	 * Five of the six parameters are ints, so swapped arguments still compile: new
	 * BudgetOrderPBean("u", 5, 2, 10, 1, 3) yields budgetOrderId 5, batchId 2, rows 10, page 1 and
	 * comeFrom 3.
	 */
	public BudgetOrderPBean(String userId, int budgetOrderId, int batchId,int rows ,int page , int comeFrom) {
		this.userId = userId;
		this.budgetOrderId = budgetOrderId;
		this.comeFrom = comeFrom;
		this.batchId = batchId;
		this.rows = rows;
		this.page = page;
	}

	public int getBatchId() {
		return batchId;
	}

	public int getBudgetOrderId() {
		return budgetOrderId;
	}


	public int getComeFrom() {
		return comeFrom;
	}

	public int getPage() {
		return page;
	}

	public int getRows() {
		return rows;
	}

	public String getUserId() {
		return userId;
	}

	public void setBatchId(int batchId) {
		this.batchId = batchId;
	}

	public void setBudgetOrderId(int budgetOrderId) {
		this.budgetOrderId = budgetOrderId;
	}


	public void setComeFrom(int comeFrom) {
		this.comeFrom = comeFrom;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}

/*
 * Carries a batch list response as a String code and a list of entries. Each entry ties a batch
 * label and batch id to a budget order id, that order's status and an order number, through plain
 * getters and setters.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提报订单查询对应批次列表请求结果实体
 * 包：com.peltania.merchant.bean
 * 类名：BatchListBean.java
 */
public class BatchListBean implements Serializable {
	/**
	 * code is a String, so callers compare it with equals. The class has no field for a message
	 * text.
	 */
	private String       code;
	private List<DataEntity> data;

	public String getCode() {
		return code;
	}

	public List<DataEntity> getData() {
		return data;
	}

	public void setCode( String code ) {
		this.code = code;
	}

	public void setData( List<DataEntity> data ) {
		this.data = data;
	}

	public static class DataEntity implements Serializable{
		private String batch;
		/**
		 * batch holds the String label and batchId its int id. All the int fields read 0 when not
		 * set.
		 */
		private int    batchId;
		private int    budgetOrderId;
		private int    budgetOrderStatus;
		private String orderNo;

		public String getBatch() {
			return batch;
		}

		public int getBatchId() {
			return batchId;
		}

		public int getBudgetOrderId() {
			return budgetOrderId;
		}

		public int getBudgetOrderStatus() {
			return budgetOrderStatus;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public void setBatch( String batch ) {
			this.batch = batch;
		}

		public void setBatchId( int batchId ) {
			this.batchId = batchId;
		}

		public void setBudgetOrderId( int budgetOrderId ) {
			this.budgetOrderId = budgetOrderId;
		}

		public void setBudgetOrderStatus( int budgetOrderStatus ) {
			this.budgetOrderStatus = budgetOrderStatus;
		}

		public void setOrderNo( String orderNo ) {
			this.orderNo = orderNo;
		}
	}
}

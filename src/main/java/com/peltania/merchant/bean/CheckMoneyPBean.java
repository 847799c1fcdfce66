/*
 * Carries the values of a fund request: user, order number, payment and deal codes, a boxed
 * amount, an applicant note, a pay method, a pay count and a request source. The no-arg
 * constructor leaves every field at its default so setters can fill it, while the full constructor
 * sets all nine fields in one call.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

/**
 * 资金申请  接口传输对象
 */
public class CheckMoneyPBean implements Serializable {
	private String userId;                  // 用户Id
	private String orderNo;                 // 订单Id
	private int payType;                    // 付款方式
	private int dealType;                   // 交易类型
	/**
	 * A boxed Double so an amount can be absent, and it stays null when none is supplied.
	 */
	private Double amount;                  // 金额
	private String applicantNote;     		// 申请说明
	private int payMethod;                  // 支付方式
	private int payFrequency;               // 支付次数
	private int comeFrom;                       // 请求来源

	public CheckMoneyPBean() {
	}

	/**
	 * Five int parameters sit in one call, so a swapped order still compiles and stores codes in
	 * the wrong fields.
	 */
	public CheckMoneyPBean(String userId, String orderNo, int payType, int dealType, Double amount, String applicantNote, int payMethod, int payFrequency, int comeFrom) {
		this.userId = userId;
		this.orderNo = orderNo;
		this.payType = payType;
		this.dealType = dealType;
		// A null argument leaves the field at its default null, and a non-null one is stored as
		// is.
		if (amount != null) {
			this.amount = amount;
		}
		this.applicantNote = applicantNote;
		this.payMethod = payMethod;
		this.payFrequency = payFrequency;
		this.comeFrom = comeFrom;
	}

	/**
	 * Can return null, and unboxing that into a double throws NullPointerException.
	 */
	public Double getAmount() {
		return amount;
	}

	public String getApplicantNote() {
		return applicantNote;
	}

	public int getComeFrom() {
		return comeFrom;
	}

	public int getDealType() {
		return dealType;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public int getPayFrequency() {
		return payFrequency;
	}

	public int getPayMethod() {
		return payMethod;
	}

	public int getPayType() {
		return payType;
	}

	public String getUserId() {
		return userId;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setApplicantNote(String applicantNote) {
		this.applicantNote = applicantNote;
	}

	public void setComeFrom(int comeFrom) {
		this.comeFrom = comeFrom;
	}

	public void setDealType(int dealType) {
		this.dealType = dealType;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPayFrequency(int payFrequency) {
		this.payFrequency = payFrequency;
	}

	public void setPayMethod(int payMethod) {
		this.payMethod = payMethod;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}

/*
 * Models a fund-check list response: a status code, its text and a list of money records. Each
 * record carries an amount, applicant details, notes, an audit status, a creation time and int
 * codes for deal type, pay method and pay type. Each class uses the implicit no-arg constructor
 * and is filled through setters.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 资金核实列表  返回参数
 */

public class CheckMoneyListBean implements Serializable {
	private int code;
	private String codeText;
	/**
	 * Null until set and held by reference, so a caller that changes the list afterwards changes
	 * what this bean returns.
	 */
	private List<MoneyRecord> data;

	public int getCode() {
		return code;
	}

	public String getCodeText() {
		return codeText;
	}

	public List<MoneyRecord> getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCodeText(String codeText) {
		this.codeText = codeText;
	}

	public void setData(List<MoneyRecord> data) {
		this.data = data;
	}

	public static class MoneyRecord implements Serializable {

		/**
		 * The amount is a String here but a Double in CheckMoneyPBean, so moving a value between
		 * them needs Double.parseDouble or String.valueOf, and parsing non-numeric text throws
		 * NumberFormatException.
		 */
		private String amount;
		private String applicantId;
		private String applicantName;
		private String applicantNote;
		/**
		 * auditStatus and the other int codes read 0 when never set, which cannot be told apart
		 * from a real 0.
		 */
		private int auditStatus;
		private String createTime;
		private int dealType;
		private String note;
		private int payMethod;
		private int payType;

		public String getAmount() {
			return amount;
		}

		public String getApplicantId() {
			return applicantId;
		}

		public String getApplicantName() {
			return applicantName;
		}

		public String getApplicantNote() {
			return applicantNote;
		}

		public int getAuditStatus() {
			return auditStatus;
		}

		public String getCreateTime() {
			return createTime;
		}

		public int getDealType() {
			return dealType;
		}

		public String getNote() {
			return note;
		}

		public int getPayMethod() {
			return payMethod;
		}

		public int getPayType() {
			return payType;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setApplicantId(String applicantId) {
			this.applicantId = applicantId;
		}

		public void setApplicantName(String applicantName) {
			this.applicantName = applicantName;
		}

		public void setApplicantNote(String applicantNote) {
			this.applicantNote = applicantNote;
		}

		public void setAuditStatus(int auditStatus) {
			this.auditStatus = auditStatus;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setDealType(int dealType) {
			this.dealType = dealType;
		}

		public void setNote(String note) {
			this.note = note;
		}

		public void setPayMethod(int payMethod) {
			this.payMethod = payMethod;
		}

		public void setPayType(int payType) {
			this.payType = payType;
		}
	}
}

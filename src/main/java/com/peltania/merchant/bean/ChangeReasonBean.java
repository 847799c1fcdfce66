/*
 * Models a response made of a status code, its text and a list of change-reason records, each with
 * an applicant, a creation time, the submitted reasons and two int ids. Both classes have only the
 * implicit no-arg constructor and are filled through setters.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class ChangeReasonBean implements Serializable {
	private int code;
	private String codeText;
	/**
	 * Null until set, and the list is stored by reference without copying.
	 */
	private List<ChangeReason> data;

	public int getCode() {
		return code;
	}

	public String getCodeText() {
		return codeText;
	}

	public List<ChangeReason> getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCodeText(String codeText) {
		this.codeText = codeText;
	}

	public void setData(List<ChangeReason> data) {
		this.data = data;
	}

	/**
	 * Must stay Serializable so that serializing the outer object can write each element of data.
	 */
	public static class ChangeReason implements Serializable {

		private String applicantId;
		private String applicantName;
		private String createTime;
		private int id;
		/**
		 * An int here, while ChangePersonalizationProjectBean.ProjectItem keeps the same id as a
		 * long.
		 */
		private int orderEngineerChangeId;
		private String submitReasons;

		public String getApplicantId() {
			return applicantId;
		}

		public String getApplicantName() {
			return applicantName;
		}

		public String getCreateTime() {
			return createTime;
		}

		public int getId() {
			return id;
		}

		public int getOrderEngineerChangeId() {
			return orderEngineerChangeId;
		}

		public String getSubmitReasons() {
			return submitReasons;
		}

		public void setApplicantId(String applicantId) {
			this.applicantId = applicantId;
		}

		public void setApplicantName(String applicantName) {
			this.applicantName = applicantName;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setOrderEngineerChangeId(int orderEngineerChangeId) {
			this.orderEngineerChangeId = orderEngineerChangeId;
		}

		public void setSubmitReasons(String submitReasons) {
			this.submitReasons = submitReasons;
		}
	}
}

/*
 * Models a response made of a status code, its text and a summary whose list holds one item per
 * changed project, with product and personalization quantities, unit prices and totals. The outer
 * class, ProjectSummary and ProjectItem each keep plain fields behind getters and setters and
 * declare no constructor, so each is built empty and filled field by field. No code here computes
 * a total, and every amount holds whatever value was set.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class ChangePersonalizationProjectBean implements Serializable{
	private int code;
	private String codeText;
	/**
	 * Null until setData is called, so callers must check it before reading the list or the total.
	 */
	private ProjectSummary data;

	/**
	 * Reads 0 until set, so a 0 cannot be told apart from a code that was never filled.
	 */
	public int getCode() {
		return code;
	}

	public String getCodeText() {
		return codeText;
	}

	public ProjectSummary getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCodeText(String codeText) {
		this.codeText = codeText;
	}

	public void setData(ProjectSummary data) {
		this.data = data;
	}

	/**
	 * Implements Serializable because serializing the outer object walks through ProjectSummary
	 * into every list item, and a non-serializable element would make ObjectOutputStream throw
	 * NotSerializableException.
	 */
	public static class ProjectItem implements Serializable {
		private String applicantId;
		private String applicantName;
		private String changeProjectName;
		/**
		 * Times are held as plain strings, with no parsing or format check here.
		 */
		private String createTime;
		/**
		 * Ids in this class are longs, unlike the int ids in ChangeReasonBean.ChangeReason, so
		 * moving orderEngineerChangeId between them needs a narrowing cast that drops values
		 * beyond int range.
		 */
		private long id;
		/**
		 * Quantities are ints and prices are doubles. individuationProjectTotal is not derived
		 * from amount times unit price, so an amount of 3 at 12.5 reads 37.5 only if the setter
		 * was given 37.5.
		 */
		private int individuationProjectAmount;
		private double individuationProjectTotal;
		private String individuationProjectUnit;
		private double individuationProjectUnitPrice;
		private double materialTotalAmount;
		private String modifyTime;
		private long orderConstructionDesignChangeDetailId;
		private long orderEngineerChangeId;
		/**
		 * The product fields mirror the personalization fields: productTotal is stored apart from
		 * productAmount and productUnitPrice.
		 */
		private int productAmount;
		private String productModel;
		private String productName;
		private String productSpecification;
		private double productTotal;
		private String productUnit;
		private double productUnitPrice;
		/**
		 * projectTotalAmount and materialTotalAmount are likewise set directly and never
		 * recomputed from the other amounts.
		 */
		private double projectTotalAmount;
		private String submitReasons;
		private String title;

		public String getApplicantId() {
			return applicantId;
		}

		public String getApplicantName() {
			return applicantName;
		}

		public String getChangeProjectName() {
			return changeProjectName;
		}

		public String getCreateTime() {
			return createTime;
		}

		public long getId() {
			return id;
		}

		public int getIndividuationProjectAmount() {
			return individuationProjectAmount;
		}

		public double getIndividuationProjectTotal() {
			return individuationProjectTotal;
		}

		public String getIndividuationProjectUnit() {
			return individuationProjectUnit;
		}

		public double getIndividuationProjectUnitPrice() {
			return individuationProjectUnitPrice;
		}

		public double getMaterialTotalAmount() {
			return materialTotalAmount;
		}

		public String getModifyTime() {
			return modifyTime;
		}

		public long getOrderConstructionDesignChangeDetailId() {
			return orderConstructionDesignChangeDetailId;
		}

		public long getOrderEngineerChangeId() {
			return orderEngineerChangeId;
		}

		public int getProductAmount() {
			return productAmount;
		}

		public String getProductModel() {
			return productModel;
		}

		public String getProductName() {
			return productName;
		}

		public String getProductSpecification() {
			return productSpecification;
		}

		public double getProductTotal() {
			return productTotal;
		}

		public String getProductUnit() {
			return productUnit;
		}

		public double getProductUnitPrice() {
			return productUnitPrice;
		}

		public double getProjectTotalAmount() {
			return projectTotalAmount;
		}

		public String getSubmitReasons() {
			return submitReasons;
		}

		public String getTitle() {
			return title;
		}

		public void setApplicantId(String applicantId) {
			this.applicantId = applicantId;
		}

		public void setApplicantName(String applicantName) {
			this.applicantName = applicantName;
		}

		public void setChangeProjectName(String changeProjectName) {
			this.changeProjectName = changeProjectName;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setId(long id) {
			this.id = id;
		}

		public void setIndividuationProjectAmount(int individuationProjectAmount) {
			this.individuationProjectAmount = individuationProjectAmount;
		}

		public void setIndividuationProjectTotal(double individuationProjectTotal) {
			this.individuationProjectTotal = individuationProjectTotal;
		}

		public void setIndividuationProjectUnit(String individuationProjectUnit) {
			this.individuationProjectUnit = individuationProjectUnit;
		}

		public void setIndividuationProjectUnitPrice(double individuationProjectUnitPrice) {
			this.individuationProjectUnitPrice = individuationProjectUnitPrice;
		}

		public void setMaterialTotalAmount(double materialTotalAmount) {
			this.materialTotalAmount = materialTotalAmount;
		}

		public void setModifyTime(String modifyTime) {
			this.modifyTime = modifyTime;
		}

		public void setOrderConstructionDesignChangeDetailId(long orderConstructionDesignChangeDetailId) {
			this.orderConstructionDesignChangeDetailId = orderConstructionDesignChangeDetailId;
		}

		public void setOrderEngineerChangeId(long orderEngineerChangeId) {
			this.orderEngineerChangeId = orderEngineerChangeId;
		}

		public void setProductAmount(int productAmount) {
			this.productAmount = productAmount;
		}

		public void setProductModel(String productModel) {
			this.productModel = productModel;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public void setProductSpecification(String productSpecification) {
			this.productSpecification = productSpecification;
		}

		public void setProductTotal(double productTotal) {
			this.productTotal = productTotal;
		}

		public void setProductUnit(String productUnit) {
			this.productUnit = productUnit;
		}

		public void setProductUnitPrice(double productUnitPrice) {
			this.productUnitPrice = productUnitPrice;
		}

		public void setProjectTotalAmount(double projectTotalAmount) {
			this.projectTotalAmount = projectTotalAmount;
		}

		public void setSubmitReasons(String submitReasons) {
			this.submitReasons = submitReasons;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * Pairs the item list with a separate totalAmount that is never reconciled with it, so summing
	 * dataList may give a different figure from the stored total.
	 */
	public static class ProjectSummary implements Serializable {
		/**
		 * Kept by reference exactly as handed to setDataList, so later changes made through that
		 * list show here.
		 */
		private List<ProjectItem> dataList;
		private double totalAmount;

		public List<ProjectItem> getDataList() {
			return dataList;
		}

		public double getTotalAmount() {
			return totalAmount;
		}

		public void setDataList(List<ProjectItem> dataList) {
			this.dataList = dataList;
		}

		public void setTotalAmount(double totalAmount) {
			this.totalAmount = totalAmount;
		}
	}
}

/*
 * Models a material-list response: a status code, its text and a list of material items. Each item
 * has an int id, a name, a model, a category, a specification and an image link string. Both
 * classes are filled through setters after the implicit no-arg constructor.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询物料信息列表 返回参数
 */
public class ChoiceMaterialListBean implements Serializable {

	private int code;
	private String codeText;
	/**
	 * Null until setData is called, and held by reference rather than copied.
	 */
	private List<MaterialItem> data;

	public int getCode() {
		return code;
	}

	public String getCodeText() {
		return codeText;
	}

	public List<MaterialItem> getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCodeText(String codeText) {
		this.codeText = codeText;
	}

	public void setData(List<MaterialItem> data) {
		this.data = data;
	}

	/**
	 * Serializable so the whole response, list elements included, can go through Java
	 * serialization.
	 */
	public static class MaterialItem implements Serializable {

		private int id;
		private String commodityName;
		private String model;
		private String category;
		private String specification;
		/**
		 * Stored as an unchecked string, and it is null if never set.
		 */
		private String commodityImgUrl;

		public String getCategory() {
			return category;
		}

		public String getCommodityImgUrl() {
			return commodityImgUrl;
		}

		public String getCommodityName() {
			return commodityName;
		}

		public int getId() {
			return id;
		}

		public String getModel() {
			return model;
		}

		public String getSpecification() {
			return specification;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public void setCommodityImgUrl(String commodityImgUrl) {
			this.commodityImgUrl = commodityImgUrl;
		}

		public void setCommodityName(String commodityName) {
			this.commodityName = commodityName;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setModel(String model) {
			this.model = model;
		}

		public void setSpecification(String specification) {
			this.specification = specification;
		}
	}
}

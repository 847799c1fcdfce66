/*
 * Models a response made of a status code, its text and a list of design-drawing entries. Each
 * entry names a changed project with a link string and three long ids that tie it to a design
 * project and to design-change records. Fields are filled through setters after the implicit
 * no-arg constructor.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class CheckDesignDrawingBean implements Serializable {
	private int code;
	private String codeText;
	/**
	 * Null until setData runs, so an empty list and a missing list are distinct states.
	 */
	private List<DesignDrawing> data;

	public int getCode() {
		return code;
	}

	public String getCodeText() {
		return codeText;
	}

	public List<DesignDrawing> getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCodeText(String codeText) {
		this.codeText = codeText;
	}

	public void setData(List<DesignDrawing> data) {
		this.data = data;
	}

	public static class DesignDrawing implements Serializable {

		private String changeProjectName;
		/**
		 * Kept as an opaque string, with no check here that it is a well-formed URL.
		 */
		private String changeProjectUrl;
		private long designProjectId;
		/**
		 * Long ids read 0 when never set, so 0 cannot be told apart from a missing value.
		 */
		private long orderConstructionDesignChangeDetailId;
		private long orderDesignChangeId;

		public String getChangeProjectName() {
			return changeProjectName;
		}

		public String getChangeProjectUrl() {
			return changeProjectUrl;
		}

		public long getDesignProjectId() {
			return designProjectId;
		}

		public long getOrderConstructionDesignChangeDetailId() {
			return orderConstructionDesignChangeDetailId;
		}

		public long getOrderDesignChangeId() {
			return orderDesignChangeId;
		}

		public void setChangeProjectName(String changeProjectName) {
			this.changeProjectName = changeProjectName;
		}

		public void setChangeProjectUrl(String changeProjectUrl) {
			this.changeProjectUrl = changeProjectUrl;
		}

		public void setDesignProjectId(long designProjectId) {
			this.designProjectId = designProjectId;
		}

		public void setOrderConstructionDesignChangeDetailId(long orderConstructionDesignChangeDetailId) {
			this.orderConstructionDesignChangeDetailId = orderConstructionDesignChangeDetailId;
		}

		public void setOrderDesignChangeId(long orderDesignChangeId) {
			this.orderDesignChangeId = orderDesignChangeId;
		}
	}
}

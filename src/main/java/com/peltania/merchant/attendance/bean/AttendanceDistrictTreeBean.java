/*
 * Holds a region tree: a code, its text and a list of top-level DistrictNode entries. Each node
 * carries an id, a name, a parent string and its own child list of the same type. DistrictNode
 * implements the pickerview library's IPickerViewData, so nodes can be handed straight to that
 * library's pickers.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;
import java.util.List;

public class AttendanceDistrictTreeBean implements Serializable{
	private int code;
	private String codeText;
	private List<DistrictNode> data;
	public int getCode() {
		return code;
	}

	public String getCodeText() {
		return codeText;
	}

	public List<DistrictNode> getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCodeText(String codeText) {
		this.codeText = codeText;
	}

	public void setData(List<DistrictNode> data) {
		this.data = data;
	}

	public static class DistrictNode implements com.bigkoo.pickerview.model.IPickerViewData, Serializable {
		private String id;
		private String name;
		private String parent;
		private List<DistrictNode> list;
		public String getId() {
			return id;
		}

		public List<DistrictNode> getList() {
			return list;
		}

		public String getName() {
			return name;
		}

		public String getParent() {
			return parent;
		}

		@Override
		public String getPickerViewText() {
			// The picker shows name; a null name is returned unchanged.
			return name;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setList(List<DistrictNode> list) {
			this.list = list;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setParent(String parent) {
			this.parent = parent;
		}
	}
}

/*
 * Carries a response with a numeric status code, its text and a list of dictionary items, each
 * with an id, a name and an int checked flag, through plain getters and setters.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class AdjustableJobListBean implements Serializable {
	private int code;
	private String codeText;
	private List<DictItem> data;

	public int getCode() {
		return code;
	}

	public String getCodeText() {
		return codeText;
	}

	public List<DictItem> getData() {
		return data;
	}

	public void setCode( int code ) {
		this.code = code;
	}

	public void setCodeText( String codeText ) {
		this.codeText = codeText;
	}

	public void setData( List<DictItem> data ) {
		this.data = data;
	}

	public static class DictItem implements Serializable {
		private int    id;
		private String dictName;
		/**
		 * checked is an int rather than a boolean and reads 0 when it was never set.
		 */
		private int checked;

		public int getChecked() {
			return checked;
		}

		public String getDictName() {
			return dictName;
		}

		public int getId() {
			return id;
		}

		public void setChecked( int checked ) {
			this.checked = checked;
		}

		public void setDictName( String dictName ) {
			this.dictName = dictName;
		}

		public void setId( int id ) {
			this.id = id;
		}
	}
}

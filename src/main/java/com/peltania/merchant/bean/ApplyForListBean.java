/*
 * Carries a response whose code is a String and whose data is a list of change order entries. Each
 * entry holds an audit status, property, stage, the confirmed designer and sponsor ids, a change
 * order number and a long id. Values pass through the getters and setters unchanged.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class ApplyForListBean implements Serializable {
	/**
	 * code is a String here, so callers compare it with equals rather than ==.
	 */
	private String code;
	private String codeText;
	private List<DataEntity> data;

	public String getCode() {
		return code;
	}

	public String getCodeText() {
		return codeText;
	}

	public List<DataEntity> getData() {
		return data;
	}

	public void setCode( String code ) {
		this.code = code;
	}

	public void setCodeText( String codeText ) {
		this.codeText = codeText;
	}

	public void setData( List<DataEntity> data ) {
		this.data = data;
	}

	public static class DataEntity implements Serializable {
		/**
		 * The three status-like fields are ints that default to 0 when absent, so an explicit 0
		 * cannot be told apart from a missing value.
		 */
		private int  auditStatus;
		private int  changeOrderProperty;
		private int  changeOrderStage;
		private String confirmedDesignerId;
		private String engineerChangeOrderNo;
		/**
		 * id is a long, while confirmedDesignerId and sponsorId are Strings.
		 */
		private long   id;
		private String sponsorId;

		public int getAuditStatus() {
			return auditStatus;
		}

		public int getChangeOrderProperty() {
			return changeOrderProperty;
		}

		public int getChangeOrderStage() {
			return changeOrderStage;
		}

		public String getConfirmedDesignerId() {
			return confirmedDesignerId;
		}

		public String getEngineerChangeOrderNo() {
			return engineerChangeOrderNo;
		}

		public long getId() {
			return id;
		}

		public String getSponsorId() {
			return sponsorId;
		}

		public void setAuditStatus( int auditStatus ) {
			this.auditStatus = auditStatus;
		}

		public void setChangeOrderProperty( int changeOrderProperty ) {
			this.changeOrderProperty = changeOrderProperty;
		}

		public void setChangeOrderStage( int changeOrderStage ) {
			this.changeOrderStage = changeOrderStage;
		}

		public void setConfirmedDesignerId( String confirmedDesignerId ) {
			this.confirmedDesignerId = confirmedDesignerId;
		}

		public void setEngineerChangeOrderNo( String engineerChangeOrderNo ) {
			this.engineerChangeOrderNo = engineerChangeOrderNo;
		}

		public void setId( long id ) {
			this.id = id;
		}

		public void setSponsorId( String sponsorId ) {
			this.sponsorId = sponsorId;
		}
	}
}

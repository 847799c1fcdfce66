/*
 * Carries a user id, a design-change detail id and a request source as one Serializable request
 * object.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class ChangeDesignImagePBean implements Serializable {
	private String userId;
	/**
	 * A boxed Long, so null is accepted and kept as given.
	 */
	private Long orderConstructionDesignChangeDetailId;
	private int comeFrom;

	/**
	 * Stores the arguments without checks; unboxing a null detail id from the getter into a long
	 * throws NullPointerException.
	 */
	public ChangeDesignImagePBean(String userId, Long orderConstructionDesignChangeDetailId, int comeFrom) {
		this.userId = userId;
		this.comeFrom = comeFrom;
		this.orderConstructionDesignChangeDetailId = orderConstructionDesignChangeDetailId;
	}

	public int getComeFrom() {
		return comeFrom;
	}

	public Long getOrderConstructionDesignChangeDetailId() {
		return orderConstructionDesignChangeDetailId;
	}

	public String getUserId() {
		return userId;
	}

	public void setComeFrom(int comeFrom) {
		this.comeFrom = comeFrom;
	}

	public void setOrderConstructionDesignChangeDetailId(Long orderConstructionDesignChangeDetailId) {
		this.orderConstructionDesignChangeDetailId = orderConstructionDesignChangeDetailId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}

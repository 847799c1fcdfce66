/*
 * Holds the parameters of one entrust submission: user, order, comeFrom, a receipts property, a
 * stage, a reason, an optional record id and a list of proof strings. Both constructors and setId
 * turn an id of 0 into null, so getId never returns 0. A null id means "no record id".
 */
package com.peltania.merchant.bean;

import java.util.List;

/**
 * 委托相关的参数信息
 */
public class EntrustInfo {

    private String userId;
    private String orderNo;
    private int comeFrom;

    //委托相关的参数信息
    private int receiptsProperty;
    /**
     * A boxed Long, so null means no stage was given.
     */
    private Long entrustStage;
    private String entrustReason;
    /**
     * The field is assigned in only four places, and none of them stores 0. It is null after the
     * seven-argument constructor, or after passing 0 to the eight-argument constructor or to
     * setId.
     */
    private Long id;
    /**
     * The caller's list reference is kept as is. Adding to or removing from that list later
     * changes what getEntrustProofList returns.
     */
    private List<String> entrustProofList;

    /**
     * The id argument must be non-null, because comparing it with 0 unboxes it. For example, an id
     * of 0 stores null and an id of 42 stores 42.
     */
    public EntrustInfo(String userId, String orderNo, int receiptsProperty, Long entrustStage
            , String entrustReason, Long id, List<String> entrustProofList, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.comeFrom = comeFrom;
        this.receiptsProperty = receiptsProperty;
        this.entrustStage = entrustStage;
        this.entrustReason = entrustReason;
        if (id == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
        this.entrustProofList = entrustProofList;
    }

    /**
     * Takes no id, so the id field keeps its default of null.
     */
    public EntrustInfo(String userId, String orderNo, int receiptsProperty, Long entrustStage
            , String entrustReason, List<String> entrustProofList, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.comeFrom = comeFrom;
        this.receiptsProperty = receiptsProperty;
        this.entrustStage = entrustStage;
        this.entrustReason = entrustReason;
        this.entrustProofList = entrustProofList;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    /**
     * Returns the same list instance that was passed in. It is not a copy.
     */
    public List<String> getEntrustProofList() {
        return entrustProofList;
    }

    public String getEntrustReason() {
        return entrustReason;
    }

    public Long getEntrustStage() {
        return entrustStage;
    }

    public Long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getReceiptsProperty() {
        return receiptsProperty;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setEntrustProofList(List<String> entrustProofList) {
        this.entrustProofList = entrustProofList;
    }

    public void setEntrustReason(String entrustReason) {
        this.entrustReason = entrustReason;
    }

    public void setEntrustStage(Long entrustStage) {
        this.entrustStage = entrustStage;
    }

    /**
     * Applies the same rule as the constructor: 0 becomes null, and any other value is stored. A
     * null argument throws NullPointerException during the comparison.
     */
    public void setId(Long id) {
        if (id == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReceiptsProperty(int receiptsProperty) {
        this.receiptsProperty = receiptsProperty;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

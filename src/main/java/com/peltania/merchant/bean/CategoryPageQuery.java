/*
 * Holds the parameters of a paged query: user, order number, optional big-category id, page, rows
 * and comeFrom. Two constructors differ only in whether the category id is supplied.
 */
package com.peltania.merchant.bean;

/**
 * 按大类分页查询的相关参数信息
 */
public class CategoryPageQuery {

    private String userId;
    private String orderNo;
    /**
     * This is an Integer, so null can mean "no category given", which is distinct from a category
     * id of 0.
     */
    private Integer bigCategoryId;
    /**
     * No bounds are enforced on page or rows. Zero or negative values are stored and returned as
     * given.
     */
    private int page;
    private int rows;
    private int comeFrom;

    /**
     * Leaves bigCategoryId null, so getBigCategoryId returns null until setBigCategoryId is
     * called.
     */
    public CategoryPageQuery(String userId, String orderNo, int page, int rows, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.page = page;
        this.rows = rows;
        this.comeFrom = comeFrom;
    }

    /**
     * The argument order is page before rows. Both are ints, so a swapped call compiles silently.
     */
    public CategoryPageQuery(String userId, String orderNo, Integer bigCategoryId, int page, int rows, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.bigCategoryId = bigCategoryId;
        this.page = page;
        this.rows = rows;
        this.comeFrom = comeFrom;
    }

    /**
     * May return null. Unboxing the result into an int on a null value throws
     * NullPointerException.
     */
    public Integer getBigCategoryId() {
        return bigCategoryId;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPage() {
        return page;
    }

    public int getRows() {
        return rows;
    }

    public String getUserId() {
        return userId;
    }

    public void setBigCategoryId(Integer bigCategoryId) {
        this.bigCategoryId = bigCategoryId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

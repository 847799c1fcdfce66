/*
 * Holds the parameters of a paged order query: user id, rows, page, order number and comeFrom. All
 * five are set by one constructor, and nothing is checked.
 */
package com.peltania.merchant.bean;

/**
 * 订单分页相关的参数信息
 */
public class OrderPageQuery {

    private String userId;
    /**
     * No bounds are enforced. Zero or negative rows and page values are stored as given.
     */
    private int rows;
    private int page;
    private String orderNo;
    private int comeFrom;

    /**
     * rows comes before page here, the reverse of CategoryPageQuery. Both are ints, so new
     * OrderPageQuery("u", 2, 10, ...) means 2 rows on page 10, not 10 rows on page 2.
     */
    public OrderPageQuery(String userId, int rows, int page, String orderNo, int comeFrom) {
        this.userId = userId;
        this.rows = rows;
        this.page = page;
        this.orderNo = orderNo;
        this.comeFrom = comeFrom;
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

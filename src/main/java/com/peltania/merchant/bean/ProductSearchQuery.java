/*
 * Holds the filters of a paged product search: user and order, attribute, category, commodity
 * code, brand, specification, model, keyword, page, rows and comeFrom. Three constructors fill
 * none, some or most of these. commodityCode is only set through its setter, and page and rows are
 * primitive ints here, so they always have a value.
 */
package com.peltania.merchant.bean;

public class ProductSearchQuery {

    private String userId;
    private String orderNo;
    private Integer attributeId;
    private Integer categoryId;
    /**
     * No constructor assigns this field. It is null until setCommodityCode is called.
     */
    private String commodityCode;
    private Integer brandId;
    private String specification;
    private String model;
    private String keyword;
    /**
     * A primitive int, so it cannot be null. It is 0 after the no-argument constructor, and no
     * bounds are checked.
     */
    private int page;
    private int rows;
    private int comeFrom;

    /**
     * Leaves page, rows and comeFrom at 0 and every reference field null. Set the values needed
     * through the setters before use.
     */
    public ProductSearchQuery() {
    }

    /**
     * Leaves brandId, specification, model, keyword and commodityCode null. attributeId comes
     * before categoryId, and both are Integers, so a swapped call compiles silently.
     */
    public ProductSearchQuery(String userId, String orderNo, Integer attributeId, Integer categoryId, int page, int rows, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.attributeId = attributeId;
        this.categoryId = categoryId;
        this.page = page;
        this.rows = rows;
        this.comeFrom = comeFrom;
    }

    /**
     * Fills every field except commodityCode. page comes before rows, and both are ints, so (…, 3,
     * 20, …) means page 3 with 20 rows.
     */
    public ProductSearchQuery(String userId, String orderNo, Integer attributeId, Integer categoryId, Integer brandId, String specification, String model, String keyword, int page, int rows, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.attributeId = attributeId;
        this.categoryId = categoryId;
        this.brandId = brandId;
        this.specification = specification;
        this.model = model;
        this.keyword = keyword;
        this.page = page;
        this.rows = rows;
        this.comeFrom = comeFrom;
    }

    public Integer getAttributeId() {
        return attributeId;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    /**
     * Returns null unless setCommodityCode was called.
     */
    public String getCommodityCode() {
        return commodityCode;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getModel() {
        return model;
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

    public String getSpecification() {
        return specification;
    }

    public String getUserId() {
        return userId;
    }

    public void setAttributeId(Integer attributeId) {
        this.attributeId = attributeId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setModel(String model) {
        this.model = model;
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

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

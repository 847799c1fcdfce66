/*
 * Holds the filters of a product query. These are user and order, packaging, attribute, big and
 * small category, brand, specification, model, keyword and comeFrom, plus an optional category id
 * and optional paging. The two constructors differ only in whether brand and the three text
 * filters are filled. Both leave categoryId, page and rows null, so those three are only set
 * through their setters.
 */
package com.peltania.merchant.bean;

/**
 * 商品相关的参数信息
 */
public class ProductQuery {

    private String userId;
    private String orderNo;
    /**
     * No constructor assigns this field. It stays null until setCategoryId is called.
     */
    private Integer categoryId;
    private Integer packaging;
    private Integer attributeId;
    private Integer bigCategoryId;
    private Integer smallCategoryId;
    private Integer brandId;
    private String specification;
    private String model;
    private String keyword;
    private int comeFrom;
    /**
     * The page (1-based) and its size for the paging screens; null (left out of the JSON) asks for
     * every match.
     */
    private Integer page;
    /**
     * Like page, this is boxed. Both constructors leave it null, and only setRows changes it.
     */
    private Integer rows;

    /**
     * Leaves brandId, specification, model, keyword, categoryId, page and rows null. packaging,
     * attributeId, bigCategoryId and smallCategoryId are four consecutive Integers, so their order
     * must be kept exactly.
     */
    public ProductQuery(String userId, String orderNo, Integer packaging, Integer attributeId, Integer bigCategoryId, Integer smallCategoryId, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.packaging = packaging;
        this.attributeId = attributeId;
        this.bigCategoryId = bigCategoryId;
        this.smallCategoryId = smallCategoryId;
        this.comeFrom = comeFrom;
    }

    /**
     * Adds brandId and the three text filters after the same leading arguments. specification,
     * model and keyword are consecutive Strings, so a mix-up compiles silently.
     */
    public ProductQuery(String userId, String orderNo, Integer packaging, Integer attributeId, Integer bigCategoryId, Integer smallCategoryId, Integer brandId, String specification, String model, String keyword, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.packaging = packaging;
        this.attributeId = attributeId;
        this.bigCategoryId = bigCategoryId;
        this.smallCategoryId = smallCategoryId;
        this.brandId = brandId;
        this.specification = specification;
        this.model = model;
        this.keyword = keyword;
        this.comeFrom = comeFrom;
    }

    public Integer getAttributeId() {
        return attributeId;
    }

    public Integer getBigCategoryId() {
        return bigCategoryId;
    }

    public Integer getBrandId() {
        return brandId;
    }

    /**
     * May return null, which is the default, because only setCategoryId writes this field.
     */
    public Integer getCategoryId() {
        return categoryId;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    /**
     * Returns null unless setPage was called. Unboxing a null result into an int throws
     * NullPointerException.
     */
    public Integer getPage() {
        return page;
    }

    public Integer getRows() {
        return rows;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    /**
     * May be null, which happens after the shorter constructor or when null was passed in.
     */
    public String getKeyword() {
        return keyword;
    }

    public String getModel() {
        return model;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Integer getPackaging() {
        return packaging;
    }

    public Integer getSmallCategoryId() {
        return smallCategoryId;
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

    public void setBigCategoryId(Integer bigCategoryId) {
        this.bigCategoryId = bigCategoryId;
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

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPackaging(Integer packaging) {
        this.packaging = packaging;
    }

    public void setSmallCategoryId(Integer smallCategoryId) {
        this.smallCategoryId = smallCategoryId;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

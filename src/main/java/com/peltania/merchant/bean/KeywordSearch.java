/*
 * Carries a keyword search request: the user id, the keyword string and an int comeFrom, all set
 * by the one constructor and each replaceable by its setter.
 */
package com.peltania.merchant.bean;

/**
 * 关键字查询
 */

public class KeywordSearch {

    private String userId;
    /**
     * Stored exactly as passed, with no trimming, splitting or null check here.
     */
    private String keywords;
    private int comeFrom;

    public KeywordSearch(String userId, String keywords, int comeFrom){
        this.userId =userId;
        this.keywords =keywords;
        this.comeFrom =comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

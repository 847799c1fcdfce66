/*
 * Carries a paged list request for a user: an int reminderType, page and rows values and comeFrom,
 * all given to the one constructor and each replaceable by its setter.
 */
package com.peltania.merchant.bean;

/**
 * 页面查询信息
 */
public class PageQuery {

    private String userId;
    private int reminderType;
    /**
     * page and rows are plain ints stored without any range check, so zero or negative values pass
     * through unchanged to whatever reads them.
     */
    private int page;
    private int rows;
    private int comeFrom;

    public PageQuery(String userId, int reminderType, int page, int rows, int comeFrom){
        this.userId =userId;
        this.reminderType =reminderType;
        this.page =page;
        this.rows =rows;
        this.comeFrom =comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public int getPage() {
        return page;
    }

    public int getReminderType() {
        return reminderType;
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

    public void setPage(int page) {
        this.page = page;
    }

    public void setReminderType(int reminderType) {
        this.reminderType = reminderType;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

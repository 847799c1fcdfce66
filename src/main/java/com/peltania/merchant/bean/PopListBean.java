/*
 * Holds a title, an int check value and two category ids, filled only through setters after the
 * implicit no-argument constructor. Until a setter runs, title is null and each int reads 0.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class PopListBean implements Serializable{
    private String title;
    private int check;
    private int bigId;
    private int smallCategoryId;

    public int getBigId() {
        return bigId;
    }

    public int getCheck() {
        return check;
    }

    public int getSmallCategoryId() {
        return smallCategoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setBigId(int bigId) {
        this.bigId = bigId;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public void setSmallCategoryId(int smallCategoryId) {
        this.smallCategoryId = smallCategoryId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

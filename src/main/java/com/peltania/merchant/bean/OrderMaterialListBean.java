/*
 * Holds a response with an int code, a text and a list of DataEntity items, each a category name
 * with an int id. The getter returns the stored list itself rather than a copy.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * OrderMaterialList
 * 大类列表
 */

public class OrderMaterialListBean implements Serializable{

    private int code;
    private String codeText;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * bigCategoryId is a primitive int, so an unset id reads as 0. The name and the id are set
     * separately, and nothing ties one to the other.
     */
    public static class DataEntity implements Serializable{

        private String bigCategory;
        private int bigCategoryId;

        public String getBigCategory() {
            return bigCategory;
        }

        public int getBigCategoryId() {
            return bigCategoryId;
        }

        public void setBigCategory(String bigCategory) {
            this.bigCategory = bigCategory;
        }

        public void setBigCategoryId(int bigCategoryId) {
            this.bigCategoryId = bigCategoryId;
        }
    }
}

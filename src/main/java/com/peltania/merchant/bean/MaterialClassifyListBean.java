/*
 * Only nests types: the outer class and DataEntity declare no fields, and CategoryListEntity holds
 * one category's id, its text and an int check.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class MaterialClassifyListBean implements Serializable {

    public static class DataEntity implements Serializable {

        public static class CategoryListEntity implements Serializable {

            private int categoryId;
            private String category;
            /**
             * The code here gives check no fixed set of values; it reads 0 until set.
             */
            private int check;

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public int getCheck() {
                return check;
            }

            public void setCheck(int check) {
                this.check = check;
            }
        }
    }
}

/*
 * Holds a paged list response with a String code and a PageData that carries pageNum, totalPage,
 * totalRecord and the PageItem rows. The classes only store and return values, so the page
 * counters are never derived from the list, and no check keeps pageNum within totalPage. Each
 * level is Serializable.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialListBean1 implements Serializable{

    /**
     * data : {"pageNum":0,"totalPage":0,"totalRecord":0,"list":[{"models":"12","quantity":"12","tradeName":"12"}]}
     * code : 0
     */

    private PageData data;
    /**
     * code is a String here, while several other response beans use an int code, so success checks
     * are written differently for each.
     */
    private String code;

    public PageData getData() {
        return this.data;
    }

    public String getCode() {
        return this.code;
    }

    public void setData(PageData data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class PageData implements Serializable {
        /**
         * pageNum : 0
         * totalPage : 0
         * totalRecord : 0
         * list : [{"models":"12","quantity":"12","tradeName":"12"}]
         */

        private int pageNum;
        private int totalPage;
        private int totalRecord;
        /**
         * Nothing ties list.size() to totalRecord or to the page counters; each value holds
         * whatever was set.
         */
        private List<PageItem> list;

        public int getPageNum() {
            return this.pageNum;
        }

        public int getTotalPage() {
            return this.totalPage;
        }

        public int getTotalRecord() {
            return this.totalRecord;
        }

        public List<PageItem> getList() {
            return this.list;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        public void setList(List<PageItem> list) {
            this.list = list;
        }

        public static class PageItem implements Serializable {
            /**
             * models : 12
             * quantity : 12
             * tradeName : 12
             */

            private String models;
            /**
             * quantity is a String, as in the sample, so arithmetic on it needs parsing first, and
             * a non-numeric value only fails at that point.
             */
            private String quantity;
            private String tradeName;

            public String getModels() {
                return this.models;
            }

            public String getQuantity() {
                return this.quantity;
            }

            public String getTradeName() {
                return this.tradeName;
            }

            public void setModels(String models) {
                this.models = models;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public void setTradeName(String tradeName) {
                this.tradeName = tradeName;
            }
        }
    }
}

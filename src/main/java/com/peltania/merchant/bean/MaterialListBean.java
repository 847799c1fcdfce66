/*
 * Holds a list response: an int code, its text, and a ListData with a selectedCount and a list of
 * ListItem records. Each ListItem carries commodity fields plus a total and a selected flag, all
 * set and read through plain accessors with no logic. Every nested class is Serializable, so the
 * list stored in ListData must be a serializable List for Java serialization of the bean to work.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialListBean implements Serializable {

    private ListData data;
    private int code;
    private String codeText;

    public int getCode() {
        return this.code;
    }

    public String getCodeText() {
        return this.codeText;
    }

    public ListData getData() {
        return this.data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(ListData data) {
        this.data = data;
    }

    public static class ListData implements Serializable {

        /**
         * selectedCount is kept apart from the items; nothing here recounts it from their selected
         * flags, so the two drift apart if only one is updated.
         */
        private int selectedCount;
        private List<ListItem> list;

        public List<ListItem> getList() {
            return this.list;
        }

        public int getSelectedCount() {
            return this.selectedCount;
        }

        public void setList(List<ListItem> list) {
            this.list = list;
        }

        public void setSelectedCount(int selectedCount) {
            this.selectedCount = selectedCount;
        }

        public static class ListItem implements Serializable {

            private String brand;
            private int id;
            private String commodityImgUrl;
            private String model;
            private String specification;
            private String commodityName;
            /**
             * A primitive boolean, so an item starts unselected until setSelected is called; its
             * getter is named isSelected, following the JavaBean convention for boolean
             * properties.
             */
            private boolean selected;

            public String getBrand() {
                return this.brand;
            }

            public int getId() {
                return this.id;
            }

            public String getCommodityImgUrl() {
                return this.commodityImgUrl;
            }

            public String getModel() {
                return this.model;
            }

            public String getSpecification() {
                return this.specification;
            }

            public String getCommodityName() {
                return this.commodityName;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * The parameter is named logUrl, but its value is stored in commodityImgUrl.
             */
            public void setCommodityImgUrl(String logUrl) {
                this.commodityImgUrl = logUrl;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public void setCommodityName(String commodityName) {
                this.commodityName = commodityName;
            }

            private String commodityCode;


            /**
             * total is a per-item int that defaults to 0; it is unrelated to selectedCount on the
             * enclosing ListData.
             */
            private int total;


            public String getCommodityCode() {
                return commodityCode;
            }

            public void setCommodityCode(String commodityCode) {
                this.commodityCode = commodityCode;
            }




            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}

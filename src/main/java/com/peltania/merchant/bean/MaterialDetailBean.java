/*
 * Holds a numeric code, its text and one DataEntity that describes a single commodity through five
 * Strings: image URL, name, brand, specification and model.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class MaterialDetailBean implements Serializable {

    private int code;
    private String codeText;
    /**
     * Null until set, so a caller chaining getData() into a DataEntity getter must check it first
     * or it gets a NullPointerException.
     */
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCodeText() {
        return codeText;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static, so it can be created on its own without an enclosing MaterialDetailBean; each of its
     * Strings stays null until set.
     */
    public static class DataEntity implements Serializable {

        private String commodityImgUrl;
        private String commodityName;
        private String brand;
        private String specification;
        private String model;

        public String getCommodityImgUrl() {
            return commodityImgUrl;
        }

        public void setCommodityImgUrl(String commodityImgUrl) {
            this.commodityImgUrl = commodityImgUrl;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }
}

/*
 * Holds a response whose data is a flat list of DataEntity commodity records, alongside an int
 * code and its text. Each record keeps two separate identifiers, id and materialId, plus
 * descriptive strings and an int total, all behind plain accessors with no logic. Both classes are
 * Serializable, so the stored List must be serializable for Java serialization to work.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialManifestListBean implements Serializable {

    private int code;
    private String codeText;
    private List<DataEntity> data;

    public int getCode() {
        return this.code;
    }

    public String getCodeText() {
        return this.codeText;
    }

    public List<DataEntity> getData() {
        return this.data;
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

    public static class DataEntity implements Serializable {

        private String brand;
        /**
         * brandId is a boxed Integer, so it stays null when never set; unboxing it, as in int b =
         * getBrandId(), throws NullPointerException in that case.
         */
        private Integer brandId;
        private String commodityCode;
        private String commodityImgUrl;
        private String model;

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        /**
         * The specification field is declared after its accessors; Java allows this because a
         * field's position in the class body does not matter to its methods.
         */
        private String specification;
        private int id;
        /**
         * id and materialId are distinct ints, both defaulting to 0; nothing here links one to the
         * other.
         */
        private int materialId;
        private String commodityName;
        private int total;

        public int getMaterialId() {
            return materialId;
        }

        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public String getBrand() {
            return this.brand;
        }

        public Integer getBrandId() {
            return brandId;
        }

        public void setBrandId(Integer brandId) {
            this.brandId = brandId;
        }

        public String getCommodityCode() {
            return this.commodityCode;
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

        public String getCommodityName() {
            return this.commodityName;
        }

        public int getTotal() {
            return this.total;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCommodityCode(String commodityCode) {
            this.commodityCode = commodityCode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCommodityImgUrl(String logUrl) {
            this.commodityImgUrl = logUrl;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}

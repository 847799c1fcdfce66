/*
 * Holds a material response whose code is a String and whose data is a list of DataEntity groups.
 * The tree has three levels: each DataEntity (bigClass, bigClassName) holds Material1ListEntity
 * entries (smallClass, brand), and each of those holds Material2ListEntity records with the full
 * per-item fields. All classes are mutable holders with setters listed before getters and no
 * logic, so the shape of the tree is whatever the caller or deserializer puts in it. Every level
 * implements Serializable, so the stored lists must also be serializable for Java serialization of
 * the whole bean to succeed.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialInfoBean implements Serializable{

    /**
     * Unlike the int codes in the other response beans here, this code is a String, so a check
     * against a numeric success code needs a string comparison or a parse.
     */
    private String code;

    /**
     * Null until setData is called; getData hands back this same list, not a copy, so edits made
     * through it change the bean.
     */
    private List<DataEntity> data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable{
        private String bigClass;
        private String bigClassName;

        /**
         * Shares the name materialList with the field one level down, but here the elements are
         * Material1ListEntity groups, while below they are the Material2ListEntity leaf records.
         */
        private List<Material1ListEntity> materialList;

        public void setBigClass(String bigClass) {
            this.bigClass = bigClass;
        }

        public void setBigClassName(String bigClassName) {
            this.bigClassName = bigClassName;
        }

        public void setMaterialList(List<Material1ListEntity> materialList) {
            this.materialList = materialList;
        }

        public String getBigClass() {
            return bigClass;
        }

        public String getBigClassName() {
            return bigClassName;
        }

        public List<Material1ListEntity> getMaterialList() {
            return materialList;
        }

        public static class Material1ListEntity implements Serializable{
            private String smallClass;
            private String brand;

            private List<Material2ListEntity> materialList;

            public void setSmallClass(String smallClass) {
                this.smallClass = smallClass;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public void setMaterialList(List<Material2ListEntity> materialList) {
                this.materialList = materialList;
            }

            public String getSmallClass() {
                return smallClass;
            }

            public String getBrand() {
                return brand;
            }

            public List<Material2ListEntity> getMaterialList() {
                return materialList;
            }

            /**
             * Leaf record. Its bigClass, smallClass and brand repeat values also held by the
             * enclosing DataEntity and Material1ListEntity, and no code here keeps these copies
             * equal, so a record can disagree with the group it sits in.
             */
            public static class Material2ListEntity implements Serializable{
                private String batch;
                private String bigClass;
                private String brand;
                /**
                 * check is a plain int with no defined values in this class; it defaults to 0 when
                 * never set.
                 */
                private int check;
                private String colour;
                /**
                 * createTime and modifyTime are kept as raw strings and never parsed, so any date
                 * ordering or formatting is up to the caller.
                 */
                private String createTime;
                private String models;
                private String modifyTime;
                private String norms;
                /**
                 * numbers is a double, so a fractional amount such as 2.5 is kept as is, while a
                 * value like 0.1 is stored only approximately in binary.
                 */
                private double numbers;
                private String quality;
                private String smallClass;
                private String supplierName;
                private String tradeName;
                private String unit;
                private String waresNo;

                public void setBatch(String batch) {
                    this.batch = batch;
                }

                public void setBigClass(String bigClass) {
                    this.bigClass = bigClass;
                }

                public void setBrand(String brand) {
                    this.brand = brand;
                }

                public void setCheck(int check) {
                    this.check = check;
                }

                public void setColour(String colour) {
                    this.colour = colour;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setModels(String models) {
                    this.models = models;
                }

                public void setModifyTime(String modifyTime) {
                    this.modifyTime = modifyTime;
                }

                public void setNorms(String norms) {
                    this.norms = norms;
                }

                public void setNumbers(double numbers) {
                    this.numbers = numbers;
                }

                public void setQuality(String quality) {
                    this.quality = quality;
                }

                public void setSmallClass(String smallClass) {
                    this.smallClass = smallClass;
                }

                public void setSupplierName(String supplierName) {
                    this.supplierName = supplierName;
                }

                public void setTradeName(String tradeName) {
                    this.tradeName = tradeName;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public void setWaresNo(String waresNo) {
                    this.waresNo = waresNo;
                }

                public String getBatch() {
                    return batch;
                }

                public String getBigClass() {
                    return bigClass;
                }

                public String getBrand() {
                    return brand;
                }

                public int getCheck() {
                    return check;
                }

                public String getColour() {
                    return colour;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getModels() {
                    return models;
                }

                public String getModifyTime() {
                    return modifyTime;
                }

                public String getNorms() {
                    return norms;
                }

                public double getNumbers() {
                    return numbers;
                }

                public String getQuality() {
                    return quality;
                }

                public String getSmallClass() {
                    return smallClass;
                }

                public String getSupplierName() {
                    return supplierName;
                }

                public String getTradeName() {
                    return tradeName;
                }

                public String getUnit() {
                    return unit;
                }

                public String getWaresNo() {
                    return waresNo;
                }
            }
        }

    }
}

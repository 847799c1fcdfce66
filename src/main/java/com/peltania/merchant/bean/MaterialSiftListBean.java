/*
 * Holds a response as a four-level tree alongside an int code and its text. data lists
 * SiftBigCategory entries, each lists SiftBrand entries, each brand lists SiftSpecification
 * entries, and each specification lists SiftModel entries holding a single model string. The
 * classes only store and return values, so a caller walks the lists level by level and must handle
 * a null list at any level. Every nested class is Serializable, so the stored lists must be
 * serializable too for the tree to survive Java serialization.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialSiftListBean implements Serializable {
    /**
     * data : [{"brandList":[{"brand":"品牌","brandId":1234,"specificationList":[{"modelList":[{"model":"版型"}],"specification":"规格"}]}],"bigCategory":"大类","bigCategoryId":1234}]
     * code : 0
     * code_text : 成功
     */

    private int code;
    private String codeText;
    /**
     * data is null until set, and getData returns this same list, so edits made through it change
     * the bean.
     */
    private List<SiftBigCategory> data;

    public int getCode() {
        return this.code;
    }

    public String getCodeText() {
        return this.codeText;
    }

    public List<SiftBigCategory> getData() {
        return this.data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<SiftBigCategory> data) {
        this.data = data;
    }

    public static class SiftBigCategory implements Serializable {
        /**
         * brandList : [{"brand":"品牌","brandId":1234,"specificationList":[{"modelList":[{"model":"版型"}],"specification":"规格"}]}]
         * bigCategory : 大类
         * bigCategoryId : 1234
         */

        private String bigCategory;
        /**
         * Primitive int id, so a category that never had one set reads as 0.
         */
        private int bigCategoryId;
        private List<SiftBrand> brandList;

        public String getBigCategory() {
            return this.bigCategory;
        }

        public int getBigCategoryId() {
            return this.bigCategoryId;
        }

        public List<SiftBrand> getBrandList() {
            return this.brandList;
        }

        public void setBigCategory(String bigCategory) {
            this.bigCategory = bigCategory;
        }

        public void setBigCategoryId(int bigCategoryId) {
            this.bigCategoryId = bigCategoryId;
        }

        public void setBrandList(List<SiftBrand> brandList) {
            this.brandList = brandList;
        }

        public static class SiftBrand implements Serializable {
            /**
             * brand : 品牌
             * brandId : 1234
             * specificationList : [{"modelList":[{"model":"版型"}],"specification":"规格"}]
             */

            private String brand;
            /**
             * brandId is a primitive int here, whereas MaterialManifestListBean uses a boxed
             * Integer, so a missing value reads as 0 rather than null.
             */
            private int brandId;
            private List<SiftSpecification> specificationList;

            public String getBrand() {
                return this.brand;
            }

            public int getBrandId() {
                return this.brandId;
            }

            public List<SiftSpecification> getSpecificationList() {
                return this.specificationList;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public void setBrandId(int brandId) {
                this.brandId = brandId;
            }

            public void setSpecificationList(List<SiftSpecification> specificationList) {
                this.specificationList = specificationList;
            }

            public static class SiftSpecification implements Serializable {
                /**
                 * modelList : [{"model":"版型"}]
                 * specification : 规格
                 */

                private String specification;
                /**
                 * One specification can hold several models; each model is wrapped in its own
                 * SiftModel object rather than kept as a plain String list, which matches the list
                 * of objects in the sample.
                 */
                private List<SiftModel> modelList;

                public List<SiftModel> getModelList() {
                    return this.modelList;
                }

                public String getSpecification() {
                    return this.specification;
                }

                public void setModelList(List<SiftModel> modelList) {
                    this.modelList = modelList;
                }

                public void setSpecification(String specification) {
                    this.specification = specification;
                }

                /**
                 * Innermost level: one model string per object, with no id of its own.
                 */
                public static class SiftModel implements Serializable {
                    /**
                     * model : 版型
                     */

                    private String model;

                    public String getModel() {
                        return this.model;
                    }

                    public void setModel(String model) {
                        this.model = model;
                    }
                }
            }
        }
    }
}

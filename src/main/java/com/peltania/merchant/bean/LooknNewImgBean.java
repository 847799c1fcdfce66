/*
 * Holds an integer code, its text and one Data payload with six image lists in three pairs:
 * measure, design CAD and cost. Each pair puts a primary list of LookImgItem beside a change list
 * of ChangeDetail. LookImgItem adds an int dataFlag to the URL and name that both element types
 * carry. All classes are static-nested and serializable, and getters return the stored lists
 * themselves.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class LooknNewImgBean implements Serializable {

    private int code;
    private String codeText;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Named Data, so inside LooknNewImgBean the simple name Data means this nested class, and any
     * other type called Data needs its full name there.
     */
    public static class Data implements Serializable {

        /**
         * Each list is null until set, and the six setters are independent, so a reader may find a
         * primary list filled while its change list is null, or the reverse.
         */
        private List<LookImgItem> primaryMeasureDetailDtoList;
        private List<ChangeDetail> changeMeasureDetailDtoList;
        private List<LookImgItem> primaryDesignCadDetailList;
        private List<ChangeDetail> changeDesignCadDetailList;
        private List<LookImgItem> primaryCostDetailList;
        private List<ChangeDetail> changeCostDetailList;

        public List<LookImgItem> getPrimaryMeasureDetailDtoList() {
            return primaryMeasureDetailDtoList;
        }

        public void setPrimaryMeasureDetailDtoList(List<LookImgItem> primaryMeasureDetailDtoList) {
            this.primaryMeasureDetailDtoList = primaryMeasureDetailDtoList;
        }

        public List<ChangeDetail> getChangeMeasureDetailDtoList() {
            return changeMeasureDetailDtoList;
        }

        public void setChangeMeasureDetailDtoList(List<ChangeDetail> changeMeasureDetailDtoList) {
            this.changeMeasureDetailDtoList = changeMeasureDetailDtoList;
        }

        public List<LookImgItem> getPrimaryDesignCadDetailList() {
            return primaryDesignCadDetailList;
        }

        public void setPrimaryDesignCadDetailList(List<LookImgItem> primaryDesignCadDetailList) {
            this.primaryDesignCadDetailList = primaryDesignCadDetailList;
        }

        public List<ChangeDetail> getChangeDesignCadDetailList() {
            return changeDesignCadDetailList;
        }

        public void setChangeDesignCadDetailList(List<ChangeDetail> changeDesignCadDetailList) {
            this.changeDesignCadDetailList = changeDesignCadDetailList;
        }

        public List<LookImgItem> getPrimaryCostDetailList() {
            return primaryCostDetailList;
        }

        public void setPrimaryCostDetailList(List<LookImgItem> primaryCostDetailList) {
            this.primaryCostDetailList = primaryCostDetailList;
        }

        public List<ChangeDetail> getChangeCostDetailList() {
            return changeCostDetailList;
        }

        public void setChangeCostDetailList(List<ChangeDetail> changeCostDetailList) {
            this.changeCostDetailList = changeCostDetailList;
        }

        public static class LookImgItem implements Serializable {

            /**
             * Both strings default to null and are stored without checks, so a URL or name may be
             * empty or null.
             */
            private String imgUrl;
            private String imgName;
            /**
             * A primitive int defaulting to 0, so an item whose flag was never set reads 0. No
             * values are defined or checked here.
             */
            private int dataFlag;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getImgName() {
                return imgName;
            }

            public void setImgName(String imgName) {
                this.imgName = imgName;
            }

            public int getDataFlag() {
                return dataFlag;
            }

            public void setDataFlag(int dataFlag) {
                this.dataFlag = dataFlag;
            }
        }

        /**
         * Shares imgUrl and imgName with LookImgItem but has no dataFlag and no common supertype.
         * A change list therefore cannot hold LookImgItem objects, and code showing both lists
         * needs separate handling or a conversion.
         */
        public static class ChangeDetail implements Serializable {

            private String imgUrl;
            private String imgName;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getImgName() {
                return imgName;
            }

            public void setImgName(String imgName) {
                this.imgName = imgName;
            }
        }
    }
}

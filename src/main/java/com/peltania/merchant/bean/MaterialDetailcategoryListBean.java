/*
 * Holds a category response as a three-level tree. The outer object carries a numeric code, its
 * text and one CategoryData. CategoryData carries a selectedCount and a list of BigCategory
 * entries, and each BigCategory lists SmallCategory entries that carry an onlineMaterialDetailId.
 * Every class is a mutable holder with matching getters and setters and no logic, so any
 * validation or traversal happens in the caller. Each nested class implements Serializable, so the
 * whole tree can go through Java serialization provided the List implementations stored in it are
 * serializable too.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialDetailcategoryListBean implements Serializable {
    /**
     * data : {"bigCategoryDtoList":[{"bigCategory":"大类","bigCategoryId":1234,"smallCategoryDtoList":[{"onlineMaterialDetailId":1234,"smallCategory":"小类","smallCategoryId":1234}]}],"selectedCount":0}
     * code : 0
     * code_text : 成功
     */

    private CategoryData data;
    /**
     * Primitive int, so a response without a code leaves it at 0, the same value the sample shows;
     * an absent code cannot be told apart from a code of 0.
     */
    private int code;
    private String codeText;

    public int getCode() {
        return this.code;
    }

    public String getCodeText() {
        return this.codeText;
    }

    public CategoryData getData() {
        return this.data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(CategoryData data) {
        this.data = data;
    }

    public static class CategoryData implements Serializable {
        /**
         * bigCategoryDtoList : [{"bigCategory":"大类","bigCategoryId":1234,"smallCategoryDtoList":[{"onlineMaterialDetailId":1234,"smallCategory":"小类","smallCategoryId":1234}]}]
         * selectedCount : 0
         */

        private int selectedCount;
        /**
         * The getter returns this list reference itself, not a copy, so changes a caller makes
         * show up in the bean; the field stays null until the setter is called.
         */
        private List<BigCategory> bigCategoryDtoList;

        public List<BigCategory> getBigCategoryDtoList() {
            return this.bigCategoryDtoList;
        }

        /**
         * selectedCount is stored apart from the lists and is never computed from them, so it can
         * disagree with any count a caller takes from the tree.
         */
        public int getSelectedCount() {
            return this.selectedCount;
        }

        public void setBigCategoryDtoList(List<BigCategory> bigCategoryDtoList) {
            this.bigCategoryDtoList = bigCategoryDtoList;
        }

        public void setSelectedCount(int selectedCount) {
            this.selectedCount = selectedCount;
        }

        public static class BigCategory implements Serializable {
            /**
             * bigCategory : 大类
             * bigCategoryId : 1234
             * smallCategoryDtoList : [{"onlineMaterialDetailId":1234,"smallCategory":"小类","smallCategoryId":1234}]
             */

            private String bigCategory;
            private int bigCategoryId;
            /**
             * Can be null or empty regardless of bigCategoryId, so callers walking the tree must
             * check each level before iterating.
             */
            private List<SmallCategory> smallCategoryDtoList;

            public String getBigCategory() {
                return this.bigCategory;
            }

            public int getBigCategoryId() {
                return this.bigCategoryId;
            }

            public List<SmallCategory> getSmallCategoryDtoList() {
                return this.smallCategoryDtoList;
            }

            public void setBigCategory(String bigCategory) {
                this.bigCategory = bigCategory;
            }

            public void setBigCategoryId(int bigCategoryId) {
                this.bigCategoryId = bigCategoryId;
            }

            public void setSmallCategoryDtoList(List<SmallCategory> smallCategoryDtoList) {
                this.smallCategoryDtoList = smallCategoryDtoList;
            }

            public static class SmallCategory implements Serializable {
                /**
                 * onlineMaterialDetailId : 1234
                 * smallCategory : 小类
                 * smallCategoryId : 1234
                 */

                private int onlineMaterialDetailId;
                private String smallCategory;
                private int smallCategoryId;

                /**
                 * Each small category carries its own onlineMaterialDetailId next to its
                 * smallCategoryId; both are plain ints that default to 0 when never set.
                 */
                public int getOnlineMaterialDetailId() {
                    return this.onlineMaterialDetailId;
                }

                public String getSmallCategory() {
                    return this.smallCategory;
                }

                public int getSmallCategoryId() {
                    return this.smallCategoryId;
                }

                public void setOnlineMaterialDetailId(int onlineMaterialDetailId) {
                    this.onlineMaterialDetailId = onlineMaterialDetailId;
                }

                public void setSmallCategory(String smallCategory) {
                    this.smallCategory = smallCategory;
                }

                public void setSmallCategoryId(int smallCategoryId) {
                    this.smallCategoryId = smallCategoryId;
                }
            }
        }
    }
}

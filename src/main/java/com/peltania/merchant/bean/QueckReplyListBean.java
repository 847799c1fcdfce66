/*
 * Holds an int code, its text and a tree of DataEntity items. Each item has an int id, an item
 * name, a long superior value, a photo requirement text and a children list of the same type. The
 * class stores these values and does not build, sort or search the tree.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class QueckReplyListBean implements Serializable {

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

    public static class DataEntity implements Serializable {

        private String itemName;
        /**
         * A long while id is an int, so values beyond 2147483647 fit here but not in id. Mixing
         * the two in one comparison widens the int to long.
         */
        private long superior;
        private int id;
        private String photoRequirement;
        /**
         * Null when never set; a reader recursing through the tree must check for that before
         * iterating.
         */
        private List<DataEntity> children;

        public List<DataEntity> getChildren() {
            return children;
        }

        public int getId() {
            return id;
        }

        public String getItemName() {
            return itemName;
        }

        public String getPhotoRequirement() {
            return photoRequirement;
        }

        public long getSuperior() {
            return superior;
        }

        public void setChildren(List<DataEntity> children) {
            this.children = children;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setPhotoRequirement(String photoRequirement) {
            this.photoRequirement = photoRequirement;
        }

        public void setSuperior(long superior) {
            this.superior = superior;
        }
    }
}

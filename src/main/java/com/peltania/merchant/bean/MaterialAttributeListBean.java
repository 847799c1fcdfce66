/*
 * Holds a numeric code, its text and a list of AttributeItem, each item carrying nothing but an
 * int attribute id.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialAttributeListBean implements Serializable {

    private int code;
    private String codeText;
    /**
     * Null until set; getData returns this same list, so changes made through it change the bean.
     */
    private List<AttributeItem> data;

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

    public List<AttributeItem> getData() {
        return data;
    }

    public void setData(List<AttributeItem> data) {
        this.data = data;
    }

    /**
     * Static, so an item can be created without an enclosing bean.
     */
    public static class AttributeItem implements Serializable {

        private int attributeId;

        public int getAttributeId() {
            return attributeId;
        }

        public void setAttributeId(int attributeId) {
            this.attributeId = attributeId;
        }
    }
}

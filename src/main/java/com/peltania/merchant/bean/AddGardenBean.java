/*
 * Response envelope for adding a garden: a numeric code, its text, and a data object carrying the
 * new garden's id; the outer and nested classes are Serializable.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class AddGardenBean implements Serializable{

    /**
     * code
     */
    private int code;

    /**
     * codeText
     */
    private String codeText;

    private GardenInfo data;

    public static class GardenInfo implements Serializable {
        /**
         * Integer rather than int, so it stays null when the response has no gardenId.
         */
        private Integer gardenId;

        public Integer getGardenId() {
            return gardenId;
        }

        public void setGardenId(Integer gardenId) {
            this.gardenId = gardenId;
        }
    }

    public void setCode(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }
    public String getCodeText() {
        return codeText;
    }

    public void setData(GardenInfo data) {
        this.data = data;
    }
    public GardenInfo getData() {
        return data;
    }
}

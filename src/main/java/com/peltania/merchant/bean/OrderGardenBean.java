/*
 * Holds a response made of a String code, a text and a list of GardenItem entries, each pairing a
 * garden name with an int id. Getters and setters only pass references through, so no field is
 * checked or filled in here.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * OrderGarden
 * 小区列表
 */

public class OrderGardenBean implements Serializable {

    private String code;
    private String codeText;
    private List<GardenItem> data;

    public String getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<GardenItem> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<GardenItem> data) {
        this.data = data;
    }

    /**
     * An id that was never set reads as 0, not null, because the field is a primitive int.
     */
    public static class GardenItem implements Serializable {
        private String gardenName;
        private int id;

        public String getGardenName() {
            return gardenName;
        }

        public int getId() {
            return id;
        }

        public void setGardenName(String gardenName) {
            this.gardenName = gardenName;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}

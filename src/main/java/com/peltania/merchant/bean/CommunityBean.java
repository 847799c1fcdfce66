/*
 * Response carrying a code, its text and a list of gardens, each with a name and a numeric id; the
 * list holds exactly what the response held and is null when the response has no data.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class CommunityBean implements Serializable{

    /**
     * code
     */
    private int code;

    /**
     * codeText
     */
    private String codeText;

    /**
     * data
     */
    private List<CommunityGarden> data;

    public static class CommunityGarden implements Serializable {
        private String gardenName;
        /**
         * A primitive int, so a garden whose response entry has no id reads as 0.
         */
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

    public void setData(List<CommunityBean.CommunityGarden> data) {
        this.data = data;
    }
    public List<CommunityBean.CommunityGarden> getData() {
        return data;
    }
}

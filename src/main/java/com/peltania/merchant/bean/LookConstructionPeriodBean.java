/*
 * Holds an integer code, its text and a list of named periods, each with a begin time and an end
 * time kept as strings.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class LookConstructionPeriodBean implements Serializable {

    private int code;
    private String codeText;
    private List<ConstructionPeriodItem> data;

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

    public List<ConstructionPeriodItem> getData() {
        return data;
    }

    public void setData(List<ConstructionPeriodItem> data) {
        this.data = data;
    }

    public static class ConstructionPeriodItem implements Serializable {

        private String itemName;
        /**
         * Begin and end are plain strings that are never parsed, so nothing checks that beginTime
         * comes before endTime or that either one is set. A reader computing a span must parse
         * both and handle null.
         */
        private String beginTime;
        private String endTime;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}

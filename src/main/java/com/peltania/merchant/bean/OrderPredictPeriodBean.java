/*
 * Holds a response with a String code, a text and a list of DataEntity items. Each item describes
 * one construction stage by number, name, day count, and begin and end times. The getters return
 * stored references unchanged and the setters keep whatever they are given, so every value comes
 * from whoever filled the bean.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class OrderPredictPeriodBean implements Serializable {

    private String code;
    private String codeText;
    private List<DataEntity> data;

    public String getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * constructionStageDays is stored separately from beginTime and endTime, which are plain
     * strings. Nothing here computes or checks the day count against the two times, so a stage
     * whose end is five days after its begin may carry any day count.
     */
    public static class DataEntity implements Serializable{

        private String beginTime;
        private int constructionStage;
        private int constructionStageDays;
        private String constructionStageName;
        private String endTime;

        public String getBeginTime() {
            return beginTime;
        }

        public int getConstructionStage() {
            return constructionStage;
        }

        public int getConstructionStageDays() {
            return constructionStageDays;
        }

        public String getConstructionStageName() {
            return constructionStageName;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setConstructionStage(int constructionStage) {
            this.constructionStage = constructionStage;
        }

        public void setConstructionStageDays(int constructionStageDays) {
            this.constructionStageDays = constructionStageDays;
        }

        public void setConstructionStageName(String constructionStageName) {
            this.constructionStageName = constructionStageName;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}

/*
 * Holds an integer code, its text and one DataEntity payload with two lists. RightStock records
 * each carry a month int and a date list, paired with predicted and real status lists for five
 * stages. LeftStock records each carry a stage name with predicted and real day counts. The two
 * lists are independent, and nothing here links a LeftStock stageName to the RightStock fields.
 * Every class is static-nested and serializable, and getters return the stored lists themselves.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class LookProjectLimitBean implements Serializable {

    private int code;
    private String codeText;
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        /**
         * Both lists are null until set, and the setters are independent, so a reader must check
         * each list separately.
         */
        private List<RightStock> monthDataList;
        private List<LeftStock> stageList;

        public List<RightStock> getMonthDataList() {
            return monthDataList;
        }

        public void setMonthDataList(List<RightStock> monthDataList) {
            this.monthDataList = monthDataList;
        }

        public List<LeftStock> getStageList() {
            return stageList;
        }

        public void setStageList(List<LeftStock> stageList) {
            this.stageList = stageList;
        }

        /**
         * Static nested inside DataEntity, so it is referenced as
         * LookProjectLimitBean.DataEntity.RightStock and can be built without any outer instance.
         */
        public static class RightStock implements Serializable {

            /**
             * An int with no range check, so any value the setter gets is stored, and an unset
             * record reads 0.
             */
            private int month;
            /**
             * Nothing ties the length of any status list to dateList. If a reader pairs them by
             * index and dateList has 30 entries while paintRealStatusList has 28, get(29) on the
             * status list throws IndexOutOfBoundsException, so such a loop must be bounded by the
             * shorter size.
             */
            private List<String> dateList;
            /**
             * Each of the five stages (hydroPower, slurry, paint, install, complete) has a Predict
             * list and a Real list, ten lists in all. Elements are boxed Integer, so one may be
             * null, and unboxing it to int throws NullPointerException.
             */
            private List<Integer> hydroPowerPredictStatusList;
            private List<Integer> hydroPowerRealStatusList;
            private List<Integer> slurryPredictStatusList;
            private List<Integer> slurryRealStatusList;
            private List<Integer> paintPredictStatusList;
            private List<Integer> paintRealStatusList;
            private List<Integer> installPredictStatusList;
            private List<Integer> installRealStatusList;
            private List<Integer> completePredictStatusList;
            private List<Integer> completeRealStatusList;

            public int getMonth() {
                return month;
            }

            public void setMonth(int month) {
                this.month = month;
            }

            public List<String> getDateList() {
                return dateList;
            }

            public void setDateList(List<String> dateList) {
                this.dateList = dateList;
            }

            public List<Integer> getHydroPowerPredictStatusList() {
                return hydroPowerPredictStatusList;
            }

            public void setHydroPowerPredictStatusList(List<Integer> hydroPowerPredictStatusList) {
                this.hydroPowerPredictStatusList = hydroPowerPredictStatusList;
            }

            public List<Integer> getHydroPowerRealStatusList() {
                return hydroPowerRealStatusList;
            }

            public void setHydroPowerRealStatusList(List<Integer> hydroPowerRealStatusList) {
                this.hydroPowerRealStatusList = hydroPowerRealStatusList;
            }

            public List<Integer> getSlurryPredictStatusList() {
                return slurryPredictStatusList;
            }

            public void setSlurryPredictStatusList(List<Integer> slurryPredictStatusList) {
                this.slurryPredictStatusList = slurryPredictStatusList;
            }

            public List<Integer> getSlurryRealStatusList() {
                return slurryRealStatusList;
            }

            public void setSlurryRealStatusList(List<Integer> slurryRealStatusList) {
                this.slurryRealStatusList = slurryRealStatusList;
            }

            public List<Integer> getPaintPredictStatusList() {
                return paintPredictStatusList;
            }

            public void setPaintPredictStatusList(List<Integer> paintPredictStatusList) {
                this.paintPredictStatusList = paintPredictStatusList;
            }

            public List<Integer> getPaintRealStatusList() {
                return paintRealStatusList;
            }

            public void setPaintRealStatusList(List<Integer> paintRealStatusList) {
                this.paintRealStatusList = paintRealStatusList;
            }

            public List<Integer> getInstallPredictStatusList() {
                return installPredictStatusList;
            }

            public void setInstallPredictStatusList(List<Integer> installPredictStatusList) {
                this.installPredictStatusList = installPredictStatusList;
            }

            public List<Integer> getInstallRealStatusList() {
                return installRealStatusList;
            }

            public void setInstallRealStatusList(List<Integer> installRealStatusList) {
                this.installRealStatusList = installRealStatusList;
            }

            public List<Integer> getCompletePredictStatusList() {
                return completePredictStatusList;
            }

            public void setCompletePredictStatusList(List<Integer> completePredictStatusList) {
                this.completePredictStatusList = completePredictStatusList;
            }

            public List<Integer> getCompleteRealStatusList() {
                return completeRealStatusList;
            }

            public void setCompleteRealStatusList(List<Integer> completeRealStatusList) {
                this.completeRealStatusList = completeRealStatusList;
            }
        }

        public static class LeftStock implements Serializable {

            private String stageName;
            /**
             * Primitive ints defaulting to 0, so a stage whose counts were never set reads 0
             * predicted and 0 real days, just like a stage set to zero. With stageRealDays 12 and
             * stagePredictDays 10, no difference of 2 is stored here; the reader must compute it.
             */
            private int stagePredictDays;
            private int stageRealDays;

            public String getStageName() {
                return stageName;
            }

            public void setStageName(String stageName) {
                this.stageName = stageName;
            }

            public int getStagePredictDays() {
                return stagePredictDays;
            }

            public void setStagePredictDays(int stagePredictDays) {
                this.stagePredictDays = stagePredictDays;
            }

            public int getStageRealDays() {
                return stageRealDays;
            }

            public void setStageRealDays(int stageRealDays) {
                this.stageRealDays = stageRealDays;
            }
        }
    }
}

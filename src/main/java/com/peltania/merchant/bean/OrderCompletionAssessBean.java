/*
 * Holds a completion assessment for one order: a text evaluation, the order number, a total score
 * and four separate int scores. These sit in AssessData, returned alongside a code and text.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class OrderCompletionAssessBean implements Serializable {
    /**
     * Null until setData is called; inside it, any score never set reads 0.
     */
    private AssessData data;
    private int code;
    private String codeText;

    public static class AssessData implements Serializable {
        private String evaluate;
        private String orderNo;
        /**
         * totalScore is stored as given. Nothing here adds up installing, hydroPower, paint and
         * slurry or checks them against it. With scores 20, 25, 25 and 30, the total stays
         * whatever was set, not necessarily 100.
         */
        private int totalScore;
        private int installing;
        private int hydroPower;
        private int paint;
        private int slurry;

        public String getEvaluate() {
            return evaluate;
        }

        public int getHydroPower() {
            return hydroPower;
        }

        public int getInstalling() {
            return installing;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getPaint() {
            return paint;
        }

        public int getSlurry() {
            return slurry;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public void setHydroPower(int hydroPower) {
            this.hydroPower = hydroPower;
        }

        public void setInstalling(int installing) {
            this.installing = installing;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPaint(int paint) {
            this.paint = paint;
        }

        public void setSlurry(int slurry) {
            this.slurry = slurry;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }
    }

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public AssessData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(AssessData data) {
        this.data = data;
    }
}

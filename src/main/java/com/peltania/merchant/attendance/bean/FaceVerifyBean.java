/*
 * Holds a response of a status code, a message and a FaceVerifyData entry with a double
 * confidence, an ismatch flag and a sessionId.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class FaceVerifyBean implements Serializable {

    private int code;
    private FaceVerifyData data;
    private String message;

    public int getCode() {
        return code;
    }

    public FaceVerifyData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(FaceVerifyData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * sessionId is reached through getSession_id and setSession_id, so bean introspection names it
     * session_id while the field is sessionId. The getter isIsmatch gives the property name
     * ismatch.
     */
    public static class FaceVerifyData implements Serializable {

        /**
         * A double that defaults to 0.0, with no range enforced.
         */
        private double confidence;
        private boolean ismatch;
        private String sessionId;

        public double getConfidence() {
            return confidence;
        }

        public String getSession_id() {
            return sessionId;
        }

        public boolean isIsmatch() {
            return ismatch;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setIsmatch(boolean ismatch) {
            this.ismatch = ismatch;
        }

        public void setSession_id(String sessionId) {
            this.sessionId = sessionId;
        }
    }
}

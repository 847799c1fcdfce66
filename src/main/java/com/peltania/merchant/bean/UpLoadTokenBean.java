/*
 * Holds a String code and an UploadToken payload made of three strings: token, resUrl and key.
 * Every field starts null and is set only through setters.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class UpLoadTokenBean implements Serializable {
    /**
     * A String here, unlike the int code in SurveyorsInformationBean. Comparisons must use equals,
     * and a missing value is null.
     */
    private String code;
    private UploadToken data;

    public String getCode() {
        return code;
    }

    public UploadToken getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(UploadToken data) {
        this.data = data;
    }

    /**
     * Three plain strings with no checks or derived values.
     */
    public static class UploadToken implements Serializable {
        private String token;
        private String resUrl;
        private String key;

        public String getKey() {
            return key;
        }

        public String getResUrl() {
            return resUrl;
        }

        public String getToken() {
            return token;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setResUrl(String resUrl) {
            this.resUrl = resUrl;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}

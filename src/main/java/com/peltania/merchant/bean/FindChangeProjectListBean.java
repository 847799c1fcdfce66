/*
 * Holds a string code, its text and a list of entries, where each entry carries only a long id.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class FindChangeProjectListBean implements Serializable {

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

    public static class DataEntity implements Serializable {

        /**
         * An id defaults to 0 when never set, which cannot be told apart from a real id of 0.
         */
        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}

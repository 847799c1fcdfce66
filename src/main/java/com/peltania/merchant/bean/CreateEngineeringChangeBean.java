/*
 * Holds a result with an int code, a text codeText and a DataEntity that declares no fields, so
 * its only information is the code, the text and whether data is null.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class CreateEngineeringChangeBean implements Serializable {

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

    /**
     * Declares no fields, so an instance carries no content and only its presence or absence in
     * data can be observed.
     */
    public static class DataEntity implements Serializable {
    }
}

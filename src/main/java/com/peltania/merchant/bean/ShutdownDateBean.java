/*
 * Holds an int code, its text and a list of Strings. Each String is kept exactly as set, so any
 * format in them is up to whoever fills the list.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class ShutdownDateBean implements Serializable {

    private int code;
    private String codeText;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<String> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
   }

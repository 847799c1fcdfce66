/*
 * Holds a parentCode and a comeFrom value. With no empty constructor, both are given at creation,
 * and the setters can change them later.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class OptionListPBean implements Serializable {
    private String parentCode;
    private int comeFrom;

    public OptionListPBean(String parentCode, int comeFrom) {
        this.parentCode = parentCode;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}

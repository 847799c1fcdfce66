/*
 * Pairs a numeric sexId with its display name sexName. Both are set in the constructor and can be
 * changed through the setters, and the class is Serializable.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class AddSexBean implements Serializable {

    private int sexId;
    private String sexName;

    public AddSexBean(int sexId, String sexName) {
        this.sexId = sexId;
        this.sexName = sexName;
    }

    public int getSexId() {
        return sexId;
    }

    public void setSexId(int sexId) {
        this.sexId = sexId;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }
}

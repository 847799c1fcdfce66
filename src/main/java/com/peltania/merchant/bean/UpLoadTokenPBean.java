/*
 * Bundles four values: a user id, a resource name, a resource size and an int comeFrom. The
 * constructor sets them and setters can change them.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class UpLoadTokenPBean implements Serializable {
    private String userId;
    private String resName;
    /**
     * An int, so values above 2147483647 cannot be held. Narrowing a long with a cast wraps
     * silently: for example, 3000000000L becomes -1294967296.
     */
    private int resSize;
    private int comeFrom;

    public UpLoadTokenPBean(String userId, String resName, int resSize, int comeFrom) {
        this.userId = userId;
        this.resName = resName;
        this.resSize = resSize;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getResName() {
        return resName;
    }

    public int getResSize() {
        return resSize;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setResSize(int resSize) {
        this.resSize = resSize;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

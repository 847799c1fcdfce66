/*
 * Carries a source code, a current version as both a string and an int, and timestamp, key and
 * token strings, all set through one constructor. The class only stores them; no signing, hashing
 * or time formatting happens here.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class VersionUpDatePBean implements Serializable {

    private int comeFrom;
    private String curVersion;
    private int versionNo;
    private String timestamp;
    private String key;
    private String token;

    /**
     * curVersion and versionNo describe one version in two forms and are not checked against each
     * other; timestamp, key and token are three adjacent Strings, so swapping any pair compiles
     * silently.
     */
    public VersionUpDatePBean(int comeFrom, String curVersion, int versionNo, String timestamp, String key, String token) {
        this.comeFrom = comeFrom;
        this.curVersion = curVersion;
        this.versionNo = versionNo;
        this.timestamp = timestamp;
        this.key = key;
        this.token = token;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getCurVersion() {
        return curVersion;
    }

    public String getKey() {
        return key;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setCurVersion(String curVersion) {
        this.curVersion = curVersion;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }
}

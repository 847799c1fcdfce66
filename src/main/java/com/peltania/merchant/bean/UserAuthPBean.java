/*
 * Carries three image URL strings for a user, together with the user ID and an int source code,
 * stored as given with no checks and serializable through java.io.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class UserAuthPBean implements Serializable {

    private String userId;
    private String myImgUrl;
    private String faceImgUrl;
    private String backImgUrl;
    private int comeFrom;

    /**
     * myImgUrl, faceImgUrl and backImgUrl are three adjacent String arguments, so passing them in
     * the wrong order compiles and silently stores each URL in the wrong field.
     */
    public UserAuthPBean(String userId, String myImgUrl, String faceImgUrl, String backImgUrl, int comeFrom) {
        this.userId = userId;
        this.myImgUrl = myImgUrl;
        this.faceImgUrl = faceImgUrl;
        this.backImgUrl = backImgUrl;
        this.comeFrom = comeFrom;
    }

    public String getBackImgUrl() {
        return backImgUrl;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getFaceImgUrl() {
        return faceImgUrl;
    }

    public String getMyImgUrl() {
        return myImgUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setBackImgUrl(String backImgUrl) {
        this.backImgUrl = backImgUrl;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setFaceImgUrl(String faceImgUrl) {
        this.faceImgUrl = faceImgUrl;
    }

    public void setMyImgUrl(String myImgUrl) {
        this.myImgUrl = myImgUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

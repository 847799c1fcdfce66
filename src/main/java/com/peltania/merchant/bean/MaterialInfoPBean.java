/*
 * Packs a userId, batchId and comeFrom into one serializable request object. The only constructor
 * takes all three, so there is no no-arg constructor, and the setters can replace any value
 * afterwards.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class MaterialInfoPBean implements Serializable{
    public MaterialInfoPBean(String userId,int batchId,int comeFrom){
        this.userId=userId;
        this.batchId=batchId;
        this.comeFrom=comeFrom;
    }
    private String userId;
    private int batchId;
    private int comeFrom;
    public String getUserId() {
        return userId;
    }
    public int getBatchId() {
        return batchId;
    }
    public int getComeFrom() {
        return comeFrom;
    }
    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }
    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Bundles a user id, an order number, an optional type and note, three separate lists of named
 * image URLs and an int comeFrom. Two constructors exist, and they differ only in whether
 * uploadType and note are supplied. The lists are stored by reference. Each ImgListBean element is
 * a simple name-and-URL pair filled through setters.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class UpLoadImgPBean implements Serializable {
    /**
     * The full form, which sets every field including uploadType and note.
     */
    public UpLoadImgPBean(String userId, String orderNo, Integer uploadType, String note, List<ImgListBean> measureDetailList, List<ImgListBean> designCadDetailList, List<ImgListBean> costEngineerDetailList, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.uploadType = uploadType;
        this.note = note;
        this.measureDetailList = measureDetailList;
        this.designCadDetailList = designCadDetailList;
        this.costEngineerDetailList = costEngineerDetailList;
        this.comeFrom = comeFrom;
    }

    /**
     * The short form leaves uploadType and note unassigned, so both stay null. getUploadType then
     * returns null, and unboxing it to int throws NullPointerException.
     */
    public UpLoadImgPBean(String userId, String orderNo, List<ImgListBean> measureDetailList, List<ImgListBean> designCadDetailList, List<ImgListBean> costEngineerDetailList, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.measureDetailList = measureDetailList;
        this.designCadDetailList = designCadDetailList;
        this.costEngineerDetailList = costEngineerDetailList;
        this.comeFrom = comeFrom;
    }

    private String userId;
    private String orderNo;
    /**
     * An Integer rather than an int, so the short constructor leaves it null rather than 0.
     */
    private Integer uploadType;
    private String note;
    /**
     * The three lists share the ImgListBean element type but are separate fields. Each may be
     * null, empty or the caller's own list object.
     */
    private List<ImgListBean> measureDetailList;
    private List<ImgListBean> designCadDetailList;
    private List<ImgListBean> costEngineerDetailList;
    private int comeFrom;

    public int getComeFrom() {
        return comeFrom;
    }

    public List<ImgListBean> getCostEngineerDetailList() {
        return costEngineerDetailList;
    }

    public List<ImgListBean> getDesignCadDetailList() {
        return designCadDetailList;
    }

    public List<ImgListBean> getMeasureDetailList() {
        return measureDetailList;
    }

    public String getNote() {
        return note;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Integer getUploadType() {
        return uploadType;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setCostEngineerDetailList(List<ImgListBean> costEngineerDetailList) {
        this.costEngineerDetailList = costEngineerDetailList;
    }

    public void setDesignCadDetailList(List<ImgListBean> designCadDetailList) {
        this.designCadDetailList = designCadDetailList;
    }

    public void setMeasureDetailList(List<ImgListBean> measureDetailList) {
        this.measureDetailList = measureDetailList;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUploadType(Integer uploadType) {
        this.uploadType = uploadType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * A name-and-URL pair with no constructor; both fields start null until set.
     */
    public static class ImgListBean implements Serializable{
        private String imgName;
        private String imgUrl;

        public String getImgName() {
            return imgName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgName(String imgName) {
            this.imgName = imgName;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}

/*
 * Carries the data of one clock action. It holds who clocks (userId, enterpriseId, projectId),
 * where (longitude, latitude and the clockPosition text) and how (clockMode). It also holds an
 * optional remark and a list of image URL strings. The class is Serializable, and every field also
 * has a getter and a setter.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;
import java.util.List;

public class AddClockPBean implements Serializable {

    /**
     * The ids are boxed Integers, so each one can be null. The double and int fields cannot be
     * null.
     */
    private Integer userId;
    private Integer enterpriseId;
    private Integer projectId;
    private double longitude;
    private double latitude;
    private String clockPosition;
    private int clockMode;
    private String remark;
    private List<String> imgUrlList;

    /**
     * Short form: remark and imgUrlList stay null unless they are set later through the setters.
     */
    public AddClockPBean(Integer userId, Integer enterpriseId, Integer projectId, double longitude, double latitude, String clockPosition, int clockMode) {
        this.userId = userId;
        this.enterpriseId = enterpriseId;
        this.projectId = projectId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.clockPosition = clockPosition;
        this.clockMode = clockMode;
    }

    /**
     * Full form: the same as the short constructor plus remark and imgUrlList. The list is
     * assigned as passed, so later changes to the caller's list show up here.
     */
    public AddClockPBean(Integer userId, Integer enterpriseId, Integer projectId, double longitude, double latitude, String clockPosition, int clockMode, String remark, List<String> imgUrlList) {
        this.userId = userId;
        this.enterpriseId = enterpriseId;
        this.projectId = projectId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.clockPosition = clockPosition;
        this.clockMode = clockMode;
        this.remark = remark;
        this.imgUrlList = imgUrlList;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Integer enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getClockPosition() {
        return clockPosition;
    }

    public void setClockPosition(String clockPosition) {
        this.clockPosition = clockPosition;
    }

    public int getClockMode() {
        return clockMode;
    }

    public void setClockMode(int clockMode) {
        this.clockMode = clockMode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }
}

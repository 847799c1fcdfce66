/*
 * Holds nine values for one attendance submission. The only constructor sets all nine at once, and
 * the getters and setters read or replace them one at a time. Nothing is checked or derived along
 * the way.
 */
package com.peltania.merchant.bean;

/**
 * There is no no-argument constructor, so each instance has to be built with all nine values. A
 * setter can then change any one of them.
 */
public class AttendanceRecord {

    private String userId;
    private String orderNo;
    private int attendanceType;
    private String address;
    /**
     * Latitude and longitude are plain doubles with no range check. A value such as 200.0 is
     * stored and returned unchanged.
     */
    private double latitude;
    private double longitude;
    private String note;
    private int signType;
    private int comeFrom;

    /**
     * Stores each argument exactly as passed. Null strings stay null. The int fields cannot be
     * null, so a caller that has no value for them must still pass a number.
     */
    public AttendanceRecord(String userId, String orderNo, int attendanceType, String address, double latitude, double longitude, String note, int signType, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.attendanceType = attendanceType;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.note = note;
        this.signType = signType;
        this.comeFrom = comeFrom;
    }

    /**
     * Returns the stored reference. This may be null if null was passed in or set.
     */
    public String getAddress() {
        return address;
    }

    public int getAttendanceType() {
        return attendanceType;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNote() {
        return note;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getSignType() {
        return signType;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttendanceType(int attendanceType) {
        this.attendanceType = attendanceType;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

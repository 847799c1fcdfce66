// Stand-in for the location SDK's position fix: latitude, longitude, accuracy radius and address text.
package com.baidu.location;

/**
 * Only position, radius and address; the SDK's class also carries a fix type, absent here.
 */
public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;
    private String addrStr;

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.radius = other.radius;
        this.addrStr = other.addrStr;
    }

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
    public String getAddrStr() { return addrStr; }
    public void setAddrStr(String addrStr) { this.addrStr = addrStr; }
}

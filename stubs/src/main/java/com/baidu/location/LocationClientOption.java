// Stand-in for the location SDK's client options (kept, not acted on: the position comes from a test or run).
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    private String coorType;
    private LocationMode locationMode;
    private boolean isNeedAddress;
    private boolean openGps;
    private int scanSpan;

    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setLocationMode(LocationMode mode) { this.locationMode = mode; }
    public void setIsNeedAddress(boolean isNeedAddress) { this.isNeedAddress = isNeedAddress; }
    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
}

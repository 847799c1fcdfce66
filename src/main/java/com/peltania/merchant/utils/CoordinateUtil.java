package com.peltania.merchant.utils;

/**
 * 坐标转换
 */
public class CoordinateUtil {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 百度坐标（BD-09）转火星坐标（GCJ-02）
     *
     * @return {经度, 纬度}
     */
    public static double[] bd_decrypt(double bdLon, double bdLat) {
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }
}

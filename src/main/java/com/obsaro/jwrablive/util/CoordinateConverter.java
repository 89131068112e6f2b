/*
 * Converts one point with a closed-form formula and keeps no state. The result is ordered latitude
 * first, matching the argument order.
 */
package com.obsaro.jwrablive.util;

/**
 * Baidu coordinates (BD-09, as the Baidu navigation link takes them) to the GCJ-02 coordinates
 * that AMap and Tencent maps take.
 */
public class CoordinateConverter {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** {latitude, longitude} in GCJ-02 for the BD-09 point. */
    public static double[] convert(double lat, double lng) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // z is the distance of the shifted point and theta its angle, so sin gives the latitude
        // and cos gives the longitude.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}

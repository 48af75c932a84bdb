/*
 * Shifts a latitude/longitude pair into the Baidu system and back. Each direction works in polar
 * form, perturbing the radius and angle by small sine and cosine terms and applying fixed offsets
 * of 0.0065 to longitude and 0.006 to latitude.
 */
package com.selledex.utils;

public class MapUtil {

    /**
     * This is an instance field, so both methods must be called on a MapUtil object.
     */
    private double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * 地球 -》 百度
     *
     * @return the converted coordinate, {bd_lat, bd_lon}
     */
    public double[] bd_encrypt(double gg_lat, double gg_lon, double bd_lat, double bd_lon) {
        double x = gg_lon;
        double y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        bd_lon = z * Math.cos(theta) + 0.0065;
        bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lat, bd_lon};
    }

    /**
     * 百度 -》地球
     *
     * @return the converted coordinate, {gg_lat, gg_lon}
     */
    public double[] bd_decrypt(double bd_lat, double bd_lon, double gg_lat, double gg_lon) {
        // The offsets are removed before the perturbations are undone, and those perturbations are
        // evaluated on the shifted point. A round trip through bd_encrypt therefore lands close to
        // the input but not exactly on it.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        gg_lon = z * Math.cos(theta);
        gg_lat = z * Math.sin(theta);
        return new double[]{gg_lat, gg_lon};
    }
}

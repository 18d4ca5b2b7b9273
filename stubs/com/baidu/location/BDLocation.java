/*
 * Stand-in for the Baidu location SDK's result (a device service, not served). locType is the
 * result code: 61 a position, 62 no position available, 167 the service failed.
 */
package com.baidu.location;

public class BDLocation {
    public static final int TYPE_GPS = 61;
    public static final int TYPE_NONE = 62;

    /**
     * Baidu's BDLocation gives this code through getLocType(); this stub has it as a public field.
     */
    public int locType;
    private double latitude;
    private double longitude;
    private String city;

    public BDLocation(int code, double latitude, double longitude, String city) {
        this.locType = code;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }
}

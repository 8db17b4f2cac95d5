/*
 * Read-only record of one vehicle report. Speed and date_time are kept as text, so any formatting
 * or arithmetic is up to the caller.
 */
package com.dalvenix.strawberry.java_package.busLocation;

/**
 * The vehicle's last reported position, speed (km/h, shown as received) and report time.
 */
public class LocationData {
    private double latitude;
    private double longitude;
    private String location_description;
    /**
     * A string, so it must be parsed before any numeric comparison.
     */
    private String speed;
    private String vehicle_no;
    private String date_time;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLocation_description() {
        return location_description;
    }

    public String getSpeed() {
        return speed;
    }

    public String getVehicle_no() {
        return vehicle_no;
    }

    public String getDate_time() {
        return date_time;
    }
}

package com.cydarix.loveurmail.app.utils;

/**
 * The device's location ("country region city") for this run of the app, and how it was found.
 */
public class LocationUtils {
    public static final int LOCATION_METHOD_IP = 1;

    private static volatile LocationUtils locationUtils;
    private String locationData;
    private int method;

    private LocationUtils() {
    }

    public static LocationUtils getInstance() {
        if (locationUtils == null) {
            synchronized (LocationUtils.class) {
                if (locationUtils == null) {
                    locationUtils = new LocationUtils();
                }
            }
        }
        return locationUtils;
    }

    public String getLocationData() {
        return locationData;
    }

    public void setLocationData(String locationData, int method) {
        this.locationData = locationData;
        this.method = method;
    }

    public int getMethod() {
        return method;
    }
}

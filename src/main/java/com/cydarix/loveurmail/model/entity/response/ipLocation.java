/*
 * Location reply from the IP lookup; country_name keeps the snake_case JSON key so Gson maps it
 * without an annotation.
 */
package com.cydarix.loveurmail.model.entity.response;

import java.io.Serializable;

/**
 * ipapi.co 根据ip返回的位置信息
 */
public class ipLocation implements Serializable {

    private String city;
    private String region;
    private String country_name;

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getCountry_name() {
        return country_name;
    }
}

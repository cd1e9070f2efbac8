/*
 * Reply to a device binding; token is read-only and filled from the JSON.
 */
package com.cydarix.loveurmail.model.entity.response;

import java.io.Serializable;

/**
 * 绑定设备返回的数据
 */
public class BindingRBean implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }
}

/*
 * Device description sent when binding a device; it has no getters, so its fields are read only
 * through serialization.
 */
package com.cydarix.loveurmail.model.entity.request;

import java.io.Serializable;

/**
 * 绑定设备时传递的设备信息
 */
public class BindingDeviceBean implements Serializable {

    private String id;
    private String systemVersion;
    private String name;
    private String model;
    private String systemName;
    private String location;

    /**
     * All six parameters are Strings, so swapped arguments still compile; keep the id, version,
     * name, model, system name, location order.
     */
    public BindingDeviceBean(String id, String systemVersion, String name, String model,
                             String systemName, String location) {
        this.id = id;
        this.systemVersion = systemVersion;
        this.name = name;
        this.model = model;
        this.systemName = systemName;
        this.location = location;
    }
}

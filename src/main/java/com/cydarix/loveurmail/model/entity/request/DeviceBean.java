/*
 * Holds a device's description as six strings and an int method code, all set at once by the
 * constructor and each changeable through a setter.
 */
package com.cydarix.loveurmail.model.entity.request;

import java.io.Serializable;

/**
 * It does not extend BaseBean, so it has no toJson of its own.
 */
public class DeviceBean implements Serializable {

    private String id;
    private String systemVersion;
    private String name;
    private String model;
    private String systemName;
    private String location;
    /**
     * An integer code whose meaning comes from its callers; this class accepts any value.
     */
    private int method;

    /**
     * Six of the seven parameters are Strings, in the order id, systemVersion, name, model,
     * systemName, location. Swapping two of them still compiles and silently stores the values in
     * the wrong fields.
     */
    public DeviceBean(String mId, String mSystemVersion, String mName, String mModel,
                      String mSystemName, String mLocation, int mMethod) {
        id = mId;
        systemVersion = mSystemVersion;
        name = mName;
        model = mModel;
        systemName = mSystemName;
        location = mLocation;
        method = mMethod;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int mMethod) {
        method = mMethod;
    }

    public String getId() {
        return id;
    }

    public void setId(String mId) {
        id = mId;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String mSystemVersion) {
        systemVersion = mSystemVersion;
    }

    public String getName() {
        return name;
    }

    public void setName(String mName) {
        name = mName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String mModel) {
        model = mModel;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String mSystemName) {
        systemName = mSystemName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String mLocation) {
        location = mLocation;
    }
}

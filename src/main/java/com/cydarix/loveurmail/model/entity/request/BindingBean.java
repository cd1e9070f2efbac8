/*
 * Pairs an email binding part with a device binding part in one serializable object, both given to
 * the constructor and replaceable later through setters.
 */
package com.cydarix.loveurmail.model.entity.request;

import java.io.Serializable;

public class BindingBean implements Serializable {

    private BindingMailBean email;
    private BindingDeviceBean device;

    /**
     * There are no null checks, so either part may be null.
     */
    public BindingBean(BindingMailBean email, BindingDeviceBean device) {
        this.email = email;
        this.device = device;
    }

    public BindingMailBean getEmail() {
        return email;
    }

    public void setEmail(BindingMailBean email) {
        this.email = email;
    }

    public BindingDeviceBean getDevice() {
        return device;
    }

    public void setDevice(BindingDeviceBean device) {
        this.device = device;
    }
}

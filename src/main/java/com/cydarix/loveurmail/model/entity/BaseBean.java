/*
 * Gives every subclass a toJson method that serializes the runtime object's fields with a default
 * Gson instance.
 */
package com.cydarix.loveurmail.model.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public abstract class BaseBean implements Serializable {

    public String toJson() {
        return new Gson().toJson(this);
    }
}

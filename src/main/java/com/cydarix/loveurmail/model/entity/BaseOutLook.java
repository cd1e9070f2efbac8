/*
 * Envelope for Microsoft Graph collection replies: one page of results plus the link to the next
 * page.
 */
package com.cydarix.loveurmail.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Microsoft Graph 集合返回数据的外层: {"value":[...],"@odata.nextLink":"..."}
 */
public class BaseOutLook<T> implements Serializable {

    /**
     * The explicit key is needed because the JSON name contains an @ and a dot, which no Java
     * field name can match.
     */
    @SerializedName("@odata.nextLink")
    private String odataNextLink;
    private T value;

    public String getOdataNextLink() {
        return odataNextLink;
    }

    public T getValue() {
        return value;
    }
}

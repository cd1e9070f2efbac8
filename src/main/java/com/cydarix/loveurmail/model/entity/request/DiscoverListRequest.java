/*
 * Request parameters for a paged list fetch, keyed by deviceId, regEmail and tagId, filled in only
 * through setters.
 */
package com.cydarix.loveurmail.model.entity.request;

import java.io.Serializable;

/**
 * Only the default constructor exists, so unset strings stay null and pageSize and pageNo stay 0
 * until set.
 */
public class DiscoverListRequest implements Serializable {

    private String deviceId;
    private String regEmail;
    private String tagId;
    private int pageSize;
    private int pageNo;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String mDeviceId) {
        deviceId = mDeviceId;
    }

    public String getRegEmail() {
        return regEmail;
    }

    public void setRegEmail(String mRegEmail) {
        regEmail = mRegEmail;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String mTagId) {
        tagId = mTagId;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Neither page value is checked, so zero or negative sizes pass through unchanged.
     */
    public void setPageSize(int mPageSize) {
        pageSize = mPageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int mPageNo) {
        pageNo = mPageNo;
    }
}

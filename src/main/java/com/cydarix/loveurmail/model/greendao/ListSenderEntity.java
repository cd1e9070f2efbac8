/*
 * Holds a list of SenderEntity objects under one tagName;
 * SenderDataHelp.subscribeSenderListWithRegEmail builds these, one per distinct tag name, and
 * appends senders to the list each one holds.
 */
package com.cydarix.loveurmail.model.greendao;

import com.cydarix.loveurmail.model.entity.BaseBean;

import java.util.List;

@SuppressWarnings("ALL")
public class ListSenderEntity extends BaseBean {

    public ListSenderEntity() {
    }

    public ListSenderEntity(String tagName, List<SenderEntity> mSenderEntities) {
        this.tagName = tagName;
        this.mSenderEntities = mSenderEntities;
    }

    private String tagName;

    private List<SenderEntity> mSenderEntities;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String mTagName) {
        tagName = mTagName;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this group's contents.
     */
    public List<SenderEntity> getSenderEntities() {
        return mSenderEntities;
    }

    public void setSenderEntities(List<SenderEntity> mSenderEntities) {
        this.mSenderEntities = mSenderEntities;
    }
}

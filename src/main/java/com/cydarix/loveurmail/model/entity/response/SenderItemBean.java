/*
 * Sender-to-tag assignment from the server; only tag, tagName and isPublic can be changed before
 * it is turned into a database entity.
 */
package com.cydarix.loveurmail.model.entity.response;

import com.cydarix.loveurmail.model.greendao.AnalyzeSenderEntity;

import java.io.Serializable;

/**
 * 标签下的发件人
 */
public class SenderItemBean implements Serializable {

    private String id;
    private long cdt;
    private String devName;
    private String deviceName;
    private int isDel;
    private int isEmail;
    private int isIgnored;
    private int isPublic;
    private long mdt;
    private int ord;
    private String regEmail;
    private String sender;
    private String senderName;
    private String tag;
    private String tagName;

    public String getSender() {
        return sender;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    /**
     * Builds a fresh AnalyzeSenderEntity on each call from all fifteen fields in declaration
     * order, so setter changes made earlier carry over; the argument order must match the entity
     * constructor.
     */
    public AnalyzeSenderEntity getAnalyzeSenderEntity() {
        return new AnalyzeSenderEntity(id, cdt, devName, deviceName, isDel, isEmail, isIgnored,
                isPublic, mdt, ord, regEmail, sender, senderName, tag, tagName);
    }
}

package com.cydarix.loveurmail.model.greendao;

import com.cydarix.loveurmail.model.entity.BaseBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class SenderEntity extends BaseBean {

    @Id
    private String id;

    private String senderEmail;

    private String senderName;

    private String regEmail;

    private String tag;

    private String tagName;

    private int isPublic;

    private int isConfirm;

    @Transient
    private boolean check;

    @Generated(hash = 607101067)
    public SenderEntity(String id, String senderEmail, String senderName,
            String regEmail, String tag, String tagName, int isPublic,
            int isConfirm) {
        this.id = id;
        this.senderEmail = senderEmail;
        this.senderName = senderName;
        this.regEmail = regEmail;
        this.tag = tag;
        this.tagName = tagName;
        this.isPublic = isPublic;
        this.isConfirm = isConfirm;
    }

    @Generated(hash = 237279057)
    public SenderEntity() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSenderEmail() {
        return this.senderEmail;
    }

    public void setSenderEmail(String senderEmail) {
        this.senderEmail = senderEmail;
    }

    public String getSenderName() {
        return this.senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getRegEmail() {
        return this.regEmail;
    }

    public void setRegEmail(String regEmail) {
        this.regEmail = regEmail;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagName() {
        return this.tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getIsPublic() {
        return this.isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public int getIsConfirm() {
        return this.isConfirm;
    }

    public void setIsConfirm(int isConfirm) {
        this.isConfirm = isConfirm;
    }

    public boolean isCheck() {
        return this.check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

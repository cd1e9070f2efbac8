package com.cydarix.loveurmail.model.greendao;

import com.cydarix.loveurmail.model.entity.BaseBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class AnalyzeSenderEntity extends BaseBean {
    @Id
    private String id;
    private long cdt;//创建时间
    private String devName;//设备名称
    private String deviceName;//设备唯一id
    private int isDel;//是否删除
    private int isEmail;//是否邮箱
    private int isIgnored;//是否忽略
    private int isPublic;//是否公有
    private long mdt;//修改时间
    private int ord;//排序号
    private String regEmail;//归属邮箱
    private String sender;//发件人地址
    private String senderName;//发件人名称
    private String tag;//标签id
    private String tagName;//标签名称

    @Generated(hash = 427878695)
    public AnalyzeSenderEntity(String id, long cdt, String devName,
            String deviceName, int isDel, int isEmail, int isIgnored,
            int isPublic, long mdt, int ord, String regEmail, String sender,
            String senderName, String tag, String tagName) {
        this.id = id;
        this.cdt = cdt;
        this.devName = devName;
        this.deviceName = deviceName;
        this.isDel = isDel;
        this.isEmail = isEmail;
        this.isIgnored = isIgnored;
        this.isPublic = isPublic;
        this.mdt = mdt;
        this.ord = ord;
        this.regEmail = regEmail;
        this.sender = sender;
        this.senderName = senderName;
        this.tag = tag;
        this.tagName = tagName;
    }

    @Generated(hash = 1003558766)
    public AnalyzeSenderEntity() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCdt() {
        return this.cdt;
    }

    public void setCdt(long cdt) {
        this.cdt = cdt;
    }

    public String getDevName() {
        return this.devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getIsDel() {
        return this.isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getIsEmail() {
        return this.isEmail;
    }

    public void setIsEmail(int isEmail) {
        this.isEmail = isEmail;
    }

    public int getIsIgnored() {
        return this.isIgnored;
    }

    public void setIsIgnored(int isIgnored) {
        this.isIgnored = isIgnored;
    }

    public int getIsPublic() {
        return this.isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public long getMdt() {
        return this.mdt;
    }

    public void setMdt(long mdt) {
        this.mdt = mdt;
    }

    public int getOrd() {
        return this.ord;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

    public String getRegEmail() {
        return this.regEmail;
    }

    public void setRegEmail(String regEmail) {
        this.regEmail = regEmail;
    }

    public String getSender() {
        return this.sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderName() {
        return this.senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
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

}

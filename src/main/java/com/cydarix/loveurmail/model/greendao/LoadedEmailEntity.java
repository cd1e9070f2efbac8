package com.cydarix.loveurmail.model.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class LoadedEmailEntity {

    @Id
    private String emailId;

    private String senderEmail;

    private String emailType;

    private String reciverEmail;

    private long emailDate;

    @Generated(hash = 905426565)
    public LoadedEmailEntity(String emailId, String senderEmail, String emailType,
            String reciverEmail, long emailDate) {
        this.emailId = emailId;
        this.senderEmail = senderEmail;
        this.emailType = emailType;
        this.reciverEmail = reciverEmail;
        this.emailDate = emailDate;
    }

    @Generated(hash = 1743922639)
    public LoadedEmailEntity() {
    }

    public String getEmailId() {
        return this.emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getSenderEmail() {
        return this.senderEmail;
    }

    public void setSenderEmail(String senderEmail) {
        this.senderEmail = senderEmail;
    }

    public String getEmailType() {
        return this.emailType;
    }

    public void setEmailType(String emailType) {
        this.emailType = emailType;
    }

    public String getReciverEmail() {
        return this.reciverEmail;
    }

    public void setReciverEmail(String reciverEmail) {
        this.reciverEmail = reciverEmail;
    }

    public long getEmailDate() {
        return this.emailDate;
    }

    public void setEmailDate(long emailDate) {
        this.emailDate = emailDate;
    }
}

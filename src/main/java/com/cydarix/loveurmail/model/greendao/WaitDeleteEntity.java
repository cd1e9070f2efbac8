package com.cydarix.loveurmail.model.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class WaitDeleteEntity {

    @Id(autoincrement = true)
    private Long id;

    private String userName;

    private String mailId;

    private int retry;

    @Generated(hash = 1931628351)
    public WaitDeleteEntity(Long id, String userName, String mailId, int retry) {
        this.id = id;
        this.userName = userName;
        this.mailId = mailId;
        this.retry = retry;
    }

    @Generated(hash = 1266746279)
    public WaitDeleteEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMailId() {
        return this.mailId;
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    public int getRetry() {
        return this.retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }
}

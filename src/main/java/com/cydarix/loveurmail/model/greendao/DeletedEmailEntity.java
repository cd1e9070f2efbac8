package com.cydarix.loveurmail.model.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class DeletedEmailEntity {

    @Id
    private String deleteId;

    private String deleteReciver;

    @Generated(hash = 1970991064)
    public DeletedEmailEntity(String deleteId, String deleteReciver) {
        this.deleteId = deleteId;
        this.deleteReciver = deleteReciver;
    }

    @Generated(hash = 1240238302)
    public DeletedEmailEntity() {
    }

    public String getDeleteId() {
        return this.deleteId;
    }

    public void setDeleteId(String deleteId) {
        this.deleteId = deleteId;
    }

    public String getDeleteReciver() {
        return this.deleteReciver;
    }

    public void setDeleteReciver(String deleteReciver) {
        this.deleteReciver = deleteReciver;
    }
}

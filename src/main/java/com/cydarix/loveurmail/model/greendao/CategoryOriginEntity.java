package com.cydarix.loveurmail.model.greendao;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class CategoryOriginEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    private String id;

    private String tagName;

    private int isPublic;

    private int isShow;

    private int ord;

    private String imgUrl;

    private String regEmail;

    @Generated(hash = 1842266065)
    public CategoryOriginEntity(String id, String tagName, int isPublic, int isShow,
            int ord, String imgUrl, String regEmail) {
        this.id = id;
        this.tagName = tagName;
        this.isPublic = isPublic;
        this.isShow = isShow;
        this.ord = ord;
        this.imgUrl = imgUrl;
        this.regEmail = regEmail;
    }

    @Generated(hash = 2000874262)
    public CategoryOriginEntity() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getIsShow() {
        return this.isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getOrd() {
        return this.ord;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRegEmail() {
        return this.regEmail;
    }

    public void setRegEmail(String regEmail) {
        this.regEmail = regEmail;
    }
}

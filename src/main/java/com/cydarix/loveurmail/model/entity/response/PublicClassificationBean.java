/*
 * Carries a classification response's public and private tag lists and flattens them into
 * CategoryOriginEntity records for the current account, public tags first. The getters and setters
 * expose the lists as given. getCategoryOriginEntities builds a new list on each call, so changes
 * to its result do not touch the stored tags.
 */
package com.cydarix.loveurmail.model.entity.response;

import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.model.greendao.CategoryOriginEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PublicClassificationBean implements Serializable {
    private List<ClassificationTagBean> publicTag;
    private List<ClassificationTagBean> privateTag;
    public List<ClassificationTagBean> getPublicTag() {
        return publicTag;
    }

    public void setPublicTag(List<ClassificationTagBean> publicTag) {
        this.publicTag = publicTag;
    }

    public List<ClassificationTagBean> getPrivateTag() {
        return privateTag;
    }

    public void setPrivateTag(List<ClassificationTagBean> privateTag) {
        this.privateTag = privateTag;
    }
    /**
     * Returns an empty list when both tag lists are null or empty. Each entity receives the
     * current account's username, which is read again for every tag.
     */
    public List<CategoryOriginEntity> getCategoryOriginEntities(){
        List<CategoryOriginEntity> list = new ArrayList<CategoryOriginEntity>();
        if (publicTag!=null && publicTag.size()>0){
            // The position counter restarts at 0 for each list, so two public tags and one private
            // tag get positions 0, 1 and 0.
            int index = 0;
            for (ClassificationTagBean temp:publicTag){
                list.add(new CategoryOriginEntity(temp.getId(),temp.getName(),temp.getIsPublic(),temp.getIsShow(),
                        index++,temp.getPath(), AccountManage.getInstance().getCurrentAccount().getUsername()));
            }
        }
        if (privateTag!=null && privateTag.size()>0){
            int index = 0;
            for (ClassificationTagBean temp:privateTag){
                list.add(new CategoryOriginEntity(temp.getId(),temp.getName(),temp.getIsPublic(),temp.getIsShow(),
                        index++,temp.getPath(),AccountManage.getInstance().getCurrentAccount().getUsername()));
            }
        }
        return list;
    }
}

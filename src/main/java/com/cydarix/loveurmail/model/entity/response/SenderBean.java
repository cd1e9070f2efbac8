/*
 * Wraps a list of SenderItemBean items and converts it to AnalyzeSenderEntity records, one per
 * item, keeping list order.
 */
package com.cydarix.loveurmail.model.entity.response;

import com.cydarix.loveurmail.model.greendao.AnalyzeSenderEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SenderBean implements Serializable {
    private List<SenderItemBean> items;

    public SenderBean(List<SenderItemBean> items) {
        this.items = items;
    }

    public List<SenderItemBean> getItems() {
        return items;
    }

    public void setItems(List<SenderItemBean> items) {
        this.items = items;
    }
    public List<AnalyzeSenderEntity> getAnalyzeSenderEntities(){
        List<AnalyzeSenderEntity> list = new ArrayList<>();
        // Null or empty items yield a new empty list; otherwise each item supplies its own entity
        // through getAnalyzeSenderEntity.
        if (items!=null && items.size()>0){
            for (SenderItemBean temp:items){
                list.add(temp.getAnalyzeSenderEntity());
            }
        }
        return list;
    }

}

/*
 * Plain holder pairing an accounts string with two int counters, unRead and Collection, each read
 * and written through its own getter and setter; it extends BaseBean and contains no logic of its
 * own.
 */
package com.cydarix.loveurmail.model.greendao;

import com.cydarix.loveurmail.model.entity.BaseBean;

@SuppressWarnings("ALL")
public class EmailReadCollectionEntity extends BaseBean {
    String accounts;
    int unRead;
    int Collection;

    public String getAccounts() {
        return accounts;
    }

    public void setAccounts(String mAccounts) {
        accounts = mAccounts;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int mUnRead) {
        unRead = mUnRead;
    }

    public int getCollection() {
        return Collection;
    }

    public void setCollection(int mCollection) {
        Collection = mCollection;
    }
}

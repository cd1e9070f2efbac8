/*
 * Describes one page of mail: the position of its first mail plus the email content entities on
 * that page, given either as a list or as varargs.
 */
package com.cydarix.loveurmail.model.entity;

import com.cydarix.loveurmail.model.greendao.EmailContentEntity;

import java.util.Arrays;
import java.util.List;

public class MailListBean extends BaseBean {

    //第一封邮件的下标
    private int index;
    //当前分页所涵盖的emailContentEntity
    private List<EmailContentEntity> emailContentEntities;

    /**
     * Keeps the caller's list reference without copying, and index is not checked against the
     * list.
     */
    public MailListBean(int index, List<EmailContentEntity> emailContentEntities) {
        this.index = index;
        this.emailContentEntities = emailContentEntities;
    }

    /**
     * Like the list constructor, but wraps the varargs array with Arrays.asList, giving a
     * fixed-size list. With no arguments the page is empty.
     */
    public MailListBean(int index, EmailContentEntity... emailContentEntities) {
        this.index = index;
        this.emailContentEntities = Arrays.asList(emailContentEntities);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<EmailContentEntity> getEmailContentEntities() {
        return emailContentEntities;
    }

    public void setEmailContentEntities(List<EmailContentEntity> emailContentEntities) {
        this.emailContentEntities = emailContentEntities;
    }

    /**
     * Replaces the page contents with a fixed-size list view of the given array.
     */
    public void setEmailContentEntities(EmailContentEntity... emailContentEntities) {
        this.emailContentEntities = Arrays.asList(emailContentEntities);
    }

}

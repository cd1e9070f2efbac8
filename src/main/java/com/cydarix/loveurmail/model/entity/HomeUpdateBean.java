/*
 * Carries an operation code together with the email content entities it applies to, built either
 * from an existing list or from varargs.
 */
package com.cydarix.loveurmail.model.entity;

import com.cydarix.loveurmail.model.greendao.EmailContentEntity;

import java.util.Arrays;
import java.util.List;

public class HomeUpdateBean extends BaseBean {

    private int operateType;
    private List<EmailContentEntity> emailContentEntity;

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show through this bean.
     */
    public HomeUpdateBean(int operateType, List<EmailContentEntity> emailContentEntity) {
        this.operateType = operateType;
        this.emailContentEntity = emailContentEntity;
    }

    /**
     * Arrays.asList wraps the varargs array in a fixed-size list, so later add or remove calls on
     * the returned list throw UnsupportedOperationException. Passing no entities yields an empty
     * list.
     */
    public HomeUpdateBean(int operateType, EmailContentEntity... emailContentEntity) {
        this.operateType = operateType;
        this.emailContentEntity = Arrays.asList(emailContentEntity);
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public List<EmailContentEntity> getEmailContentEntity() {
        return emailContentEntity;
    }

    public void setEmailContentEntity(List<EmailContentEntity> emailContentEntity) {
        this.emailContentEntity = emailContentEntity;
    }

    public void setEmailContentEntity(EmailContentEntity... emailContentEntity) {
        this.emailContentEntity = Arrays.asList(emailContentEntity);
    }
}

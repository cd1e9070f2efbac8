/*
 * Ties one email string to a list of sender entries, each a map from string keys to string values,
 * and inherits toJson from BaseBean.
 */
package com.cydarix.loveurmail.model.entity.request;

import com.cydarix.loveurmail.model.entity.BaseBean;

import java.util.List;
import java.util.Map;

/**
 * 邮件发送者列表传输bean
 */
public class BindingSenderBean extends BaseBean {

    private String email;
    /**
     * This class does not fix the keys inside each map; whatever the caller puts in is kept and
     * serialized as given.
     */
    private List<Map<String, String>> senderList;

    public BindingSenderBean(String email, List<Map<String, String>> senderList) {
        this.email = email;
        this.senderList = senderList;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<Map<String, String>> getSenderList() {
        return senderList;
    }

    public void setSenderList(List<Map<String, String>> senderList) {
        this.senderList = senderList;
    }
}

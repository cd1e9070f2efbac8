/*
 * Request body carrying only the mailbox address to bind, fixed at construction.
 */
package com.cydarix.loveurmail.model.entity.request;

import java.io.Serializable;

/**
 * 绑定设备时传递的邮箱信息
 */
public class BindingMailBean implements Serializable {

    private String email;

    public BindingMailBean(String email) {
        this.email = email;
    }
}

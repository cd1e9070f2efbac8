/*
 * Reply holding one Discover mail's content as a single string.
 */
package com.cydarix.loveurmail.model.entity.response;

import java.io.Serializable;

/**
 * 发现中邮件的内容
 */
public class DiscoverContentBean implements Serializable {

    private String emailContent;

    public String getEmailContent() {
        return emailContent;
    }
}

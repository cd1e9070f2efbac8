package com.cydarix.loveurmail.mailbox.gmail;

/**
 * Gmail users.messages.get (format=full) 返回的邮件
 */
public class RawMailBean {

    private PartsBean payload;

    public PartsBean getPayload() {
        return payload;
    }
}

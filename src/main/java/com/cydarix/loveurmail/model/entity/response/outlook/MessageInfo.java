/*
 * Read-only mail fields; sentDateTime stays as the raw string and sender nests a further address
 * object.
 */
package com.cydarix.loveurmail.model.entity.response.outlook;

import java.io.Serializable;

import lombok.Getter;

/**
 * 邮件 (message)
 */
@Getter
public class MessageInfo implements Serializable {
    private String id;
    private String subject;
    private String bodyPreview;
    private BodyInfo body;
    private EmailAddressRoot sender;
    private String sentDateTime;
    private boolean isRead;
}

/*
 * Body for sending a mail: the message to send and whether a copy is kept.
 */
package com.cydarix.loveurmail.model.entity.request.outlook;

/**
 * 发送邮件 (sendMail)
 */
public class SendMessageRequest {

    private MessageInfoRequest message;
    /**
     * Defaults to false when never set.
     */
    private boolean saveToSentItems;

    public void setMessage(MessageInfoRequest message) {
        this.message = message;
    }

    public void setSaveToSentItems(boolean saveToSentItems) {
        this.saveToSentItems = saveToSentItems;
    }
}

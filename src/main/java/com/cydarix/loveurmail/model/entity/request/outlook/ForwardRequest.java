/*
 * Carries a free-text comment and the list of recipients for forwarding a message.
 */
package com.cydarix.loveurmail.model.entity.request.outlook;

import com.cydarix.loveurmail.model.entity.response.outlook.EmailAddressRoot;

import java.util.List;

public class ForwardRequest {

    private String comment;

    /**
     * Uses the response-side EmailAddressRoot type for recipients, unlike MessageInfoRequest,
     * which uses EmailAddressRequest.
     */
    private List<EmailAddressRoot> toRecipients;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<EmailAddressRoot> getToRecipients() {
        return toRecipients;
    }

    public void setToRecipients(List<EmailAddressRoot> toRecipients) {
        this.toRecipients = toRecipients;
    }
}

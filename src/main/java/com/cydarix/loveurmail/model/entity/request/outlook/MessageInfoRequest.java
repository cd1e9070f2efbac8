/*
 * Describes a message to compose: to and cc recipient lists, a subject and a body, with the body
 * typed as the response-side BodyInfo.
 */
package com.cydarix.loveurmail.model.entity.request.outlook;

import com.cydarix.loveurmail.model.entity.response.outlook.BodyInfo;

import java.util.List;

public class MessageInfoRequest {

    /**
     * Each recipient is an EmailAddressRequest, which nests the address info one level deeper.
     * Unset lists remain null rather than empty.
     */
    private List<EmailAddressRequest> toRecipients;
    private List<EmailAddressRequest> ccRecipients;
    private String subject;
    private BodyInfo body;

    public List<EmailAddressRequest> getToRecipients() {
        return toRecipients;
    }

    public void setToRecipients(List<EmailAddressRequest> toRecipients) {
        this.toRecipients = toRecipients;
    }

    public List<EmailAddressRequest> getCcRecipients() {
        return ccRecipients;
    }

    public void setCcRecipients(List<EmailAddressRequest> ccRecipients) {
        this.ccRecipients = ccRecipients;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public BodyInfo getBody() {
        return body;
    }

    public void setBody(BodyInfo body) {
        this.body = body;
    }
}

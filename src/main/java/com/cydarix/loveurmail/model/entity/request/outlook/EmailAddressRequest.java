/*
 * Wraps one EmailAddressInfoRequest under the emailAddress field, the nesting used for each
 * recipient in MessageInfoRequest.
 */
package com.cydarix.loveurmail.model.entity.request.outlook;

public class EmailAddressRequest {
    private EmailAddressInfoRequest emailAddress;

    public EmailAddressInfoRequest getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(EmailAddressInfoRequest emailAddress) {
        this.emailAddress = emailAddress;
    }
}

/*
 * Holds the message properties that can be changed, from recipients and sender to subject, body,
 * categories and receipt flags, all set through setters on a bean made by the default constructor.
 * Every field starts as null, so a caller fills in only the properties it means to change. Address
 * fields use EmailAddressInfo directly, without the wrapper that EmailAddressRequest adds in
 * MessageInfoRequest.
 */
package com.cydarix.loveurmail.model.entity.request.outlook;

import com.cydarix.loveurmail.model.entity.response.outlook.BodyInfo;
import com.cydarix.loveurmail.model.entity.response.outlook.EmailAddressInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Update the properties of a message.
 */
public class UpdateMessageRequest implements Serializable {

    private String id;
    private List<EmailAddressInfo> bccRecipients;
    /**
     * Plain strings; the list is stored as passed, without copying or any check for duplicates.
     */
    private List<String> categories;
    private List<EmailAddressInfo> ccRecipients;
    /**
     * from and sender are separate fields, each holding a single EmailAddressInfo, while replyTo
     * is a list.
     */
    private EmailAddressInfo from;
    /**
     * A free-form string; nothing in this class restricts it to a fixed set of values.
     */
    private String importance;
    private String inferenceClassification;
    private String internetMessageId;
    /**
     * A boxed Boolean rather than boolean, like the two receipt flags below, so an unset flag
     * stays null and can be told apart from false.
     */
    private Boolean isRead;
    private List<EmailAddressInfo> replyTo;
    private EmailAddressInfo sender;
    private List<EmailAddressInfo> toRecipients;
    private BodyInfo body;
    /**
     * Paired with isReadReceiptRequested; both accessors drop the is prefix the same way isRead's
     * do.
     */
    private Boolean isDeliveryReceiptRequested;
    private Boolean isReadReceiptRequested;
    private String subject;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<EmailAddressInfo> getBccRecipients() {
        return bccRecipients;
    }

    public void setBccRecipients(List<EmailAddressInfo> bccRecipients) {
        this.bccRecipients = bccRecipients;
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public List<EmailAddressInfo> getCcRecipients() {
        return ccRecipients;
    }

    public void setCcRecipients(List<EmailAddressInfo> ccRecipients) {
        this.ccRecipients = ccRecipients;
    }

    public EmailAddressInfo getFrom() {
        return from;
    }

    public void setFrom(EmailAddressInfo from) {
        this.from = from;
    }

    public String getImportance() {
        return importance;
    }

    public void setImportance(String importance) {
        this.importance = importance;
    }

    public String getInferenceClassification() {
        return inferenceClassification;
    }

    public void setInferenceClassification(String inferenceClassification) {
        this.inferenceClassification = inferenceClassification;
    }

    public String getInternetMessageId() {
        return internetMessageId;
    }

    public void setInternetMessageId(String internetMessageId) {
        this.internetMessageId = internetMessageId;
    }

    /**
     * The getter and setter are named getRead and setRead although the field is isRead.
     * Serializers that work from field names still use isRead.
     */
    public Boolean getRead() {
        return isRead;
    }

    public void setRead(Boolean read) {
        isRead = read;
    }

    public List<EmailAddressInfo> getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(List<EmailAddressInfo> replyTo) {
        this.replyTo = replyTo;
    }

    public EmailAddressInfo getSender() {
        return sender;
    }

    public void setSender(EmailAddressInfo sender) {
        this.sender = sender;
    }

    public List<EmailAddressInfo> getToRecipients() {
        return toRecipients;
    }

    /**
     * The list is stored as passed, so later changes the caller makes to it are reflected here.
     */
    public void setToRecipients(List<EmailAddressInfo> toRecipients) {
        this.toRecipients = toRecipients;
    }

    public BodyInfo getBody() {
        return body;
    }

    public void setBody(BodyInfo body) {
        this.body = body;
    }

    public Boolean getDeliveryReceiptRequested() {
        return isDeliveryReceiptRequested;
    }

    public void setDeliveryReceiptRequested(Boolean deliveryReceiptRequested) {
        isDeliveryReceiptRequested = deliveryReceiptRequested;
    }

    public Boolean getReadReceiptRequested() {
        return isReadReceiptRequested;
    }

    public void setReadReceiptRequested(Boolean readReceiptRequested) {
        isReadReceiptRequested = readReceiptRequested;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}

/*
 * Data object for one row of the OFFLINE_SENDER_ENTITY table, holding a numeric id plus sender
 * address, registered address and tag strings. OfflineSenderEntityDao builds it with the
 * four-argument constructor in column order and refills it through the setters.
 */
package com.cydarix.loveurmail.model.greendao;

@SuppressWarnings("ALL")
public class OfflineSenderEntity {

    /**
     * Primitive, so an unsaved instance has id 0 rather than null.
     */
    private long id;

    private String senderEmail;

    private String regEmail;

    private String tag;

    public OfflineSenderEntity(long id, String senderEmail, String regEmail,
            String tag) {
        this.id = id;
        this.senderEmail = senderEmail;
        this.regEmail = regEmail;
        this.tag = tag;
    }

    public OfflineSenderEntity() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSenderEmail() {
        return this.senderEmail;
    }

    public void setSenderEmail(String senderEmail) {
        this.senderEmail = senderEmail;
    }

    public String getRegEmail() {
        return this.regEmail;
    }

    public void setRegEmail(String regEmail) {
        this.regEmail = regEmail;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

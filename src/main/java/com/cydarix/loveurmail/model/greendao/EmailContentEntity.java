/*
 * Holds one email's data in memory: identity and routing strings, message text, sender and
 * receiver, timestamps, and read and collection state, plus derived expiry flags. The
 * sixteen-argument constructor fills every stored field except originId, index, isExpiring and
 * isExpired, which keep Java defaults (null, 0, false) until set. The no-argument setExpiring()
 * and setExpired() derive the two flags from vaildDate against getTodayZero(). One needs vaildDate
 * at or after that value and the other needs it before, so the two checks cannot both yield true
 * for the same vaildDate.
 */
package com.cydarix.loveurmail.model.greendao;

import com.cydarix.loveurmail.app.utils.DateTimeUtils;
import com.cydarix.loveurmail.model.entity.BaseBean;

public class EmailContentEntity extends BaseBean {

    /**
     * Boxed so it can be null, unlike the primitive long date fields below.
     */
    private Long mId;

    //邮件的唯一id
    private String emailId;

    //邮件投放的tag
    private String emailTagId;

    //邮件的label列表
    private String emailLabels;

    private String subject;

    private String snippet;

    private String senderEmail;

    private String emailContent;

    private String senderName;

    private String emailType;

    private String reciverEmail;

    private String imgUrl;

    private long emailDate;  //用于标注邮件生成时间

    private int read;

    private boolean collection;

    /**
     * Compared with System.currentTimeMillis() in setExpiring(), so it is read as epoch
     * milliseconds; a value of 0 stops both derived flags from being recomputed.
     */
    private long vaildDate;

    private String originId;

    private boolean isExpiring;

    private boolean isExpired;

    private int index;

    public EmailContentEntity(Long mId, String emailId,
                              String emailTagId, String emailLabels,
                              String subject, String snippet,
                              String senderEmail, String emailContent,
                              String senderName, String emailType,
                              String reciverEmail, String imgUrl, long emailDate,
                              int read, boolean collection, long vaildDate) {
        this.mId = mId;
        this.emailId = emailId;
        this.emailTagId = emailTagId;
        this.emailLabels = emailLabels;
        this.subject = subject;
        this.snippet = snippet;
        this.senderEmail = senderEmail;
        this.emailContent = emailContent;
        this.senderName = senderName;
        this.emailType = emailType;
        this.reciverEmail = reciverEmail;
        this.imgUrl = imgUrl;
        this.emailDate = emailDate;
        this.read = read;
        this.collection = collection;
        this.vaildDate = vaildDate;
    }

    /**
     * Leaves every field at its Java default, so vaildDate starts at 0 and the derived expiry
     * methods change nothing until it is set.
     */
    public EmailContentEntity() {
    }

    public Long getMId() {
        return this.mId;
    }

    public void setMId(Long mId) {
        this.mId = mId;
    }

    public String getEmailId() {
        return this.emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getEmailTagId() {
        return this.emailTagId;
    }

    public void setEmailTagId(String emailTagId) {
        this.emailTagId = emailTagId;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSnippet() {
        return this.snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getSenderEmail() {
        return this.senderEmail;
    }

    public void setSenderEmail(String senderEmail) {
        this.senderEmail = senderEmail;
    }

    public String getEmailContent() {
        return this.emailContent;
    }

    public void setEmailContent(String emailContent) {
        this.emailContent = emailContent;
    }

    public String getSenderName() {
        return this.senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getEmailType() {
        return this.emailType;
    }

    public void setEmailType(String emailType) {
        this.emailType = emailType;
    }

    public String getReciverEmail() {
        return this.reciverEmail;
    }

    public void setReciverEmail(String reciverEmail) {
        this.reciverEmail = reciverEmail;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getEmailDate() {
        return this.emailDate;
    }

    public void setEmailDate(long emailDate) {
        this.emailDate = emailDate;
    }

    public int getRead() {
        return this.read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public boolean getCollection() {
        return this.collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public long getVaildDate() {
        return this.vaildDate;
    }

    public void setVaildDate(long vaildDate) {
        this.vaildDate = vaildDate;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String mOriginId) {
        this.originId = mOriginId;
    }

    public String getEmailLabels() {
        return this.emailLabels;
    }

    public void setEmailLabels(String emailLabels) {
        this.emailLabels = emailLabels;
    }

    public boolean isExpiring() {
        return isExpiring;
    }

    public void setExpiring(boolean mExpiring) {
        isExpiring = mExpiring;
    }

    public void setExpiring() {
        // A vaildDate of 0 leaves isExpiring exactly as it was, neither set nor cleared.
        if (vaildDate != 0) {
            // The window runs from getTodayZero() up to, but excluding, now plus 259,200,000 ms; 3
            // * 24 * 3600 * 1000 still fits in an int before it is added to the long. Example:
            // with now at 1,000,000,000,000, a vaildDate of 1,000,200,000,000 is inside the upper
            // bound of 1,000,259,200,000, so it is flagged if it is also not before
            // getTodayZero().
            if (vaildDate >= DateTimeUtils.getInstance().getTodayZero() && vaildDate < System.currentTimeMillis() + 3 * 24 * 3600 * 1000) {
                //限定为3天以内的
                setExpiring(true);
            } else {
                // A date before getTodayZero(), or at or beyond three days from now, clears the
                // flag.
                setExpiring(false);
            }
        }

    }

    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean mExpired) {
        isExpired = mExpired;
    }

    public void setExpired() {

        if (vaildDate != 0) {
            // vaildDate must also be greater than 1, so 1 and any negative value count as not
            // expired even though they lie before getTodayZero(). Example: vaildDate 1 takes the
            // else branch and sets false.
            if (vaildDate < DateTimeUtils.getInstance().getTodayZero() && vaildDate > 1) {
                //今天之前的
                setExpired(true);
            } else {
                // Reached for dates from getTodayZero() onward and for the excluded values of 1 or
                // less, clearing any earlier true.
                setExpired(false);
            }
        }

    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int mIndex) {
        index = mIndex;
    }

}

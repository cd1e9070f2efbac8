/*
 * Mutable account record holding login credentials, an access token with its expiry and two
 * mailbox folder ids; the setters do no checking, so any field may be null or 0.
 */
package com.cydarix.loveurmail.model.entity;

/**
 * 邮箱账户信息，由AccountManage以json保存
 */
public class MailAccountBean extends BaseBean {

    /**
     * Compared against the literals GmailAccount and OutlookAccount and against
     * AccountManage.MAIL_ACCOUNT_TYPE_ALL to choose which mailbox path is taken.
     */
    private String accountType;
    /**
     * Doubles as the regEmail key that tags, sender bindings and stored mail are filtered by.
     */
    private String username;
    private String password;
    private String token;
    private long expiresOn;
    private String page;
    /**
     * lumFolderID goes to both the Gmail and the Outlook move calls, while inboxID is passed only
     * to the Outlook one.
     */
    private String inboxID;
    private String lumFolderID;

    public MailAccountBean() {
    }

    public MailAccountBean(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpiresOn() {
        return expiresOn;
    }

    public void setExpiresOn(long expiresOn) {
        this.expiresOn = expiresOn;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getInboxID() {
        return inboxID;
    }

    public void setInboxID(String inboxID) {
        this.inboxID = inboxID;
    }

    public String getLumFolderID() {
        return lumFolderID;
    }

    public void setLumFolderID(String lumFolderID) {
        this.lumFolderID = lumFolderID;
    }
}

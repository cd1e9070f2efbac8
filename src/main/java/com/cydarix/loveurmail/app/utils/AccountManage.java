/*
 * Keeps the mail account list cached in memory and stores it as Gson JSON under one preference key
 * through SPUtils, with the current account's username stored under a second key. Each public list
 * operation takes a copy of the cached list from getMailAccountBean, edits it, then hands the
 * whole list to setMailAccountBean, which replaces both the cache and the stored JSON. Accounts
 * are matched by username. Exceptions are printed and swallowed, so callers see an empty list,
 * null or no change instead.
 */
package com.cydarix.loveurmail.app.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydarix.loveurmail.model.entity.MailAccountBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AccountManage {

    private static AccountManage mAccountManage;

    /**
     * Cache of the parsed accounts; it is reparsed whenever it is null or empty.
     */
    private List<MailAccountBean> mMailAccountBeanList;
    /**
     * Last JSON read or written; preferences are read only while this is empty.
     */
    private String mMailAccountJson;

    public static final String MAIL_ACCOUNT_TYPE_OUTLOOK = "OutlookAccount";
    public static final String MAIL_ACCOUNT_TYPE_GMAIL = "GmailAccount";
    public static final String MAIL_ACCOUNT_TYPE_YAHOO = "YahooAccount";
    public static final String MAIL_ACCOUNT_TYPE_AOL = "AolAccount";
    public static final String MAIL_ACCOUNT_TYPE_ICLOUD = "ICloudAccount";
    public static final String MAIL_ACCOUNT_TYPE_ALL = "AllAccount";

    private final String spName = "MailAccount";
    private final String spKeyAccount = "Account";
    private final String spKeyCurrentAccount = "CurrentAccount";

    private AccountManage() {
    }

    public static AccountManage getInstance() {
        if (mAccountManage == null) {
            synchronized (AccountManage.class) {
                if (mAccountManage == null) {
                    mAccountManage = new AccountManage();
                }
            }
        }
        return mAccountManage;
    }

    /**
     * A username already present is handed to updateAccount, which drops the old entry and appends
     * the new one at the end.
     */
    public void addAccount(MailAccountBean mailAccountBean) {
        try {
            List<MailAccountBean> mailAccountBeenExist = getMailAccountBean();

            for (MailAccountBean mailAccountBeanOld : mailAccountBeenExist) {
                if (TextUtils.equals(mailAccountBean.getUsername(), mailAccountBeanOld.getUsername())) {
                    updateAccount(mailAccountBean);
                    return;
                }
            }
            mailAccountBeenExist.add(mailAccountBean);
            setMailAccountBean(mailAccountBeenExist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exact match on account type, so a null type matches only accounts whose type is also null.
     */
    public List<MailAccountBean> getAccounts(String mailAccountType) {
        List<MailAccountBean> mailAccountBeanList = new ArrayList<>();
        try {
            List<MailAccountBean> mailAccountBeansExist = getMailAccountBean();
            for (MailAccountBean mailAccountBean : mailAccountBeansExist) {
                if (TextUtils.equals(mailAccountType, mailAccountBean.getAccountType())) {
                    mailAccountBeanList.add(mailAccountBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mailAccountBeanList;
    }

    /**
     * The result is a copy of the list, so adding or removing items does not change what is
     * stored.
     */
    public List<MailAccountBean> getAllAccounts() {
        List<MailAccountBean> mailAccountBeanList = new ArrayList<>();
        try {
            mailAccountBeanList = getMailAccountBean();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mailAccountBeanList;
    }

    /**
     * Returns the cached bean itself, not a copy, so changing its fields alters the cache without
     * persisting until a later save.
     */
    public MailAccountBean getAccount(String username) {
        try {
            List<MailAccountBean> mailAccountBeansExist = getMailAccountBean();
            for (MailAccountBean mailAccountBean : mailAccountBeansExist) {
                if (TextUtils.equals(username, mailAccountBean.getUsername())) {
                    return mailAccountBean;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Every existing entry whose username is in the update list is removed, then all updates are
     * appended. For example, [a, b, c] updated with [b'] becomes [a, c, b'].
     */
    public void updateMultiAccount(List<MailAccountBean> mailAccountBeenUpdate) {
        try {
            List<MailAccountBean> mailAccountBeenExist = getMailAccountBean();
            for (int i = 0; i < mailAccountBeenExist.size(); i++) {
                MailAccountBean mailAccountBeanOld = mailAccountBeenExist.get(i);
                for (MailAccountBean mailAccountBeanUpdate : mailAccountBeenUpdate) {
                    if (TextUtils.equals(mailAccountBeanUpdate.getUsername(), mailAccountBeanOld.getUsername())) {
                        mailAccountBeenExist.remove(i);
                        // Step back so the element shifted into slot i is examined next.
                        --i;
                        break;
                    }
                }
            }
            mailAccountBeenExist.addAll(mailAccountBeenUpdate);
            setMailAccountBean(mailAccountBeenExist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateAccount(MailAccountBean mailAccountBean) {
        try {
            List<MailAccountBean> mailAccountBeenExist = getMailAccountBean();

            // Only the first entry with the username is removed.
            for (int i = 0; i < mailAccountBeenExist.size(); i++) {
                MailAccountBean mailAccountBeanOld = mailAccountBeenExist.get(i);
                if (TextUtils.equals(mailAccountBean.getUsername(), mailAccountBeanOld.getUsername())) {
                    mailAccountBeenExist.remove(i);
                    --i;
                    break;
                }
            }
            // Appended even when no username matched, so an unknown account is simply added.
            mailAccountBeenExist.add(mailAccountBean);
            setMailAccountBean(mailAccountBeenExist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes at most the first matching entry; the list is saved again even when nothing matched.
     */
    public void deleteAccount(String username) {
        try {
            List<MailAccountBean> mailAccountBeenExist = getMailAccountBean();

            for (int i = 0; i < mailAccountBeenExist.size(); i++) {
                MailAccountBean mailAccountBeanOld = mailAccountBeenExist.get(i);
                if (TextUtils.equals(username, mailAccountBeanOld.getUsername())) {
                    mailAccountBeenExist.remove(i);
                    break;
                }
            }
            setMailAccountBean(mailAccountBeenExist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The username is stored without checking that such an account exists.
     */
    public void setCurrentAccount(String username) {
        SPUtils.getInstance().setString(spName, spKeyCurrentAccount, username);
    }

    public MailAccountBean getCurrentAccount() {
        String username = SPUtils.getInstance().getString(spName, spKeyCurrentAccount);
        // An empty name gives null. The all-accounts constant gives a new bean built from that
        // constant. Any other name is looked up and gives null if it has been deleted.
        return TextUtils.isEmpty(username) ? null : (TextUtils.equals(username, MAIL_ACCOUNT_TYPE_ALL) ? new MailAccountBean(MAIL_ACCOUNT_TYPE_ALL) : getAccount(username));
    }

    public boolean isHaveAccount() {
        boolean isHave = false;
        try {
            List<MailAccountBean> mailAccountBeansExist = getMailAccountBean();
            if (mailAccountBeansExist.size() > 0) {
                isHave = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isHave;
    }


    /**
     * After the last account is deleted, the stored and cached JSON is "[]", which is not empty,
     * so each call reparses it into an empty list.
     */
    private synchronized List<MailAccountBean> getMailAccountBean() throws Exception {
        if (mMailAccountBeanList == null || mMailAccountBeanList.size() < 1) {
            if (TextUtils.isEmpty(mMailAccountJson)) {
                mMailAccountJson = SPUtils.getInstance().getString(spName, spKeyAccount);
            }
            try {
                Type type = new TypeToken<List<MailAccountBean>>(){}.getType();
                // A JSON that fails to parse leaves the previous cache, and a null JSON yields
                // null, which the next check turns into an empty list.
                mMailAccountBeanList = new Gson().fromJson(mMailAccountJson, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mMailAccountBeanList == null) {
            mMailAccountBeanList = new ArrayList<>();
        }
        // A copy is returned so caller edits reach the cache only through setMailAccountBean.
        return new ArrayList<>(mMailAccountBeanList);
    }

    private synchronized void setMailAccountBean(List<MailAccountBean> mailAccountBeanList) throws Exception {
        try {
            // The caller's list becomes the cache directly; callers pass the copy they got from
            // getMailAccountBean.
            mMailAccountBeanList = mailAccountBeanList;
            mMailAccountJson = new Gson().toJson(mMailAccountBeanList);
            SPUtils.getInstance().setString(spName, spKeyAccount, mMailAccountJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

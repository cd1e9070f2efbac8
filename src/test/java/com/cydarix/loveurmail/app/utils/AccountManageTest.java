/*
 * Runs AccountManage, the shared account singleton, through a whole account lifecycle. It first
 * clears whatever accounts earlier tests left in the preferences. It then checks that adding a
 * username twice replaces the stored entry, that the ALL type can be made current without a
 * username, and that deleting both accounts leaves none.
 */
package com.cydarix.loveurmail.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cydarix.loveurmail.model.entity.MailAccountBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Accounts are kept as JSON in the preferences; the current one may be "all accounts". */
@RunWith(RobolectricTestRunner.class)
public class AccountManageTest {

    /**
     * Builds an account of the given type with only its username and password set; every other
     * field keeps MailAccountBean's defaults.
     */
    static MailAccountBean account(String type, String username, String password) {
        MailAccountBean bean = new MailAccountBean(type);
        bean.setUsername(username);
        bean.setPassword(password);
        return bean;
    }

    @Test
    public void addsUpdatesSwitchesAndRemovesAccounts() {
        AccountManage manage = AccountManage.getInstance();
        // AccountManage keeps its state for the whole run, so accounts from earlier tests may
        // still be stored; clearing them makes the final isHaveAccount check depend on this test
        // alone.
        com.cydarix.loveurmail.tools.LaunchScreen.noAccounts();
        manage.addAccount(account(AccountManage.MAIL_ACCOUNT_TYPE_YAHOO, "one@yahoo.com", "a"));
        manage.addAccount(account(AccountManage.MAIL_ACCOUNT_TYPE_AOL, "two@aol.com", "b"));
        // Same username as the first add but a new password: the checks below expect one Yahoo
        // entry, whose password is now "new".
        manage.addAccount(account(AccountManage.MAIL_ACCOUNT_TYPE_YAHOO, "one@yahoo.com", "new"));
        assertTrue(manage.isHaveAccount());
        assertEquals(1, manage.getAccounts(AccountManage.MAIL_ACCOUNT_TYPE_YAHOO).size());
        assertEquals("new", manage.getAccount("one@yahoo.com").getPassword());

        manage.setCurrentAccount("two@aol.com");
        assertEquals(AccountManage.MAIL_ACCOUNT_TYPE_AOL, manage.getCurrentAccount().getAccountType());
        // The ALL type selects no single account: the current account then reports the ALL type
        // and a null username.
        manage.setCurrentAccount(AccountManage.MAIL_ACCOUNT_TYPE_ALL);
        assertEquals(AccountManage.MAIL_ACCOUNT_TYPE_ALL, manage.getCurrentAccount().getAccountType());
        assertNull(manage.getCurrentAccount().getUsername());

        manage.deleteAccount("one@yahoo.com");
        manage.deleteAccount("two@aol.com");
        assertNull(manage.getAccount("one@yahoo.com"));
        assertFalse(manage.isHaveAccount());
    }
}

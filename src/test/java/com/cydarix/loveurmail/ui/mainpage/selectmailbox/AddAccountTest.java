/*
 * Runs the Gmail and Outlook add-account flows from SelectMailboxActivity under Robolectric,
 * through AnalyzeMailActivity storing mail and CategoryActivity starting. For Gmail, the test
 * answers the device account picker with a result it feeds back itself. Outlook goes through
 * EmptyActivity, and with the system property lum.msal.cancel set, that sign-in starts nothing;
 * the property is cleared after each test. nextStarted polls the application's started activities
 * until one appears or time runs out, and analyse runs the started analysis and counts the mails
 * it stored. Other tests cover the back arrow, cancelled flows and a token refresh for an Outlook
 * account that MSAL does not hold.
 */
package com.cydarix.loveurmail.ui.mainpage.selectmailbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.db.DBUtils;
import com.cydarix.loveurmail.common.Cache;
import com.cydarix.loveurmail.mailbox.outlook.outlook.OutLookUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntityDao;
import com.cydarix.loveurmail.tools.LaunchScreen;
import com.cydarix.loveurmail.ui.mail.analyzemail.AnalyzeMailActivity;
import com.cydarix.loveurmail.ui.mainpage.category.CategoryActivity;
import com.cydarix.loveurmail.ui.mainpage.empty.EmptyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 3 and 4: Gmail through the account picker and the Gmail API, Outlook through MSAL and Graph. */
@RunWith(RobolectricTestRunner.class)
public class AddAccountTest {

    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void device() throws Exception {
        LaunchScreen.device(app);
        // Resets the device and removes all accounts before each test, so getCurrentAccount stays
        // null until a flow adds one.
        LaunchScreen.noAccounts();
    }

    @After
    public void signInAgain() {
        // Cleared so that a cancel set by one test cannot carry over into the next test's sign-in.
        System.clearProperty("lum.msal.cancel");
    }

    Intent nextStarted(long ms) throws Exception {
        // A one-element array holds the intent because the lambda cannot assign a local.
        // getNextStartedActivity pops the intent it returns, and the method returns null when
        // nothing starts within ms.
        Intent[] next = new Intent[1];
        LaunchScreen.idleUntil(ms, () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the analysis the app started and returns how many of the account's mails it stored. */
    long analyse(Intent analyze, String user) throws Exception {
        // The intent must target AnalyzeMailActivity, and the start of CategoryActivity within 30
        // s is taken as the end of the analysis.
        assertEquals(AnalyzeMailActivity.class.getName(), analyze.getComponent().getClassName());
        Robolectric.buildActivity(AnalyzeMailActivity.class, analyze).setup();
        assertEquals(CategoryActivity.class.getName(), nextStarted(30000).getComponent().getClassName());
        // Counts the stored mails whose ReciverEmail equals user.
        return DBUtils.getDaoSession().getEmailContentEntityDao().queryBuilder()
                .where(EmailContentEntityDao.Properties.ReciverEmail.eq(user)).count();
    }

    ShadowActivity.IntentForResult pickGmail(SelectMailboxActivity activity) {
        activity.findViewById(R.id.rl_gmail).performClick();
        // Pops the launch the application recorded for the tap so later nextStarted calls see only
        // what follows the pick; the activity's own record is the one receiveResult needs.
        shadowOf(app).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The toolbar's back arrow shows only when an account is added, and goes back. */
    @Test
    public void backArrowOnlyWhenAddingAnAccount() {
        // Started without the AddAccount type, the activity shows no back arrow.
        assertNull(LaunchScreen.navButton(Robolectric.buildActivity(SelectMailboxActivity.class).setup().get()));
        SelectMailboxActivity adding = Robolectric.buildActivity(SelectMailboxActivity.class,
                new Intent(app, SelectMailboxActivity.class).putExtra("type", "AddAccount")).setup().get();
        LaunchScreen.navButton(adding).performClick();
        assertTrue(adding.isFinishing());
    }

    @Test
    public void gmailAccountPickedOnTheDeviceIsAnalysedOverTheGmailApi() throws Exception {
        SelectMailboxActivity activity = Robolectric.buildActivity(SelectMailboxActivity.class).setup().get();
        ShadowActivity.IntentForResult picker = pickGmail(activity);
        // Registers the picked account with the shadow account manager under the com.google type
        // before the result arrives, so the app can find it by name.
        shadowOf(AccountManager.get(app)).addAccount(new Account("standin@gmail.com", "com.google"));
        // Feeds the picker's result back as if that account had been picked.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "standin@gmail.com"));

        // The pick must lead to AnalyzeMailActivity within 10 s, and the analysis must store at
        // least one mail for the account and make it current as a Gmail account.
        long stored = analyse(nextStarted(10000), "standin@gmail.com");
        assertEquals(AccountManage.MAIL_ACCOUNT_TYPE_GMAIL, AccountManage.getInstance().getCurrentAccount().getAccountType());
        assertTrue(stored > 0);
    }

    @Test
    public void aCancelledPickerAddsNothing() throws Exception {
        SelectMailboxActivity activity = Robolectric.buildActivity(SelectMailboxActivity.class).setup().get();
        ShadowActivity.IntentForResult picker = pickGmail(activity);
        // A cancelled pick with no data must start nothing within 2 s and leave no current
        // account.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);

        assertNull(nextStarted(2000));
        assertNull(AccountManage.getInstance().getCurrentAccount());
    }

    Intent signInOutlook() throws Exception {
        SelectMailboxActivity activity = Robolectric.buildActivity(SelectMailboxActivity.class).setup().get();
        activity.findViewById(R.id.rl_outlook).performClick();
        // The Outlook row first starts EmptyActivity. Building that activity runs the sign-in,
        // whose outcome is the next started activity, or null if none starts within 10 s.
        Intent empty = nextStarted(2000);
        assertEquals(EmptyActivity.class.getName(), empty.getComponent().getClassName());
        Robolectric.buildActivity(EmptyActivity.class, empty).setup();
        return nextStarted(10000);
    }

    @Test
    public void outlookSignInIsAnalysedOverGraph() throws Exception {
        long stored = analyse(signInOutlook(), "standin@outlook.com");
        assertEquals(AccountManage.MAIL_ACCOUNT_TYPE_OUTLOOK, AccountManage.getInstance().getCurrentAccount().getAccountType());
        assertTrue(stored > 0);
    }

    @Test
    public void aCancelledSignInAddsNoAccount() throws Exception {
        System.setProperty("lum.msal.cancel", "true");
        assertNull(signInOutlook());
        assertNull(AccountManage.getInstance().getCurrentAccount());
    }

    /** The sign-in state ends with a cancelled Outlook sign-in, so Main fetches mail again. */
    @Test
    public void aCancelledSignInEndsTheSigningIn() throws Exception {
        System.setProperty("lum.msal.cancel", "true");
        assertNull(signInOutlook());
        // A cancelled sign-in must also leave Cache.isLogining false.
        assertFalse(Cache.isLogining);
    }

    /** A token refresh for an Outlook account that MSAL holds no user for answers false. */
    @Test
    public void outlookTokenRefreshForAnAccountMsalDoesNotHoldAnswersFalse() throws Exception {
        MailAccountBean account = new MailAccountBean(AccountManage.MAIL_ACCOUNT_TYPE_OUTLOOK);
        account.setUsername("other@outlook.com");
        AccountManage.getInstance().addAccount(account);
        // Holds the callback's answer; null means no answer yet, and idleUntil waits up to 1000 ms
        // for that to change.
        Boolean[] refreshed = new Boolean[1];
        // The account exists only in the app's store and was never signed in through MSAL, so the
        // refresh finds no MSAL user for it.
        new OutLookUtils(Robolectric.buildActivity(Activity.class).setup().get())
                .refreshToken("other@outlook.com", state -> refreshed[0] = state, true);
        LaunchScreen.idleUntil(1000, () -> refreshed[0] != null);
        assertEquals(false, refreshed[0]);
    }
}

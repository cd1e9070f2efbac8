/*
 * Builds LoginActivity for the provider named in the login_type extra, fills the address and
 * password fields and taps login. Each test then polls for a toast or a started screen. Before
 * every test the LaunchScreen device setup runs. A valid login must store the account as current
 * and start AnalyzeMailActivity, while a rejected one must leave no account and start nothing.
 */
package com.cydarix.loveurmail.ui.mainpage.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.tools.LaunchScreen;
import com.cydarix.loveurmail.ui.mail.analyzemail.AnalyzeMailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: the login screen of an IMAP provider checks the fields and logs in over IMAP (stand-in GreenMail). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void device() throws Exception {
        LaunchScreen.device(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns right after the click, so callers must idle or poll before checking any asynchronous
     * result.
     */
    static LoginActivity login(String type, String user, String password) {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("login_type", type)).setup().get();
        ((EditText) activity.findViewById(R.id.loginMailId)).setText(user);
        ((EditText) activity.findViewById(R.id.loginMailPassword)).setText(password);
        activity.findViewById(R.id.loginBtn).performClick();
        return activity;
    }

    @Test
    public void anEmptyFieldGivesTheMessageAndStays() throws Exception {
        LoginActivity activity = login("yahoo_login", "", "");
        // A fixed 500 ms idle with no early exit lets the toast appear and any start be posted.
        LaunchScreen.idleUntil(500, () -> false);
        assertEquals("Please enter email address", LaunchScreen.toastText());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordIsRefusedByTheServer() throws Exception {
        LoginActivity activity = login("aol_login", "standin@aol.com", "not-the-password");
        // The server round trip may be slow, so up to 20 s is allowed; any toast text counts as
        // the refusal.
        assertTrue(LaunchScreen.idleUntil(20000, () -> LaunchScreen.toastText() != null));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A refused login must not leave the account in AccountManage.
        assertNull(AccountManage.getInstance().getAccount("standin@aol.com"));
    }

    @Test
    public void theRightPasswordStoresTheAccountAndStartsTheAnalysis() throws Exception {
        LoginActivity activity = login("iCloud_login", "standin@icloud.com", "icloud-pass-1");
        Intent[] next = new Intent[1];
        assertTrue(LaunchScreen.idleUntil(20000, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(AnalyzeMailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(AccountManage.MAIL_ACCOUNT_TYPE_ICLOUD, AccountManage.getInstance().getCurrentAccount().getAccountType());
        // Removes the account so later tests start without it.
        AccountManage.getInstance().deleteAccount("standin@icloud.com");
    }
}

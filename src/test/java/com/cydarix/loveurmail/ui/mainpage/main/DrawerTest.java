/*
 * Drives MainActivity's drawer under Robolectric against two seeded accounts, each holding one
 * stored mail, and checks the mail list, the account store and the intents the drawer starts. The
 * @Before method resets the device and the accounts, seeds both accounts, makes YAHOO current,
 * launches Main and closes the first-use guide, so every test starts on YAHOO's single mail. Each
 * tap helper clicks a view and then lets the main looper run, because a click is taken only after
 * that. logout builds on them by tapping the logout item and then the dialog's Confirm button.
 */
package com.cydarix.loveurmail.ui.mainpage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.cydarix.loveurmail.tools.LaunchScreen;
import com.cydarix.loveurmail.ui.mainpage.selectmailbox.SelectMailboxActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: the drawer switches accounts and "all accounts", logs out, and opens LUM's pages. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * YAHOO and AOL serve both as usernames and as the text the account rows show, so tap(parent,
     * text) finds each account's row by them.
     */
    static final String YAHOO = "drawer@yahoo.com";
    static final String AOL = "drawer@aol.com";
    final Application app = RuntimeEnvironment.getApplication();
    MainActivity main;

    @Before
    public void mainWithTwoAccounts() throws Exception {
        LaunchScreen.device(app);
        LaunchScreen.noAccounts();
        // Each pass adds one account and replaces its stored mails with exactly one, whose subject
        // is "Mail of" plus the username, so subjects() can tell the accounts apart.
        for (String user : new String[]{YAHOO, AOL}) {
            MailAccountBean account = new MailAccountBean(user.equals(YAHOO) ? AccountManage.MAIL_ACCOUNT_TYPE_YAHOO
                    : AccountManage.MAIL_ACCOUNT_TYPE_AOL);
            account.setUsername(user);
            account.setPassword("x");
            AccountManage.getInstance().addAccount(account);
            // Deleting first clears mails an earlier test left for this username, so each account
            // holds only the one mail added next.
            EmailDataHelp.getInstance().deleteEmailWithRegEmail(user);
            // The mail is dated one day (86,400,000 ms) after now, and its receiver argument is
            // the username, which ties it to that account.
            EmailDataHelp.getInstance().addMessageWithList(Collections.singletonList(new EmailContentEntity(null,
                    user + ",1", "e566d749-812f-11e6-9e3b-00163e000b62", null, "Mail of " + user, "snippet",
                    "news@daily.example", "<p>news</p>", "Daily", "YahooAccount", user, null,
                    System.currentTimeMillis() + 86_400_000L, 0, false, 0)));
        }
        // Set before the launch so Main opens on YAHOO's mail.
        AccountManage.getInstance().setCurrentAccount(YAHOO);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Closes the first-use guide before any test taps the drawer.
        tap(R.id.img_guide_four);
    }

    /**
     * Reads the subjects of the list Main shows, in its order, so tests can compare plain strings
     * instead of entities.
     */
    List<String> subjects() {
        List<String> subjects = new ArrayList<>();
        for (EmailContentEntity mail : main.getEmailListData()) {
            subjects.add(mail.getSubject());
        }
        return subjects;
    }

    /** Taps the view (ButterKnife takes the next tap once the main looper has run) or the row with this text. */
    void tap(View view) throws Exception {
        view.performClick();
        // The condition never holds, so only the 100 ms limit ends the wait, and queued
        // main-looper work runs in that time.
        LaunchScreen.idleUntil(100, () -> false);
    }

    void tap(View parent, String text) throws Exception {
        View v = LaunchScreen.byText(parent, text);
        // A row whose text view has no click listener of its own is tapped through that view's
        // direct parent.
        tap(v.hasOnClickListeners() ? v : (View) v.getParent());
    }

    void tap(int id) throws Exception {
        tap(main.findViewById(id));
    }

    void logout() throws Exception {
        tap(R.id.ti_logout);
        // Confirm is found by its text in the window of the latest dialog, which the logout tap
        // has just opened.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm");
    }

    @Test
    public void switchingAccountShowsThatAccountsMails() throws Exception {
        // Before any switch, only YAHOO's mail shows.
        assertEquals(Collections.singletonList("Mail of " + YAHOO), subjects());
        tap(main.findViewById(R.id.rv_account), AOL);
        assertEquals(Collections.singletonList("Mail of " + AOL), subjects());

        // With all accounts selected, both accounts' mails are listed; containsAll leaves their
        // order open.
        tap(R.id.rv_all_accounts);
        assertTrue(subjects().containsAll(List.of("Mail of " + YAHOO, "Mail of " + AOL)));
    }

    @Test
    public void loggingOutTheLastAccountEndsOnSelectMailbox() throws Exception {
        tap(R.id.rv_all_accounts);
        logout(); // all accounts: only a hint
        // Both accounts remain, so logging out while all accounts were selected removed none.
        assertEquals(2, AccountManage.getInstance().getAllAccounts().size());

        tap(main.findViewById(R.id.rv_account), YAHOO);
        // Logging out YAHOO, the current account, must make AOL current and reload the list with
        // its mail.
        logout();
        assertEquals(AOL, AccountManage.getInstance().getCurrentAccount().getUsername());
        assertEquals(Collections.singletonList("Mail of " + AOL), subjects());

        // The last logout must empty the account store, start SelectMailboxActivity and finish
        // Main.
        logout();
        assertTrue(AccountManage.getInstance().getAllAccounts().isEmpty());
        assertEquals(SelectMailboxActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theLinksOpenLumsPagesAndFeedbackNeedsAMailApp() throws Exception {
        String lum = main.getString(R.string.APP_DOMAIN);
        // Each item id maps to the data string its tap must launch. getNextStartedActivity pops
        // one intent per tap, so each check sees only its own launch.
        Map<Integer, String> links = new LinkedHashMap<>();
        links.put(R.id.ti_help, lum + "lum-introduce/qa.html");
        links.put(R.id.ti_about, lum + "lum-introduce/overview.html");
        links.put(R.id.ti_rate_lum, "market://details?id=com.cydarix.loveurmail");
        links.put(R.id.ll_facebook_like, "https://www.facebook.com/examplepage/?ref=aymt_homepage_panel");
        links.put(R.id.tv_feedback, "mailto:feedback@mail.example");
        for (Map.Entry<Integer, String> link : links.entrySet()) {
            tap(link.getKey());
            assertEquals(link.getValue(), shadowOf(app).getNextStartedActivity().getDataString());
        }
        tap(R.id.ti_share_lum);
        // The share tap starts a chooser. The share intent travels inside it as EXTRA_INTENT and
        // carries the index page as its text.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(lum + "lum-introduce/index.html", share.getStringExtra(Intent.EXTRA_TEXT));

        // With this activity removed from the package manager, the feedback tap must start nothing
        // and show hint001 as a toast instead.
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName("com.android.email", "com.android.email.Mail"));
        tap(R.id.tv_feedback);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(main.getString(R.string.hint001), LaunchScreen.toastText());
    }
}

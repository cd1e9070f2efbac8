/*
 * Launches MainActivity under Robolectric for a single Yahoo account and checks both the paging of
 * its mail list and that destroying it unregisters its network receiver. The first test seeds
 * twelve mails tagged NEWS_AND_SOCIAL and expects a first page of ten, newest first. It then
 * scrolls to the end and waits for load-more to append the last two. The second test counts
 * InternetBroadcastReceiver registrations on the application before and after two full activity
 * lifecycles.
 */
package com.cydarix.loveurmail.ui.mainpage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.receiver.InternetBroadcastReceiver;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.cydarix.loveurmail.tools.LaunchScreen;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Job 6: Main lists the account's stored News & Social mails, ten a page, and loads more at the end. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The seeded mails are stored under this tag id, and Main's list is expected to show them.
     */
    static final String NEWS_AND_SOCIAL = "e566d749-812f-11e6-9e3b-00163e000b62";

    @Test
    public void showsTheStoredMailsAndLoadMoreAppends() throws Exception {
        LaunchScreen.device(RuntimeEnvironment.getApplication());
        String me = "main@yahoo.com";
        MailAccountBean account = new MailAccountBean(AccountManage.MAIL_ACCOUNT_TYPE_YAHOO);
        account.setUsername(me);
        account.setPassword("x");
        AccountManage.getInstance().addAccount(account);
        AccountManage.getInstance().setCurrentAccount(me);
        List<EmailContentEntity> mails = new ArrayList<>();
        long now = System.currentTimeMillis();
        // Mail i is dated (i + 2) days back, so m0 (two days) is the newest and m11 (thirteen
        // days) the oldest; newest first, page one holds News 0 to News 9.
        for (int i = 0; i < 12; i++) {
            mails.add(new EmailContentEntity(null, "m" + i, NEWS_AND_SOCIAL, null, "News " + i, "snippet " + i,
                    "news@daily.example", "<p>news " + i + "</p>", "Daily", "YahooAccount", me, null,
                    now - 86_400_000L * (i + 2), 0, false, 0));
        }
        EmailDataHelp.getInstance().addMessageWithList(mails);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets Main's first load finish; the condition never holds, so only the 1000 ms limit ends
        // the wait.
        LaunchScreen.idleUntil(1000, () -> false);
        SwipeMenuRecyclerView list = activity.findViewById(R.id.swipe_menu_rv);
        EmailListAdapter adapter = activity.getEmailListAdapter();
        // Twelve mails are stored, but the first page holds ten.
        assertEquals(10, adapter.getData().size());
        assertEquals("News 0", adapter.getData().get(0).getSubject());

        activity.findViewById(R.id.img_guide_four).performClick(); // the first-use guide covers the list
        LaunchScreen.idleUntil(500, () -> false);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1); // a fling to the end
        // idleUntil's result is asserted, so the test fails unless load-more brings the count to
        // 12 within 3000 ms.
        assertTrue(LaunchScreen.idleUntil(3000, () -> adapter.getData().size() == 12));
        // The appended page keeps the order, so the oldest mail, News 11, ends up last.
        assertEquals("News 11", adapter.getData().get(11).getSubject());
    }

    @Test
    public void aDestroyedMainLeavesNoNetworkReceiverBehind() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LaunchScreen.device(app);
        MailAccountBean account = new MailAccountBean(AccountManage.MAIL_ACCOUNT_TYPE_YAHOO);
        account.setUsername("rotate@yahoo.com");
        account.setPassword("x");
        AccountManage.getInstance().addAccount(account);
        AccountManage.getInstance().setCurrentAccount("rotate@yahoo.com");
        // Taken before any Main exists, as the baseline the later count must match.
        int before = networkReceivers(app);
        for (int i = 0; i < 2; i++) { // created, destroyed, created again (a rotation)
            // Each pass runs a full create-to-destroy lifecycle; a receiver left registered on
            // destroy would raise the count by one per pass.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        assertEquals(before, networkReceivers(app));
    }

    static int networkReceivers(Application app) {
        int n = 0;
        // Counts only the InternetBroadcastReceiver instances among all receivers registered on
        // the application.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            n += receiver.getBroadcastReceiver() instanceof InternetBroadcastReceiver ? 1 : 0;
        }
        return n;
    }
}

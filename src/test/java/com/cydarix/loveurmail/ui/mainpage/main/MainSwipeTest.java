/*
 * Checks the swipe-menu delete on MainActivity's mail list, with one plain and one collected mail
 * for a single account. Setup clears the account's stored mails and pending deletes, seeds both
 * mails, launches Main and closes the first-use guide. Deleting the plain mail removes it at once
 * and shows an undo button that restores it. Deleting the collected one waits for a confirm dialog
 * and then leaves a pending row, which waitingDeletes counts. A last test checks that a
 * connectivity broadcast starts DeleteService again.
 */
package com.cydarix.loveurmail.ui.mainpage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.service.DeleteService;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.db.DBUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.cydarix.loveurmail.model.greendao.WaitDeleteEntityDao;
import com.cydarix.loveurmail.tools.LaunchScreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: the swipe menu of a mail in Main: delete shows an undo, a collected mail asks first. */
@RunWith(RobolectricTestRunner.class)
public class MainSwipeTest {

    static final String NEWS_AND_SOCIAL = "e566d749-812f-11e6-9e3b-00163e000b62";
    static final String ME = "swipe@yahoo.com";
    final Application app = RuntimeEnvironment.getApplication();
    MainActivity main;

    @Before
    public void mainWithAMailAndACollectedOne() throws Exception {
        LaunchScreen.device(app);
        LaunchScreen.noAccounts();
        MailAccountBean account = new MailAccountBean(AccountManage.MAIL_ACCOUNT_TYPE_YAHOO);
        account.setUsername(ME);
        account.setPassword("x");
        AccountManage.getInstance().addAccount(account);
        AccountManage.getInstance().setCurrentAccount(ME);
        // Clears the mails and pending deletes an earlier test may have left for ME, so the counts
        // below start from the two mails seeded here.
        EmailDataHelp.getInstance().deleteEmailWithRegEmail(ME);
        EmailDataHelp.getInstance().deleteWaitDelete(ME);
        List<EmailContentEntity> mails = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // i = 0 gives News 0, one hour old and not collected; i = 1 gives News 1, two hours
            // old and collected (the collected argument is i == 1). Newest first, Main puts the
            // plain mail at position 0 and the collected one at position 1.
            mails.add(new EmailContentEntity(null, ME + "," + (i + 1), NEWS_AND_SOCIAL, null, "News " + i, "snippet",
                    "news@daily.example", "<p>news</p>", "Daily", "YahooAccount", ME, null,
                    System.currentTimeMillis() - 3_600_000L * (i + 1), 0, i == 1, 0));
        }
        EmailDataHelp.getInstance().addMessageWithList(mails);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Closes the first-use guide before any swipe.
        main.findViewById(R.id.img_guide_four).performClick();
        LaunchScreen.idleUntil(500, () -> false);
    }

    long waitingDeletes() {
        // Counts the WaitDeleteEntity rows stored for ME, which are the deletes still queued.
        return DBUtils.getDaoSession().getWaitDeleteEntityDao().queryBuilder()
                .where(WaitDeleteEntityDao.Properties.UserName.eq(ME)).count();
    }

    @Test
    public void deleteThenUndoKeepsTheMail() throws Exception {
        EmailContentEntity first = main.getEmailListData().get(0);
        // Position 0 is the plain mail, so Delete removes it from the list without asking.
        LaunchScreen.swipeMenu(main, 0, "Delete");
        assertEquals(1, main.getEmailListData().size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_revocation).getVisibility());

        main.findViewById(R.id.iv_revocation).performClick();
        LaunchScreen.idleUntil(3000, () -> false); // past the 4 s the undo is offered
        // assertSame checks that the very same entity object is back at the top, not an equal copy
        // loaded again.
        assertSame(first, main.getEmailListData().get(0));
        // Both mails are still stored under the tag and no delete is queued, so the undo reached
        // storage as well as the list.
        assertEquals(2, EmailDataHelp.getInstance().emailListWithTagId(NEWS_AND_SOCIAL, ME, 0).size());
        assertEquals(0, waitingDeletes());
    }

    @Test
    public void aCollectedMailIsDeletedOnlyOnceConfirmed() throws Exception {
        // Position 1 is the collected mail, so Delete opens a dialog and the list keeps both mails
        // until the delete is confirmed.
        LaunchScreen.swipeMenu(main, 1, "Delete");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(2, main.getEmailListData().size());

        LaunchScreen.byText(confirm.getWindow().getDecorView(), "Sure").performClick();
        // Once Sure is tapped, the collected mail is gone and News 0 is left.
        assertEquals(1, main.getEmailListData().size());
        assertEquals("News 0", main.getEmailListData().get(0).getSubject());
        LaunchScreen.idleUntil(3000, () -> false);
        assertEquals(1, waitingDeletes()); // no undo: handed to DeleteService
    }

    @Test
    public void aConnectivityChangeStartsDeleteServiceAgain() throws Exception {
        // The empty loop pops every service start recorded so far, so the assertion below sees
        // only a start that follows the broadcast.
        while (shadowOf(app).getNextStartedService() != null) {
            // Main started it once already
        }
        // Sent through the application so any receiver registered for connectivity changes gets
        // it; the idle that follows lets it run.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LaunchScreen.idleUntil(200, () -> false);
        assertEquals(DeleteService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}

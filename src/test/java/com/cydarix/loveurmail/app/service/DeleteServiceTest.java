/*
 * Robolectric tests that check deletes waiting in the local table reach the account's IMAP server.
 * Setup registers a single account, makes it current, and empties its local mail and the whole
 * wait-delete table, so each test starts from no queued deletes. Helpers open a fresh IMAP store
 * to append a mail and return its UID, to check whether a UID still exists, and to list the
 * waiting rows for the account. One test deletes through the main screen's swipe menu and runs the
 * started service. The others queue an entry by hand and watch its retry count rise, then watch
 * the row disappear.
 */
package com.cydarix.loveurmail.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.db.DBUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.cydarix.loveurmail.model.greendao.WaitDeleteEntity;
import com.cydarix.loveurmail.model.greendao.WaitDeleteEntityDao;
import com.cydarix.loveurmail.tools.LaunchScreen;
import com.cydarix.loveurmail.ui.mainpage.main.MainActivity;

import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.UIDFolder;
import javax.mail.internet.MimeMessage;
import javax.mail.search.SubjectTerm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 7: what the user deletes without undo DeleteService deletes on the mail's server, retrying a failure twice. */
@RunWith(RobolectricTestRunner.class)
public class DeleteServiceTest {

    static final String ME = "standin@icloud.com";
    static final String PASSWORD = "icloud-pass-1";
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test; clearing the wait table keeps rows from earlier tests out of the
     * service's queue.
     */
    @Before
    public void iCloudAccount() throws Exception {
        LaunchScreen.device(app);
        LaunchScreen.noAccounts();
        MailAccountBean account = new MailAccountBean(AccountManage.MAIL_ACCOUNT_TYPE_ICLOUD);
        account.setUsername(ME);
        account.setPassword(PASSWORD);
        AccountManage.getInstance().addAccount(account);
        AccountManage.getInstance().setCurrentAccount(ME);
        EmailDataHelp.getInstance().deleteEmailWithRegEmail(ME);
        DBUtils.getDaoSession().getWaitDeleteEntityDao().deleteAll(); // DeleteService takes the first waiting delete
    }

    /**
     * Each call opens a new connection over imaps on port 993; callers close it with
     * try-with-resources.
     */
    Store imap() throws Exception {
        Store store = Session.getInstance(new Properties()).getStore("imaps");
        store.connect("imap.mail.me.com", 993, ME, PASSWORD);
        return store;
    }

    /** Puts a mail in the account's INBOX on the stand-in and returns its UID. */
    long append(String subject) throws Exception {
        try (Store store = imap()) {
            Folder inbox = store.getFolder("INBOX");
            inbox.open(Folder.READ_WRITE);
            MimeMessage m = new MimeMessage(Session.getInstance(new Properties()));
            m.setFrom("Carol <carol@example.org>");
            m.setSubject(subject);
            m.setText("See you on Friday");
            inbox.appendMessages(new Message[]{m});
            Message[] found = inbox.search(new SubjectTerm(subject));
            // A subject search can also match older copies; IMAP numbers messages in arrival
            // order, so the last match is the one just appended.
            return ((UIDFolder) inbox).getUID(found[found.length - 1]);
        }
    }

    /**
     * getMessageByUID gives null when the folder has no message with that UID, which makes this
     * false.
     */
    boolean onServer(long uid) throws Exception {
        try (Store store = imap()) {
            Folder inbox = store.getFolder("INBOX");
            inbox.open(Folder.READ_ONLY);
            return ((UIDFolder) inbox).getMessageByUID(uid) != null;
        }
    }

    /**
     * Only rows for this account, in no guaranteed order; the tests that index element 0 insert
     * exactly one row.
     */
    List<WaitDeleteEntity> waiting() {
        return DBUtils.getDaoSession().getWaitDeleteEntityDao().queryBuilder()
                .where(WaitDeleteEntityDao.Properties.UserName.eq(ME)).list();
    }

    @Test
    public void aMailDeletedWithoutUndoIsDeletedOnItsServer() throws Exception {
        long uid = append("Deleted without undo");
        // The second field, account plus comma plus UID, has the same form as the waiting entries
        // queued by hand below; the time is one day (86,400,000 ms) past now.
        EmailDataHelp.getInstance().addMessageWithList(Collections.singletonList(new EmailContentEntity(null,
                ME + "," + uid, "e566d749-812f-11e6-9e3b-00163e000b62", null, "Deleted without undo", "See you",
                "carol@example.org", "See you on Friday", "Carol", "ICLOUD", ME, null,
                System.currentTimeMillis() + 86_400_000L, 0, false, 0)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to 30 seconds for the loading view to leave the layout before touching the
        // list.
        assertTrue(LaunchScreen.idleUntil(30000, () -> main.findViewById(R.id.ll_loading).getVisibility() == View.GONE));
        main.findViewById(R.id.img_guide_four).performClick();
        // The condition is never true, so this only lets up to 500 ms pass.
        LaunchScreen.idleUntil(500, () -> false);
        // Drains any service starts already queued, so the next started intent comes from the
        // delete below.
        while (shadowOf(app).getNextStartedService() != null) {
            // Main started it with nothing to delete
        }

        LaunchScreen.swipeMenu(main, 0, "Delete");
        LaunchScreen.idleUntil(3000, () -> false); // the undo is offered for 4 s
        // The service is not run by Robolectric on its own; the test takes the recorded intent and
        // drives it.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        // Flags 0 and start id 1 are passed straight to onStartCommand.
        Robolectric.buildService(DeleteService.class, started).create().startCommand(0, 1);
        // An empty table for the account means the delete was finished or given up; the server
        // check then tells which.
        assertTrue(LaunchScreen.idleUntil(20000, () -> waiting().isEmpty()));
        assertFalse(onServer(uid));
    }

    @Test
    public void aDeleteTheServerRefusesIsRetriedThenDropped() throws Exception {
        // Queued with retry count 2 and a UID the server has no mail for.
        DBUtils.getDaoSession().getWaitDeleteEntityDao().insert(new WaitDeleteEntity(null, ME, ME + ",999999", 2));
        Robolectric.buildActivity(MainActivity.class).setup(); // DeleteService works while the app is on screen
        Robolectric.buildService(DeleteService.class).create().startCommand(0, 1);
        // One failed attempt moves the count from 2 to 3.
        assertTrue(LaunchScreen.idleUntil(5000, () -> waiting().get(0).getRetry() == 3)); // no such UID: it failed
        assertTrue(LaunchScreen.idleUntil(10000, () -> waiting().isEmpty())); // past the limit it is given up
    }

    @Test
    public void aDeleteOfAUidPastTheSignedIntRangeIsTriedOnItsServer() throws Exception {
        // 4,000,000,000 is above 2,147,483,647, the largest signed 32-bit int; the test expects
        // the same fail-and-drop path as an ordinary missing UID.
        DBUtils.getDaoSession().getWaitDeleteEntityDao().insert(new WaitDeleteEntity(null, ME, ME + ",4000000000", 2));
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildService(DeleteService.class).create().startCommand(0, 1);
        assertTrue(LaunchScreen.idleUntil(5000, () -> waiting().get(0).getRetry() == 3)); // no such UID: it failed
        assertTrue(LaunchScreen.idleUntil(10000, () -> waiting().isEmpty()));
    }
}

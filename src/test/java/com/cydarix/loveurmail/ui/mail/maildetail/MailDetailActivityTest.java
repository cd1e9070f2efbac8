/*
 * Robolectric tests of MailDetailActivity. Each test starts from the device setup, with no
 * accounts and no stored mails for ME, then adds ME as the current Yahoo account; some tests
 * switch to another address afterwards. Mails are stored through EmailDataHelp and the detail is
 * opened on the first of them. The tests then tap views, confirm dialogs and advance the main
 * looper, reading results from the counter text, the web view's last loaded data, the greenDAO row
 * by email id and the SEEN flag on the IMAP server. A discover mail is instead opened from a
 * MailListBean, and its view count is compared with LUM's through both a Retrofit call and a
 * static field.
 */
package com.cydarix.loveurmail.ui.mail.maildetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.SPUtils;
import com.cydarix.loveurmail.app.utils.SystemUtils;
import com.cydarix.loveurmail.app.utils.db.DBUtils;
import com.cydarix.loveurmail.mailbox.javamail.JavaMailUtils;
import com.cydarix.loveurmail.model.api.service.CommonService;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.entity.MailListBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailContentEntityDao;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.cydarix.loveurmail.tools.LaunchScreen;
import com.cydarix.loveurmail.ui.mail.analyzemail.AnalyzeMailActivity;
import com.cydarix.loveurmail.ui.widget.BestWebView;
import com.jess.arms.base.App;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.search.SubjectTerm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 9: the detail shows a mail's body, marks it read here and on the server, pages to the sender's next mail,
 * collects and deletes with undo; a discover mail's body comes from LUM, which counts the view.
 */
@RunWith(RobolectricTestRunner.class)
public class MailDetailActivityTest {

    static final String ME = "standin@yahoo.com";

    final Application app = RuntimeEnvironment.getApplication();

    /**
     * signOut runs here as well, so the store holds none of ME's mails when a test starts, not
     * only after it ends.
     */
    @Before
    public void signIn() throws Exception {
        LaunchScreen.device(app);
        LaunchScreen.noAccounts();
        signOut();
        account(ME, "yahoo-pass-1");
    }

    /** The store keeps no mail of the account for the tests after (as a logout leaves it). */
    @After
    public void signOut() {
        EmailDataHelp.getInstance().deleteEmailWithRegEmail(ME);
        EmailDataHelp.getInstance().deleteLoadedEmailWithReciver(ME);
    }

    /**
     * Makes the account current; later tests call it with their own address so that the detail
     * works on that account.
     */
    static void account(String user, String password) {
        MailAccountBean account = new MailAccountBean(AccountManage.MAIL_ACCOUNT_TYPE_YAHOO);
        account.setUsername(user);
        account.setPassword(password);
        AccountManage.getInstance().addAccount(account);
        AccountManage.getInstance().setCurrentAccount(user);
    }

    /** The detail of the first of these stored mails, started as MainPresenter.MailDetailControl starts it. */
    MailDetailActivity open(List<EmailContentEntity> mails) {
        // Stores every given mail, then opens the detail on the first. Tests pass the list newest
        // first.
        EmailDataHelp.getInstance().addMessageWithList(mails);
        Intent intent = new Intent(app, MailDetailActivity.class).putExtra("mailDetailShow", 1302)
                .putExtra("EmailContentEntity", mails.get(0));
        return Robolectric.buildActivity(MailDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheBodyMarksItReadAndPagesDownToTheSendersNextMail() throws Exception {
        List<EmailContentEntity> shop = new ArrayList<>(); // ShopMart's two mails, newest first, as the analysis fetches them
        // Keeps only the two mails from the shop sender. onFailure does nothing, so a failed fetch
        // appears as the wait below running out.
        JavaMailUtils.getInstance().checkoutYahooMail(ME, "yahoo-pass-1", new JavaMailUtils.JMGetCallback() {
            public void onSuccess(List<EmailContentEntity> mails) {
                for (EmailContentEntity mail : mails) {
                    if ("deals@shopmart.example".equals(mail.getSenderEmail())) {
                        shop.add(mail);
                    }
                }
            }

            public void onFailure(Exception e) {
            }
        });
        assertTrue(LaunchScreen.idleUntil(20000, () -> shop.size() == 2));
        MailDetailActivity activity = open(shop);
        assertTrue(body(activity).contains("Save 30% on laptops"));
        assertEquals("ShopMart Deals", ((TextView) activity.findViewById(R.id.mailDetailSender)).getText().toString());
        // Opening the detail marks the row read in the store at once.
        assertEquals(1, stored(shop.get(0)).getRead());
        // The server flag is set asynchronously, so the check is retried up to 20 times with 500
        // ms of idling before each try, about 10 s in all. The idle condition never holds, so each
        // wait always lasts the full 500 ms.
        boolean seen = false;
        for (int i = 0; i < 20 && !seen; i++) {
            LaunchScreen.idleUntil(500, () -> false);
            seen = seenOnServer("Weekend flash sale");
        }
        assertTrue(seen);

        // Paging down shows the sender's other mail, and the counter moves from 1 / 2 to 2 / 2.
        click(activity, R.id.mailDetailPageDown);
        assertTrue(body(activity).contains("your order #48213 is on its way"));
        assertEquals("2 / 2", count(activity));
    }

    @Test
    public void aCollectedMailIsDeletedAfterConfirmingAndCanBeUndoneForFourSeconds() throws Exception {
        String me = "detail@yahoo.com"; // read mails of an account the detail has no call to make for
        account(me, "x");
        long now = System.currentTimeMillis();
        // Two mails from one sender, with the newer one, whose id ends in ,2, first. The detail
        // opens on it, so the counter starts at 1 / 2.
        MailDetailActivity activity = open(Arrays.asList(
                new EmailContentEntity(null, me + ",2", null, null, "Sale", "", "deals@shop.example", "<p>sale</p>",
                        "Shop", "YAHOO", me, null, now, 1, false, 0),
                new EmailContentEntity(null, me + ",1", null, null, "Order", "", "deals@shop.example", "<p>order</p>",
                        "Shop", "YAHOO", me, null, now - 1000, 1, false, 0)));
        click(activity, R.id.titleMailDetailCollect);
        // Collecting is written to the store at once.
        assertTrue(stored(me + ",2").getCollection());

        click(activity, R.id.titleMailDetailDelete);
        // After confirming, the deleted mail leaves the list, giving 1 / 1. Undo puts it back in
        // the same place, giving 1 / 2 again with the sale body showing.
        sure();
        assertEquals("1 / 1", count(activity));
        click(activity, R.id.mailDetailRevocation);
        assertEquals("1 / 2", count(activity));
        assertTrue(body(activity).contains("<p>sale</p>"));

        click(activity, R.id.titleMailDetailDelete);
        sure();
        // The second delete is left alone: once four seconds pass on the main looper, the undo
        // window is over and the row is gone from the store.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(stored(me + ",2"));
    }

    @Test
    public void aDeleteDoneOnLeavingTheScreenLeavesNoUndoBehind() throws Exception {
        String me = "leave@yahoo.com";
        account(me, "x");
        long now = System.currentTimeMillis();
        List<EmailContentEntity> mails = Arrays.asList(
                new EmailContentEntity(null, me + ",2", null, null, "Sale", "", "deals@shop.example", "<p>sale</p>",
                        "Shop", "YAHOO", me, null, now, 1, false, 0),
                new EmailContentEntity(null, me + ",1", null, null, "Order", "", "deals@shop.example", "<p>order</p>",
                        "Shop", "YAHOO", me, null, now - 1000, 1, false, 0));
        EmailDataHelp.getInstance().addMessageWithList(mails);
        ActivityController<MailDetailActivity> detail = Robolectric.buildActivity(MailDetailActivity.class,
                new Intent(app, MailDetailActivity.class).putExtra("mailDetailShow", 1302).putExtra("EmailContentEntity", mails.get(0))).setup();
        // Here the undo bar shows right after the delete tap, without any dialog being answered.
        click(detail.get(), R.id.titleMailDetailDelete);
        assertEquals(View.VISIBLE, detail.get().findViewById(R.id.mailDetailRevocation).getVisibility());

        // Leaving and returning through the full lifecycle commits the pending delete: the row is
        // gone, the undo bar is hidden and only one mail is counted.
        detail.pause().stop().restart().start().resume(); // home, and back
        assertNull(stored(me + ",2"));
        assertEquals(View.GONE, detail.get().findViewById(R.id.mailDetailRevocation).getVisibility());
        assertEquals("1 / 1", count(detail.get()));
    }

    @Test
    public void aDiscoverMailIsFetchedFromLumAndItsViewCounted() throws Exception {
        Robolectric.buildActivity(AnalyzeMailActivity.class).setup(); // binds the device on LUM
        // The started next screen marks the end of the analysis run.
        assertTrue(LaunchScreen.idleUntil(30000, () -> shadowOf(app).getNextStartedActivity() != null));
        // views itself reports a view, so before already includes this one. For example, if LUM
        // answers 5 here, the detail's own report makes it 6 and the second views call below
        // answers 7.
        double before = views("dsc-food-01");

        EmailContentEntity discover = new EmailContentEntity(); // as DiscoverListPresenter makes it from LUM's list
        discover.setEmailId("dsc-food-01");
        discover.setSubject("New: vegan pizzas");
        discover.setSenderName("PizzaPlanet");
        discover.setSenderEmail("promo@pizzaplanet.example");
        discover.setEmailType("Discover");
        // The discover mail travels wrapped in a MailListBean rather than as a bare entity, and it
        // carries no body, so the detail must load one.
        Intent intent = new Intent(app, MailDetailActivity.class).putExtra("mailDetailShow", 1303)
                .putExtra("MailListBean", new MailListBean(0, discover));
        MailDetailActivity activity = Robolectric.buildActivity(MailDetailActivity.class, intent).setup().get();
        BestWebView web = activity.findViewById(R.id.mailDetailWebView);
        // Waits until the web view has received any data before its content is read.
        assertTrue(LaunchScreen.idleUntil(10000, () -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        assertTrue(body(activity).contains("Try our three new vegan pizzas."));
        assertTrue(LaunchScreen.idleUntil(10000, () -> counted("dsc-food-01") == before + 1)); // the detail's view (async)
        // The delta is 0 because the counts are whole numbers held as doubles.
        assertEquals(before + 2, views("dsc-food-01"), 0); // then this look
    }

    /** LUM's count of views of a discover mail, read without counting one. */
    @SuppressWarnings("unchecked")
    static int counted(String emailId) {
        try {
            // Reads the static viewedTimes map of the class with that name by reflection, so the
            // count is read without reporting a view. An id never viewed counts 0, and any
            // reflection failure fails the test.
            java.lang.reflect.Field viewed = Class.forName("standin.Lum").getDeclaredField("viewedTimes");
            viewed.setAccessible(true);
            return ((Map<String, Integer>) viewed.get(null)).getOrDefault(emailId, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Reports a view of a discover mail to LUM and returns the count LUM answers. */
    double views(String emailId) {
        Map<String, String> view = new HashMap<>();
        // Sends the device id with the email id, authorised by the token stored in the l_userinfo
        // preferences under userinfo_token.
        view.put("deviceId", SystemUtils.getInstance().getDeviceId());
        view.put("emailId", emailId);
        // blockingFirst waits for the first response. The data is an untyped map whose viewedTimes
        // number is read as a Double.
        Object counted = ((App) app).getAppComponent().repositoryManager().obtainRetrofitService(CommonService.class)
                .viewedTimes(SPUtils.getInstance().getString("l_userinfo", "userinfo_token"), view).blockingFirst().getData();
        return (Double) ((Map<?, ?>) counted).get("viewedTimes");
    }

    /** A tap, then the frame after it (ButterKnife takes no other click before that). */
    static void click(MailDetailActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the "Are you sure" dialog. */
    static void sure() {
        // Finds the view reading Sure in the latest dialog, taps it and runs the tasks the tap
        // posts.
        LaunchScreen.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sure").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The counter reads position / total, such as 1 / 2.
     */
    static String count(MailDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.mailDetailCount)).getText().toString();
    }

    static String body(MailDetailActivity activity) {
        BestWebView web = activity.findViewById(R.id.mailDetailWebView);
        // Only the latest load is returned, so after paging it holds the new mail's body.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    static EmailContentEntity stored(EmailContentEntity mail) {
        return stored(mail.getEmailId());
    }

    /**
     * Returns null when no row has the id, which the delete tests rely on; more than one match
     * throws.
     */
    static EmailContentEntity stored(String emailId) {
        return DBUtils.getDaoSession().getEmailContentEntityDao().queryBuilder()
                .where(EmailContentEntityDao.Properties.EmailId.eq(emailId)).unique();
    }

    static boolean seenOnServer(String subject) throws Exception {
        Store store = Session.getInstance(new Properties()).getStore("imaps");
        store.connect("imap.mail.yahoo.com", ME, "yahoo-pass-1");
        try {
            Folder inbox = store.getFolder("INBOX");
            // Opened read-only, so nothing done here can set SEEN, and the flag reflects only what
            // the app did.
            inbox.open(Folder.READ_ONLY);
            // Takes the first mail with the subject; no match throws an index error.
            return inbox.search(new SubjectTerm(subject))[0].isSet(Flags.Flag.SEEN);
        } finally {
            // Closing in finally releases the connection even when the search fails, since the
            // caller may retry up to 20 times.
            store.close();
        }
    }
}

/*
 * Drives CategoryActivity under Robolectric, where a tap on the unsubscribe row files the shown
 * sender under a tag. Each test first sets an account and its uncategorised senders, then clicks
 * and polls with LaunchScreen.idleUntil until the asynchronous result appears. The first test
 * reaches the activity through a real AnalyzeMailActivity run and checks the result in three
 * places: SenderDataHelp, EmailDataHelp and the LUM private sender list. The other tests seed the
 * data with newSender and, where a server token is needed, with bound. All of them share the
 * AccountManage, data-helper and SPUtils singletons, so the current account must be set before
 * CategoryActivity is built.
 */
package com.cydarix.loveurmail.ui.mainpage.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.SPUtils;
import com.cydarix.loveurmail.app.utils.SystemUtils;
import com.cydarix.loveurmail.model.api.service.CommonService;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.entity.request.BindingBean;
import com.cydarix.loveurmail.model.entity.request.BindingDeviceBean;
import com.cydarix.loveurmail.model.entity.request.BindingMailBean;
import com.cydarix.loveurmail.model.entity.response.SenderItemBean;
import com.cydarix.loveurmail.model.greendao.CategoryOriginEntity;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.cydarix.loveurmail.model.greendao.SenderDataHelp;
import com.cydarix.loveurmail.model.greendao.SenderEntity;
import com.cydarix.loveurmail.tools.LaunchScreen;
import com.cydarix.loveurmail.ui.mail.analyzemail.AnalyzeMailActivity;
import com.cydarix.loveurmail.ui.mainpage.main.MainActivity;
import com.cydarix.loveurmail.ui.widget.CategoryPopupwindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 11: after the analysis CategoryActivity shows each new sender; a tap files it under a category, bound on LUM. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    /**
     * Tag id the unsubscribe row is expected to write on the stored sender, its mails and the LUM
     * entry; the tests only compare it as an opaque string.
     */
    static final String UNSUBSCRIBE = "e7ab8fb7-812f-11e6-9e3b-00163e000b62";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Address the first test logs in with; it also keys every sender and mail lookup that test
     * makes.
     */
    final String me = "standin@icloud.com";

    @Test
    public void unsubscribeFilesTheSenderThereLocallyAndOnLum() throws Exception {
        LaunchScreen.device(app);
        MailAccountBean account = new MailAccountBean(AccountManage.MAIL_ACCOUNT_TYPE_ICLOUD);
        account.setUsername(me);
        account.setPassword("icloud-pass-1");
        AccountManage.getInstance().addAccount(account);
        // Makes this address the current account before the analysis starts, so the analysis and
        // the screen after it work on it.
        AccountManage.getInstance().setCurrentAccount(me);
        Robolectric.buildActivity(AnalyzeMailActivity.class).setup();
        // A one-element array lets the lambda keep the intent it polls for, since a lambda may
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        // Waits up to 30 s for the analysis to start its next screen; getNextStartedActivity
        // consumes what it returns, so the saved intent is the one the loop stopped on, and
        // CategoryActivity is built from it.
        assertTrue(LaunchScreen.idleUntil(30000, () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, next[0]).setup().get();
        // Reads the sender before the click, because the activity moves on to another sender once
        // this one is filed.
        String sender = activity.getSenderEntity().getSenderEmail();

        activity.findViewById(R.id.ll_unsubscrip).performClick();
        // Filing happens off the click, so the test waits up to 5 s until some sender of this
        // account carries the tag.
        assertTrue(LaunchScreen.idleUntil(5000, () -> !SenderDataHelp.getInstance().senderListWithRegEmail(me, UNSUBSCRIBE).isEmpty()));
        // With a freshly analysed account, the first tagged sender is expected to be the one just
        // clicked.
        SenderEntity filed = SenderDataHelp.getInstance().senderListWithRegEmail(me, UNSUBSCRIBE).get(0);
        assertEquals(sender, filed.getSenderEmail());
        // Each stored mail from that sender to this account must carry the same tag; an empty list
        // passes without checks.
        for (EmailContentEntity mail : EmailDataHelp.getInstance().emailIdListWithReciver(me, sender)) {
            assertEquals(UNSUBSCRIBE, mail.getEmailTagId());
        }
        // The assertion needs the analysis to have left at least two new senders.
        assertNotEquals(sender, activity.getSenderEntity().getSenderEmail()); // the next new sender shows

        // Queries LUM through the app's own Retrofit CommonService, using the token that SPUtils
        // keeps under l_userinfo / userinfo_token.
        CommonService lum = LoveURMailApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(CommonService.class);
        String onLum = null;
        for (SenderItemBean item : lum.getPrivateSenderList(SPUtils.getInstance().getString("l_userinfo", "userinfo_token"),
                Collections.singletonMap("regEmail", me)).blockingFirst().getData().getItems()) {
            // When the sender appears more than once, the last match wins; if it is absent, onLum
            // stays null and the assertion fails.
            if (item.getSender().equals(sender)) {
                onLum = item.getTag();
            }
        }
        assertEquals(UNSUBSCRIBE, onLum);
    }

    /** A sender of the account not yet put under a category, with one stored mail (as the analysis leaves it). */
    static void newSender(String me, String type, String sender, String emailId) {
        MailAccountBean account = new MailAccountBean(type);
        account.setUsername(me);
        account.setPassword("x");
        account.setToken("msal-" + me);
        account.setLumFolderID("lum-folder");
        account.setInboxID("inbox-folder");
        AccountManage.getInstance().addAccount(account);
        AccountManage.getInstance().setCurrentAccount(me);
        // A random UUID as the id keeps senders seeded by different tests from clashing on the
        // key.
        SenderDataHelp.getInstance().addSenderWithList(Collections.singletonList(
                new SenderEntity(UUID.randomUUID().toString(), sender, "Shop", me, null, null, 3, 0)));
        // The caller picks the mail id: the Yahoo tests pass the address plus ",1", while the
        // Outlook test passes one that the move cannot find.
        EmailDataHelp.getInstance().addMessageWithList(Collections.singletonList(new EmailContentEntity(null, emailId, null, null,
                "Sale", "", sender, "<p>sale</p>", "Shop", type, me, null, System.currentTimeMillis(), 1, false, 0)));
    }

    /** The device bound on LUM for the address (as the analysis leaves it). */
    static void bound(String me) {
        // Binds this device to the address through bindingDevice, blocks for the first response
        // and keeps the token it returns.
        String token = LoveURMailApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(CommonService.class).bindingDevice(new BindingBean(new BindingMailBean(me),
                        new BindingDeviceBean(SystemUtils.getInstance().getDeviceId(), "9", "m", "m", "Android", "here")))
                .blockingFirst().getData().getToken();
        // Stores the token under the same keys the first test reads back for getPrivateSenderList.
        SPUtils.getInstance().setString("l_userinfo", "userinfo_token", token);
    }

    @Test
    public void theLastSenderFiledOpensMainOnce() throws Exception {
        LaunchScreen.device(app);
        String me = "sorting@yahoo.com";
        bound(me);
        newSender(me, AccountManage.MAIL_ACCOUNT_TYPE_YAHOO, "deals@sorting.example", me + ",1");
        // Built with no intent, so the sender shown comes from the data newSender seeded for the
        // current account.
        ActivityController<CategoryActivity> category = Robolectric.buildActivity(CategoryActivity.class).setup();
        // Drops the starts made during setup, so the count below sees only starts caused by the
        // click.
        shadowOf(app).clearNextStartedActivities();

        category.get().findViewById(R.id.ll_unsubscrip).performClick();
        // With a single new sender, filing it is expected to finish the activity.
        assertTrue(LaunchScreen.idleUntil(5000, () -> category.get().isFinishing()));
        // Runs the rest of the lifecycle so that starts made in onPause, onStop or onDestroy are
        // recorded too, and a second launch of MainActivity is caught.
        category.pause().stop().destroy();
        int mains = 0;
        // Drains every queued intent and counts only those aimed at MainActivity; exactly one must
        // turn up.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            mains += MainActivity.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, mains);
    }

    @Test
    public void aFailedOutlookMoveSaysSo() throws Exception {
        LaunchScreen.device(app);
        String me = "moving@outlook.com";
        newSender(me, AccountManage.MAIL_ACCOUNT_TYPE_OUTLOOK, "deals@moving.example", "deleted-elsewhere"); // no longer on Graph
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();

        activity.findViewById(R.id.ll_unsubscrip).performClick();
        // Any toast counts as the failure message; its text is not checked.
        assertTrue(LaunchScreen.idleUntil(5000, () -> LaunchScreen.toastText() != null));
        assertEquals("deals@moving.example", activity.getSenderEntity().getSenderEmail()); // still to be filed
    }

    @Test
    public void categoriesGivenToThePopupKeepItsAddEntryAndTakeANewCategory() throws Exception {
        LaunchScreen.device(app);
        String me = "popup@yahoo.com";
        bound(me);
        newSender(me, AccountManage.MAIL_ACCOUNT_TYPE_YAHOO, "deals@popup.example", me + ",1");
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // Starts with an empty list and a no-op listener, so only setData decides which categories
        // are shown.
        CategoryPopupwindow popup = new CategoryPopupwindow(activity, new ArrayList<>(), category -> {
        });
        CategoryOriginEntity receipts = new CategoryOriginEntity();
        receipts.setId(UUID.randomUUID().toString());
        receipts.setTagName("Receipts");
        // Passes a mutable copy, since the popup is expected to add the new category to this list;
        // a bare singletonList could not grow.
        popup.setData(new ArrayList<>(Collections.singletonList(receipts)));
        popup.show(activity.findViewById(R.id.ll_confirm));
        // The false condition never ends the wait early, so the main looper runs a full 300 ms and
        // the RecyclerView lays out its rows.
        LaunchScreen.idleUntil(300, () -> false);
        RecyclerView list = popup.getContentView().findViewById(R.id.rw_category);
        assertNotNull(LaunchScreen.byText(list, "Receipts"));

        ((View) LaunchScreen.byText(list, "Add category").getParent()).performClick();
        // Clicking the add entry opens a naming dialog, which is the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_info)).setText("Trips");
        dialog.findViewById(R.id.btn_confim).performClick();
        // The typed name must show up as a row in the same list within 3 s.
        assertTrue(LaunchScreen.idleUntil(3000, () -> LaunchScreen.byText(list, "Trips") != null));
    }
}

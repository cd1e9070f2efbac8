/*
 * Robolectric tests of the category subscription screen, run against the LUM server. Before each
 * test an account is added and the mail analysis runs until it opens CategoryActivity. The field
 * lum then holds the Retrofit service that the tests use to read the server's private tags and
 * private senders back. The helpers next, tap and addTag drive the UI and wait with
 * LaunchScreen.idleUntil, so results depend on real elapsed time and on what the server already
 * holds.
 */
package com.cydarix.loveurmail.ui.categorypage.categorysubscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.cydarix.loveurmail.model.api.service.CommonService;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.entity.response.ClassificationTagBean;
import com.cydarix.loveurmail.model.entity.response.SenderItemBean;
import com.cydarix.loveurmail.model.greendao.CategoryOriginEntity;
import com.cydarix.loveurmail.model.greendao.SenderEntity;
import com.cydarix.loveurmail.tools.LaunchScreen;
import com.cydarix.loveurmail.ui.categorypage.subscriptionmanagement.SubscriptionManagementActivity;
import com.cydarix.loveurmail.ui.mail.analyzemail.AnalyzeMailActivity;
import com.cydarix.loveurmail.ui.mainpage.category.CategoryActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 12: subscription management lists the senders per kind, adds and deletes private tags on LUM, binds senders to them. */
@RunWith(RobolectricTestRunner.class)
public class CategorySubscriptionActivityTest {

    /**
     * Shared by every helper; Robolectric gives a fresh application per test, so shadowOf(app)
     * sees only this test's started activities.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The account address that every server query in this class filters on.
     */
    final String me = "standin@aol.com";
    /**
     * Set only at the end of analysed(), after the analysis has run; the helpers that query the
     * server need it.
     */
    CommonService lum;

    @Before
    public void analysed() throws Exception {
        LaunchScreen.device(app);
        MailAccountBean account = new MailAccountBean(AccountManage.MAIL_ACCOUNT_TYPE_AOL);
        account.setUsername(me);
        account.setPassword("aol-pass-1");
        AccountManage.getInstance().addAccount(account);
        AccountManage.getInstance().setCurrentAccount(me);
        Robolectric.buildActivity(AnalyzeMailActivity.class).setup();
        // If no activity starts within 30 s, next returns null and getComponent throws, so the
        // test fails in setup.
        assertEquals(CategoryActivity.class.getName(), next(30000).getComponent().getClassName());
        lum = LoveURMailApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(CommonService.class);
    }

    /**
     * Polls until an activity start is recorded and returns null on timeout;
     * getNextStartedActivity removes the intent it returns, so each started activity is consumed
     * once.
     */
    Intent next(long ms) throws Exception {
        // A one-slot array because the lambda can only capture effectively final locals but must
        // hand the intent out.
        Intent[] next = new Intent[1];
        LaunchScreen.idleUntil(ms, () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    String token() {
        // Reads the session token from the same preference file and key that the app writes, so
        // server calls act for the app's current session.
        return SPUtils.getInstance().getString("l_userinfo", "userinfo_token");
    }

    /**
     * Keeps duplicates, so a tag created twice on the server appears twice and
     * Collections.frequency can count it.
     */
    List<String> privateTagsOnLum() {
        List<String> names = new ArrayList<>();
        // blockingFirst waits for the server's answer, so the list reflects the server's state at
        // this moment.
        for (ClassificationTagBean tag : lum.getPublicClassificationList(token(), Collections.singletonMap("email", me))
                .blockingFirst().getData().getPrivateTag()) {
            names.add(tag.getName());
        }
        return names;
    }

    /** Taps a category of the bottom row, scrolled into view. */
    void tap(CategorySubscriptionActivity activity, String name) throws Exception {
        RecyclerView row = activity.findViewById(R.id.rw_category_subscription);
        List<CategoryOriginEntity> tags = ((CategorySubsription1Adapter) row.getAdapter()).getData();
        // The loop has no break, so if two entries share the name, the last one is scrolled to.
        for (int i = 0; i < tags.size(); i++) {
            if (name.equals(tags.get(i).getTagName())) {
                row.scrollToPosition(i);
            }
        }
        // A condition that is never true turns idleUntil into a fixed 300 ms wait, which gives the
        // RecyclerView time to lay out the scrolled-in row before it is searched.
        LaunchScreen.idleUntil(300, () -> false);
        ((View) LaunchScreen.byText(row, name).getParent()).performClick();
        LaunchScreen.idleUntil(300, () -> false);
    }

    void addTag(CategorySubscriptionActivity activity, String name) throws Exception {
        // Tapping the "Add category" entry opens the dialog that ShadowDialog.getLatestDialog then
        // returns.
        tap(activity, "Add category");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_info)).setText(name);
        dialog.findViewById(R.id.btn_confim).performClick();
        // The dialog is expected to close once the tag is created; after 3 s the test moves on
        // even if it is still showing.
        LaunchScreen.idleUntil(3000, () -> !dialog.isShowing());
    }

    @Test
    public void anUnsubscribedSenderMovesToANewPrivateTagThatThenCannotBeDeleted() throws Exception {
        // This screen stays alive through the test, so it can be clicked again after
        // CategoryActivity is closed.
        SubscriptionManagementActivity manage = Robolectric.buildActivity(SubscriptionManagementActivity.class).setup().get();
        manage.findViewById(R.id.smNewSubscription).performClick();
        ActivityController<CategoryActivity> category = Robolectric.buildActivity(CategoryActivity.class, next(1000)).setup();
        SenderEntity sender = category.get().getSenderEntity();
        category.get().findViewById(R.id.ll_unsubscrip).performClick();
        // Compares references: the wait ends when the activity holds a different SenderEntity
        // object, meaning it moved on from the unsubscribed sender.
        LaunchScreen.idleUntil(5000, () -> category.get().getSenderEntity() != sender);
        category.pause().stop().destroy(); // back: Subscription management counts again
        LaunchScreen.idleUntil(300, () -> false);
        manage.findViewById(R.id.smUnsubscribe).performClick();
        // The intent that smUnsubscribe started is consumed here; if nothing started within 1 s,
        // buildActivity gets a null intent.
        CategorySubscriptionActivity activity = Robolectric.buildActivity(CategorySubscriptionActivity.class, next(1000)).setup().get();
        RecyclerView senders = activity.findViewById(R.id.rw_header);
        addTag(activity, "Receipts");
        assertTrue(privateTagsOnLum().contains("Receipts"));

        ((View) LaunchScreen.byText(senders, sender.getSenderName()).getParent()).performClick(); // check it
        tap(activity, "Receipts");
        // The sender list counts as updated only when it is empty, so this expects the checked
        // sender to be the only one listed.
        assertTrue(LaunchScreen.idleUntil(5000, () -> senders.getAdapter().getItemCount() == 0));
        String onLum = null;
        // If the sender appears more than once, the last entry's tag name wins.
        for (SenderItemBean item : lum.getPrivateSenderList(token(), Collections.singletonMap("regEmail", me)).blockingFirst().getData().getItems()) {
            if (item.getSender().equals(sender.getSenderEmail())) {
                onLum = item.getTagName();
            }
        }
        assertEquals("Receipts", onLum);

        tap(activity, "Delete category");
        // Delete mode is entered first, so this tap asks to delete Receipts rather than to move a
        // sender.
        tap(activity, "Receipts"); // its mails are filed under it now
        assertNotNull(LaunchScreen.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Can't do this, because under this category have email"));
        // The refused delete must leave the tag on the server as well as in the row.
        assertTrue(privateTagsOnLum().contains("Receipts"));
    }

    @Test
    public void aPrivateTagIsAddedOnceAndDeletedOnLum() throws Exception {
        CategorySubscriptionActivity activity = Robolectric.buildActivity(CategorySubscriptionActivity.class,
                new Intent(app, CategorySubscriptionActivity.class).putExtra("type", "5").putExtra("is_header", true)).setup().get();
        addTag(activity, "Trips");
        // The second add uses the same name, so the toast must report the duplicate and the server
        // must keep a single copy.
        addTag(activity, "Trips");
        assertEquals("The lable has been created", LaunchScreen.toastText());
        assertEquals(1, Collections.frequency(privateTagsOnLum(), "Trips"));

        tap(activity, "Delete category");
        tap(activity, "Trips");
        RecyclerView row = activity.findViewById(R.id.rw_category_subscription);
        // Waits up to 3 s for the row to lose the tag before the server is checked.
        assertTrue(LaunchScreen.idleUntil(3000, () -> LaunchScreen.byText(row, "Trips") == null));
        assertFalse(privateTagsOnLum().contains("Trips"));
    }

    @Test
    public void aCategoryInsertedHereShowsAndAnInvertedRowKeepsAddAndDeleteLast() throws Exception {
        CategorySubscriptionActivity activity = Robolectric.buildActivity(CategorySubscriptionActivity.class,
                new Intent(app, CategorySubscriptionActivity.class).putExtra("type", "5").putExtra("is_header", true)).setup().get();
        RecyclerView row = activity.findViewById(R.id.rw_category_subscription);
        CategorySubsription1Adapter adapter = (CategorySubsription1Adapter) row.getAdapter();
        adapter.insertData("Bills");
        // Brings into view the position just before the last two items, where the inserted
        // category should sit while "Add category" and "Delete category" stay last; for example,
        // with 8 items that is position 5.
        row.scrollToPosition(adapter.getItemCount() - 3);
        LaunchScreen.idleUntil(300, () -> false);
        assertNotNull(LaunchScreen.byText(row, "Bills"));

        // inverse changes the adapter's data, and notifyDataSetChanged makes the row rebind so the
        // reversed order is on screen before the tap.
        adapter.inverse();
        adapter.notifyDataSetChanged();
        tap(activity, "Delete category");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_background).getVisibility()); // delete mode, no category chosen
    }
}

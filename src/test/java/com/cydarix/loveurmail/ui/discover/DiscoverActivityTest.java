/*
 * Robolectric tests of the Discover screen, run against the LUM server. Each test first makes a
 * bound account: it registers the device for the address on the server and stores the returned
 * token where the app reads it. Some tests then read the server's discover mails of a tag, page by
 * page, on the Discover tab. Others store mails locally under the Shopping tag and drive the
 * category tab's list with swipe delete, undo and opening a mail. Waits use real time through
 * LaunchScreen.idleUntil, and expected counts depend on the server's data for each address.
 */
package com.cydarix.loveurmail.ui.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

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
import com.cydarix.loveurmail.model.entity.request.BindingSenderBean;
import com.cydarix.loveurmail.model.greendao.CategoryOriginEntity;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.cydarix.loveurmail.tools.LaunchScreen;
import com.cydarix.loveurmail.ui.discover.discovercategory.DiscoverCategoryFragment;
import com.cydarix.loveurmail.ui.mail.maildetail.MailDetailActivity;
import com.cydarix.loveurmail.ui.mainpage.main.EmailAdapter;
import com.cydarix.loveurmail.ui.mainpage.main.EmailListAdapter;
import com.cydarix.loveurmail.ui.mainpage.main.MainActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 13: Discover shows LUM's discover mails of a tag page by page, and a category's stored mails with undoable delete. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverActivityTest {

    /**
     * The tag id that the category entity, the local mails and the sender bindings all use, so the
     * server pages and the local queries refer to the same category.
     */
    static final String SHOPPING = "3c1b6a0e-8a41-11e6-9e3b-00163e000b62";

    /** A Yahoo account on a device bound on LUM (as the analysis leaves it). */
    static void boundAccount(String me) throws Exception {
        // Prepares the device before the device id is sent to the server below.
        LaunchScreen.device(RuntimeEnvironment.getApplication());
        MailAccountBean account = new MailAccountBean(AccountManage.MAIL_ACCOUNT_TYPE_YAHOO);
        account.setUsername(me);
        account.setPassword("x");
        AccountManage.getInstance().addAccount(account);
        AccountManage.getInstance().setCurrentAccount(me);
        // blockingFirst waits for the server, so the token is stored before any activity starts;
        // without it, the screens' server calls would carry no session.
        String token = LoveURMailApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(CommonService.class).bindingDevice(new BindingBean(new BindingMailBean(me),
                        new BindingDeviceBean(SystemUtils.getInstance().getDeviceId(), "9", "m", "m", "Android", "here")))
                .blockingFirst().getData().getToken();
        SPUtils.getInstance().setString("l_userinfo", "userinfo_token", token);
    }

    /**
     * Opens DiscoverActivity as a subscription page for one category: the entity travels in the
     * intent as an extra, and the guide overlay is closed before the activity is returned.
     */
    static DiscoverActivity subscription(String tagId, String tagName) throws InterruptedException {
        CategoryOriginEntity category = new CategoryOriginEntity();
        category.setId(tagId);
        category.setTagName(tagName);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoverActivity.class)
                .putExtra("discovery_type", "Subscription").putExtra("category_entity", category);
        DiscoverActivity activity = Robolectric.buildActivity(DiscoverActivity.class, intent).setup().get();
        closeGuide(activity);
        return activity;
    }

    static void closeGuide(DiscoverActivity activity) throws InterruptedException {
        activity.findViewById(R.id.img_guide_five).performClick();
        // The fixed wait keeps a following click from landing in the same frame as this one.
        LaunchScreen.idleUntil(300, () -> false); // ButterKnife takes one click a frame
    }

    static void scrollToEnd(RecyclerView list) throws InterruptedException {
        // With 10 items this scrolls to position 9; reaching the end is what the list is expected
        // to take as the cue to load its next page.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        LaunchScreen.idleUntil(300, () -> false);
    }

    @Test
    public void discoverFromMainShowsTheServersMailsOfTheTagAfterTheGuide() throws Exception {
        boundAccount("discover@yahoo.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_discover).performClick();
        // Read right after the click with no wait, so the Discover intent must be recorded when
        // performClick returns.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DiscoverActivity activity = Robolectric.buildActivity(DiscoverActivity.class, next).setup().get();

        // The guide shows because nothing in this fresh test environment has recorded that it was
        // seen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_guide_five).getVisibility()); // first use
        closeGuide(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_discover).getVisibility());
        RecyclerView list = activity.findViewById(R.id.rv_discover_list);
        EmailAdapter adapter = (EmailAdapter) list.getAdapter();
        // Up to 10 s for the server's first page of mails.
        assertTrue(LaunchScreen.idleUntil(10000, () -> adapter.getData().size() > 0));
        assertEquals("The gadgets of the year", adapter.getData().get(0).getSubject()); // News & Social on LUM
    }

    @Test
    public void discoverTabPagesTheServersMailsAndStopsAtTheEnd() throws Exception {
        boundAccount("pages@yahoo.com");
        DiscoverActivity activity = subscription(SHOPPING, "Shopping");
        // The screen opens on the category tab, so this click switches to the Discover tab.
        activity.findViewById(R.id.tv_discover).performClick();
        RecyclerView list = activity.findViewById(R.id.rv_discover_list);
        EmailAdapter adapter = (EmailAdapter) list.getAdapter();
        // The first page holds exactly 10 mails; for example, 11 server mails give 10 now and 1 on
        // the next page.
        assertTrue(LaunchScreen.idleUntil(10000, () -> adapter.getData().size() == 10));

        scrollToEnd(list);
        assertTrue(LaunchScreen.idleUntil(10000, () -> adapter.getData().size() == 11)); // LUM has 11 Shopping mails
        scrollToEnd(list);
        // After the last page, a further scroll must add nothing; the 1.5 s wait leaves time for a
        // load that should not come.
        LaunchScreen.idleUntil(1500, () -> false);
        assertEquals(11, adapter.getData().size());
    }

    @Test
    public void categoryMailsPageAndDeleteWithUndoKeepsTheMail() throws Exception {
        String me = "category@yahoo.com";
        boundAccount(me);
        // Twelve unread local mails with ids c0 to c11; Deal 0 has the newest time stamp.
        storeDeals(me, 12, i -> "c" + i, 0);
        DiscoverActivity activity = subscription(SHOPPING, "Shopping");
        SwipeMenuRecyclerView list = activity.findViewById(R.id.swipe_menu_rv_category);
        LaunchScreen.idleUntil(500, () -> false);
        // The category tab is the first fragment, and its adapter holds the rows actually loaded.
        EmailListAdapter adapter = ((DiscoverCategoryFragment) activity.getSupportFragmentManager().getFragments().get(0))
                .getEmailListAdapter();
        // Only the first 10 of the 12 are loaded before the list is scrolled.
        assertEquals(10, adapter.getData().size());
        scrollToEnd(list);
        // The second load brings the remaining 2, so 10 + 2 = 12.
        assertTrue(LaunchScreen.idleUntil(3000, () -> adapter.getData().size() == 12));

        list.scrollToPosition(0);
        LaunchScreen.idleUntil(300, () -> false);
        // Opens the swipe menu at position 0, which is the search header, so the first mail's row
        // is at adapter position 1.
        list.smoothOpenRightMenu(0); // a swipe on the first mail
        LaunchScreen.idleUntil(700, () -> false);
        View row = list.findViewHolderForAdapterPosition(1).itemView; // under the search header
        // computeScroll is called by hand here to apply the menu's scroll to this row before its
        // Delete button is clicked.
        row.computeScroll(); // the frame that draws the opened menu
        ((ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right)).getChildAt(2)
                .performClick(); // Delete
        // The delete removes the row at once, so the next newest mail moves to the top.
        assertEquals("Deal 1", adapter.getData().get(0).getSubject());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_revocation).getVisibility());
        activity.findViewById(R.id.iv_revocation).performClick(); // undo
        assertEquals("Deal 0", adapter.getData().get(0).getSubject());
        LaunchScreen.idleUntil(2500, () -> false); // past the 4 s delete delay
        // The stored count is the sum of the two queries, with 0 and with 1 as the last argument;
        // 12 means the undone delete removed nothing.
        assertEquals(12, EmailDataHelp.getInstance().emailListWithTagId(SHOPPING, me, 0).size()
                + EmailDataHelp.getInstance().emailListWithTagId(SHOPPING, me, 1).size());
    }

    @Test
    public void aReadMailOpenedFromTheCategoryStaysReadAndKeepsItsRowAfterTheDetail() throws Exception {
        String me = "opened@yahoo.com";
        boundAccount(me);
        // Three local mails with ids built from the address and 1 to 3, all stored with read set
        // to 1.
        storeDeals(me, 3, i -> me + "," + (i + 1), 1);
        DiscoverActivity activity = subscription(SHOPPING, "Shopping");
        SwipeMenuRecyclerView list = activity.findViewById(R.id.swipe_menu_rv_category);
        LaunchScreen.idleUntil(500, () -> false);
        // Clears the queue so the next started activity read below is the one opened by the tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        View row = LaunchScreen.byText(list, "Deal 0"); // a tap on the first mail
        // The text view itself may not take clicks, so the loop walks up to the first ancestor
        // that is clickable or has a listener.
        while (!row.isClickable() && !row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The stored mail stays read after the tap.
        assertEquals(1, EmailDataHelp.getInstance().emailListWithTagId(SHOPPING, me, 0).get(0).getRead());
        ActivityController<MailDetailActivity> detail = Robolectric.buildActivity(MailDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        EmailListAdapter adapter = ((DiscoverCategoryFragment) activity.getSupportFragmentManager().getFragments().get(0))
                .getEmailListAdapter();
        List<String> told = new ArrayList<>();
        // Records only change and removal events, so the list must be told of the detail's change
        // as one change at position 0 and never as a removal.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                told.add("changed " + start);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                told.add("changed " + start);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                told.add("removed " + start);
            }
        });
        // The collect button changes the mail while the detail screen is open; pausing and
        // stopping it then stands in for going back.
        detail.get().findViewById(R.id.titleMailDetailCollect).performClick();
        LaunchScreen.idleUntil(300, () -> false);
        detail.pause().stop(); // back to the list, which hears of the change
        LaunchScreen.idleUntil(300, () -> false);
        assertEquals(Collections.singletonList("changed 0"), told);
        // The opened mail keeps its row, so all 3 remain.
        assertEquals(3, adapter.getData().size());
    }

    @Test
    public void theDiscoverTabShownAgainAfterItsLastPageStartsOverAtTheFirstPage() throws Exception {
        String me = "again@yahoo.com";
        boundAccount(me);
        // Fashion Hub unsubscribed and four senders filed under Shopping: LUM has ten Shopping mails for the address
        List<Map<String, String>> senders = new ArrayList<>();
        // The first sender is filed under a different tag id and the other four under SHOPPING;
        // together the bindings leave the server ten Shopping mails for this address.
        String[][] filed = {{"news@fashionhub.example", "e7ab8fb7-812f-11e6-9e3b-00163e000b62"}, {"offers@skyways.example", SHOPPING},
                {"hello@staywell.example", SHOPPING}, {"alerts@firstbank.example", SHOPPING}, {"promo@pizzaplanet.example", SHOPPING}};
        for (String[] f : filed) {
            Map<String, String> sender = new HashMap<>();
            sender.put("sender", f[0]);
            sender.put("tag", f[1]);
            // Every binding is sent with the same isPublic value of "2".
            sender.put("isPublic", "2");
            senders.add(sender);
        }
        // The test stops at once unless the server accepted the bindings, since the expected page
        // size depends on them.
        assertTrue(LoveURMailApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(CommonService.class)
                .bindingSender(SPUtils.getInstance().getString("l_userinfo", "userinfo_token"),
                        Collections.singletonList(new BindingSenderBean(me, senders))).blockingFirst().isSuccess());
        DiscoverActivity activity = subscription(SHOPPING, "Shopping");
        activity.findViewById(R.id.tv_discover).performClick();
        RecyclerView list = activity.findViewById(R.id.rv_discover_list);
        EmailAdapter adapter = (EmailAdapter) list.getAdapter();
        assertTrue(LaunchScreen.idleUntil(10000, () -> adapter.getData().size() == 10));
        scrollToEnd(list);
        // The fixed wait lets the empty second page arrive, so paging has reached its end before
        // the tab is left.
        LaunchScreen.idleUntil(1500, () -> false); // the next page is empty

        activity.findViewById(R.id.tv_discover_category).performClick();
        LaunchScreen.idleUntil(300, () -> false);
        activity.findViewById(R.id.tv_discover).performClick();
        // Coming back to the Discover tab must reload from the first page: 10 items, not 20 from
        // appending again and not 0 from staying at the end.
        LaunchScreen.idleUntil(3000, () -> false);
        assertEquals(10, adapter.getData().size());
    }

    /** Stores count ShopMart deals in the Shopping category of account me, a day apart from two days ago. */
    private static void storeDeals(String me, int count, java.util.function.IntFunction<String> emailId, int read) {
        List<EmailContentEntity> mails = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            // The id comes from the given function; the tag is SHOPPING, and read is the same for
            // every mail.
            mails.add(new EmailContentEntity(null, emailId.apply(i), SHOPPING, null, "Deal " + i, "snippet " + i,
                    "deals@shopmart.example", "<p>deal " + i + "</p>", "ShopMart", "YahooAccount", me, null,
                    now - 86_400_000L * (i + 2), read, false, 0));
        }
        // The whole list is saved in one call before any activity starts, so the category tab
        // finds the mails when it first loads.
        EmailDataHelp.getInstance().addMessageWithList(mails);
    }
}

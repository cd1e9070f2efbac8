/*
 * Checks SearchActivity, opened the way Main's header opens it, on eight seeded mails chosen so
 * that each search keeps a known subset. openFromMainHeader seeds one account's mails and starts
 * the activity with a SearchParamBean naming the NEWS_AND_SOCIAL tag and the account. search and
 * click act on a view and then run the main looper so the results are in place before the checks.
 * The mails differ in subject, sender, age, read state, collected flag, vaildDate, tag and
 * receiver, so every keyword or filter should keep only its own mails. A separate test feeds a
 * discover list through Cache and checks that searching filters it once and scrolling adds
 * nothing.
 */
package com.cydarix.loveurmail.ui.mainpage.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.common.Cache;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.entity.SearchParamBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.cydarix.loveurmail.tools.LaunchScreen;
import com.cydarix.loveurmail.ui.mail.maildetail.MailDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 15: Search from Main's header finds the account's News & Social mails by keyword and by the quick filters. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Every seeded mail carries one of these two tag ids, and Search is opened for
     * NEWS_AND_SOCIAL.
     */
    static final String NEWS_AND_SOCIAL = "e566d749-812f-11e6-9e3b-00163e000b62";
    static final String UNSUBSCRIBE = "e7ab8fb7-812f-11e6-9e3b-00163e000b62";
    /**
     * One day in milliseconds, the unit for mail ages and vaildDate offsets.
     */
    static final long DAY = 86_400_000L;

    /**
     * Builds one stored mail from the fields these tests vary, dated age days before now, with
     * read, collected and vaildDate passed through and every other field fixed; these tests use a
     * vaildDate of 0 for mails that neither expire soon nor are expired.
     */
    static EmailContentEntity mail(String id, String tag, String subject, String sender, String reciver, int age,
                                   int read, boolean collected, long vaildDate) {
        return new EmailContentEntity(null, id, tag, null, subject, "snippet", "s@shop.example", "<p>text</p>",
                sender, "YahooAccount", reciver, null, System.currentTimeMillis() - DAY * age, read, collected, vaildDate);
    }

    /** Seeds an account's mails as Main's header starts Search for it. */
    static SearchActivity openFromMainHeader(String me) {
        // Starts from no accounts so this account is the only one and is current.
        LaunchScreen.noAccounts();
        MailAccountBean account = new MailAccountBean(AccountManage.MAIL_ACCOUNT_TYPE_YAHOO);
        account.setUsername(me);
        account.setPassword("x");
        AccountManage.getInstance().addAccount(account);
        AccountManage.getInstance().setCurrentAccount(me);
        long now = System.currentTimeMillis();
        // Six mails are in scope, with tag NEWS_AND_SOCIAL and receiver me, aged 1 to 6 days as a,
        // b, u, e, x, f. Mail o has the other tag and mail p the other receiver; both match
        // "deals" and several filters, so they show up only if the scope is ignored.
        EmailDataHelp.getInstance().addMessageWithList(new ArrayList<>(Arrays.asList(
                mail(me + "a", NEWS_AND_SOCIAL, "Weekly deals", "Shop", me, 1, 1, false, 0),
                mail(me + "b", NEWS_AND_SOCIAL, "Invoice", "Deals Club", me, 2, 1, false, 0),
                mail(me + "u", NEWS_AND_SOCIAL, "A note", "Friend", me, 3, 0, false, 0),
                mail(me + "e", NEWS_AND_SOCIAL, "Sale ends soon", "Shop", me, 4, 1, false, now + DAY),
                mail(me + "x", NEWS_AND_SOCIAL, "Old coupon", "Shop", me, 5, 1, false, now - 3 * DAY),
                mail(me + "f", NEWS_AND_SOCIAL, "Saved recipe", "Cook", me, 6, 1, true, 0),
                mail(me + "o", UNSUBSCRIBE, "More deals", "Shop", me, 1, 0, true, now - 3 * DAY),
                mail(me + "p", NEWS_AND_SOCIAL, "Deals too", "Shop", "other." + me, 1, 0, true, now + DAY))));

        SearchParamBean param = new SearchParamBean();
        param.setTagId(NEWS_AND_SOCIAL);
        param.setRegEmail(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("LayoutType", 1);
        intent.putExtra("SearchParam", param);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    static void search(SearchActivity activity, String text) {
        EditText input = activity.findViewById(R.id.searchInput);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Runs queued main-looper work so the results are in the adapter before the caller reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
    }

    static List<String> subjects(SearchActivity activity) {
        List<String> subjects = new ArrayList<>();
        for (EmailContentEntity mail : activity.getEmailAdapter().getData()) {
            subjects.add(mail.getSubject());
        }
        return subjects;
    }

    @Test
    public void keywordsFindSubjectsAndSendersAndAResultOpens() {
        SearchActivity activity = openFromMainHeader("search@yahoo.com");
        // Before any search, the default layout shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchDefaultLayout).getVisibility());

        // An empty keyword lists all six in-scope mails, newest first by their ages of 1 to 6
        // days.
        search(activity, "");
        assertEquals(Arrays.asList("Weekly deals", "Invoice", "A note", "Sale ends soon", "Old coupon", "Saved recipe"),
                subjects(activity));
        // "deals" matches Weekly deals by its subject and Invoice by its sender Deals Club, so
        // matching ignores case and covers the sender; More deals and Deals too stay out by tag
        // and by receiver.
        search(activity, "deals");
        assertEquals(Arrays.asList("Weekly deals", "Invoice"), subjects(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.searchDefaultLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchRecyclerView).getVisibility());

        RecyclerView list = activity.findViewById(R.id.searchRecyclerView);
        // Position 1 is Invoice; tapping it must start MailDetailActivity with that mail as the
        // EmailContentEntity extra.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MailDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Invoice", ((EmailContentEntity) open.getSerializableExtra("EmailContentEntity")).getSubject());
    }

    @Test
    public void eachFilterKeepsOnlyItsKindAndTheClearButtonDeletesTheExpired() {
        SearchActivity activity = openFromMainHeader("filters@yahoo.com");
        View input = activity.findViewById(R.id.searchInput);
        View delete = activity.findViewById(R.id.searchDelete);

        // Unread keeps mails with read 0, which among the six is only A note; the clear button
        // stays hidden for this filter.
        click(activity.findViewById(R.id.searchUnreadMessages));
        assertEquals(Arrays.asList("A note"), subjects(activity));
        assertEquals(View.GONE, delete.getVisibility());
        click(input);
        // Expiring keeps mails whose vaildDate lies ahead, which is only Sale ends soon, one day
        // out.
        click(activity.findViewById(R.id.searchExpiringMessages));
        assertEquals(Arrays.asList("Sale ends soon"), subjects(activity));
        click(input);
        // The favourite filter keeps collected mails, which is only Saved recipe.
        click(activity.findViewById(R.id.searchFavoriteMessages));
        assertEquals(Arrays.asList("Saved recipe"), subjects(activity));
        click(input);
        // Expired keeps mails whose vaildDate has passed, which is only Old coupon, three days
        // back; More deals has also expired but carries the other tag.
        click(activity.findViewById(R.id.searchExpiredMessages));
        assertEquals(Arrays.asList("Old coupon"), subjects(activity));

        // The clear button shows under the expired filter.
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        // Confirms the clear with the dialog's Sure button.
        click(LaunchScreen.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sure"));
        assertTrue(activity.getEmailAdapter().getData().isEmpty());
        click(input);
        // Running the expired filter again still finds nothing, so the clear removed Old coupon
        // from storage and not only from the list.
        click(activity.findViewById(R.id.searchExpiredMessages));
        assertTrue(activity.getEmailAdapter().getData().isEmpty());
    }

    @Test
    public void discoverSearchFiltersTheShownDiscoverListOnce() {
        // Twelve discover mails: Travel offer 0 to 10, plus Recipes at i = 11.
        List<EmailContentEntity> discover = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            EmailContentEntity mail = new EmailContentEntity();
            mail.setEmailId("d" + i);
            mail.setSubject(i == 11 ? "Recipes" : "Travel offer " + i);
            mail.setSnippet("snippet " + i);
            mail.setSenderName("Agency");
            mail.setEmailType("Discover");
            discover.add(mail);
        }
        // The discover list is given through this static Cache field, not through the database.
        Cache.discoverListEmail = discover;
        SearchParamBean param = new SearchParamBean();
        param.setMailSearchType(5);
        param.setRegEmail("discover@yahoo.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("LayoutType", 2);
        intent.putExtra("SearchParam", param);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

        // Upper-case OFFER keeps the eleven Travel offer subjects and drops Recipes, so matching
        // ignores case.
        search(activity, "OFFER");
        assertEquals(11, activity.getEmailAdapter().getData().size());
        RecyclerView list = activity.findViewById(R.id.searchRecyclerView);
        // Scrolls to the last result and idles, which gives any load-more its chance; the count
        // staying at 11 shows the filtered list is neither extended nor reloaded.
        list.scrollToPosition(activity.getEmailAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, activity.getEmailAdapter().getData().size());
    }
}

/*
 * Checks FavoriteActivity against fourteen seeded mails of one Yahoo account, twelve of them
 * collected. It covers paging, opening a row into MailDetailActivity and dropping a mail whose
 * collect flag is cleared there. The adapter fetched once stays the same object, so its data shows
 * each reload, including the one after the detail screen is paused and stopped.
 */
package com.cydarix.loveurmail.ui.mainpage.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.db.DBUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.cydarix.loveurmail.tools.LaunchScreen;
import com.cydarix.loveurmail.ui.mail.maildetail.MailDetailActivity;
import com.cydarix.loveurmail.ui.mainpage.main.EmailAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 14: Favorite lists the collected mails ten a page, opens one, and drops it once it is no longer collected. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    @Test
    public void listsOnlyCollectedMailsPagesAndDropsAnUncollectedOne() throws Exception {
        LaunchScreen.noAccounts();
        String me = "favourite@yahoo.com";
        MailAccountBean account = new MailAccountBean(AccountManage.MAIL_ACCOUNT_TYPE_YAHOO);
        account.setUsername(me);
        account.setPassword("x");
        AccountManage.getInstance().addAccount(account);
        AccountManage.getInstance().setCurrentAccount(me);
        DBUtils.getDaoSession().getEmailContentEntityDao().deleteAll(); // favourites span all accounts
        List<EmailContentEntity> mails = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 14; i++) {
            // Each mail is dated one day older than the one before it, so Mail 0 is the newest.
            mails.add(new EmailContentEntity(null, "f" + i, "e566d749-812f-11e6-9e3b-00163e000b62", null, "Mail " + i,
                    "snippet " + i, "news@daily.example", "<p>" + i + "</p>", "Daily", "YahooAccount", me, null,
                    now - 86_400_000L * (i + 1), 1, i % 7 != 6, 0)); // f6 and f13 are not collected
        }
        EmailDataHelp.getInstance().addMessageWithList(mails);

        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        EmailAdapter adapter = activity.getEmailAdapter();
        // The first page holds ten collected mails, newest first: 0–5, then 7–10, so index 6 holds
        // Mail 7.
        assertEquals(10, adapter.getData().size());
        assertEquals("Mail 0", adapter.getData().get(0).getSubject());
        assertEquals("Mail 7", adapter.getData().get(6).getSubject());
        RecyclerView list = activity.findViewById(R.id.rv_favorite);
        // Scrolling to the last row should load the next page; only Mail 11 and Mail 12 remain, so
        // the size reaches 12 with Mail 12 at index 11.
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(LaunchScreen.idleUntil(2000, () -> adapter.getData().size() == 12));
        assertEquals("Mail 12", adapter.getData().get(11).getSubject());

        list.scrollToPosition(0);
        // A full 300 ms idle lets the list lay out again, so view holders exist for the lookup
        // below.
        LaunchScreen.idleUntil(300, () -> false);
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // row 0 is the search header
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MailDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("f0", ((EmailContentEntity) open.getSerializableExtra("EmailContentEntity")).getEmailId());

        ActivityController<MailDetailActivity> detail = Robolectric.buildActivity(MailDetailActivity.class, open).setup();
        // Clears the collect flag of f0 from the detail screen.
        detail.get().findViewById(R.id.titleMailDetailCollect).performClick();
        // The favourite list is expected to drop the mail once the detail screen leaves the
        // foreground, so it is paused and stopped.
        detail.pause().stop();
        // 12 − 1 leaves 11 collected, with Mail 1 as the newest; the store's count must agree.
        assertTrue(LaunchScreen.idleUntil(1000, () -> adapter.getData().size() == 11));
        assertEquals("Mail 1", adapter.getData().get(0).getSubject());
        assertEquals(11, EmailDataHelp.getInstance().allCollectionCount());
    }
}

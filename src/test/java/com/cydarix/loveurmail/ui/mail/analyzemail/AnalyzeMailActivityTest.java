package com.cydarix.loveurmail.ui.mail.analyzemail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.DateTimeUtils;
import com.cydarix.loveurmail.app.utils.db.DBUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailContentEntityDao;
import com.cydarix.loveurmail.model.greendao.SenderDataHelp;
import com.cydarix.loveurmail.model.greendao.SenderEntity;
import com.cydarix.loveurmail.tools.LaunchScreen;
import com.cydarix.loveurmail.ui.mainpage.category.CategoryActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: the analysis binds the device on LUM, fetches the IMAP mails and files the senders under LUM's tags. */
@RunWith(RobolectricTestRunner.class)
public class AnalyzeMailActivityTest {

    @Test
    public void storesTheMailsWithTheSendersTagsFromLum() throws Exception {
        LaunchScreen.device(RuntimeEnvironment.getApplication());
        MailAccountBean account = new MailAccountBean(AccountManage.MAIL_ACCOUNT_TYPE_YAHOO);
        account.setUsername("standin@yahoo.com");
        account.setPassword("yahoo-pass-1");
        AccountManage.getInstance().addAccount(account);
        AccountManage.getInstance().setCurrentAccount("standin@yahoo.com");

        AnalyzeMailActivity activity = Robolectric.buildActivity(AnalyzeMailActivity.class).setup().get();
        Intent[] next = new Intent[1];
        assertTrue(LaunchScreen.idleUntil(30000, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(CategoryActivity.class.getName(), next[0].getComponent().getClassName());

        long stored = DBUtils.getDaoSession().getEmailContentEntityDao().queryBuilder()
                .where(EmailContentEntityDao.Properties.ReciverEmail.eq("standin@yahoo.com")).count();
        assertEquals(10, stored); // of the 12 mails, the two from people with no tag stay in the mailbox only
        Map<String, String> tags = new HashMap<>();
        for (SenderEntity sender : SenderDataHelp.getInstance().newSubscriptionSenderListWithRegEmail("standin@yahoo.com")) {
            tags.put(sender.getSenderEmail(), sender.getTagName());
        }
        assertEquals("News & Social", tags.get("notify@friendbook.example"));
        assertEquals("Shopping", tags.get("deals@shopmart.example"));
    }

    /** An Outlook account signed in with this token. */
    static void outlook(String me, String token) throws Exception {
        LaunchScreen.device(RuntimeEnvironment.getApplication());
        MailAccountBean account = new MailAccountBean(AccountManage.MAIL_ACCOUNT_TYPE_OUTLOOK);
        account.setUsername(me);
        account.setToken(token);
        AccountManage.getInstance().addAccount(account);
        AccountManage.getInstance().setCurrentAccount(me);
    }

    /** A call to Graph as the user (its first call makes the user's empty mailbox). */
    static void graph(String me, String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://graph.microsoft.com/v1.0/me" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer msal-" + me);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(c.getResponseCode() < 300);
    }

    @Test
    public void anOfferValidFromOneDateToAnotherExpiresOnTheSecond() throws Exception {
        String me = "offers@outlook.com";
        graph(me, "GET", "", null);
        graph(me, "POST", "/sendMail", "{\"message\": {\"subject\": \"June sale\", \"body\": {\"contentType\": \"html\", "
                + "\"content\": \"<p>Sale from 1 june 2026 to 30 june 2026. Valid online. <a href='https://shop.example/u'>Unsubscribe</a></p>\"}, "
                + "\"toRecipients\": [{\"emailAddress\": {\"address\": \"" + me + "\"}}]}, \"saveToSentItems\": false}");
        outlook(me, "msal-" + me);

        Robolectric.buildActivity(AnalyzeMailActivity.class).setup();
        assertTrue(LaunchScreen.idleUntil(30000, () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null));
        EmailContentEntity sale = DBUtils.getDaoSession().getEmailContentEntityDao().queryBuilder()
                .where(EmailContentEntityDao.Properties.ReciverEmail.eq(me)).unique();
        assertEquals(DateTimeUtils.getInstance().getDate2Timestamp("yyyy-MM-dd", "2026-06-30"), sale.getVaildDate());
    }

    @Test
    public void aFolderLookupThatKeepsFailingEndsTheAnalysis() throws Exception {
        outlook("expired@outlook.com", "expired"); // a sign-in Graph no longer takes
        AnalyzeMailActivity activity = Robolectric.buildActivity(AnalyzeMailActivity.class).setup().get();
        assertTrue(LaunchScreen.idleUntil(20000, activity::isFinishing));
        assertEquals("Please try again if failure", LaunchScreen.toastText());
    }
}

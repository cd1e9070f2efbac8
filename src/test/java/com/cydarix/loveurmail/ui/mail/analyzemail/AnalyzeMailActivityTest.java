/*
 * Robolectric tests of the mail analysis and of the fetch calls behind it, each run against
 * mailboxes the test fills first by IMAP append, SMTP or HTTP calls to Microsoft Graph. A test
 * registers an account through AccountManage, then starts AnalyzeMailActivity or calls a
 * JavaMailUtils or GmailUtils fetch directly, and polls with LaunchScreen.idleUntil until the
 * asynchronous result arrives. Results are read from the callbacks or from the greenDAO store
 * through EmailContentEntityDao and SenderDataHelp. Static helpers build MIME trees from leaf,
 * attachment and nested multipart parts, so one mail can carry its HTML deep inside a related part
 * within an alternative one.
 */
package com.cydarix.loveurmail.ui.mail.analyzemail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.DateTimeUtils;
import com.cydarix.loveurmail.app.utils.db.DBUtils;
import com.cydarix.loveurmail.mailbox.gmail.GmailUtils;
import com.cydarix.loveurmail.mailbox.javamail.JavaMailUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailContentEntityDao;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.cydarix.loveurmail.model.greendao.SenderDataHelp;
import com.cydarix.loveurmail.model.greendao.SenderEntity;
import com.cydarix.loveurmail.tools.LaunchScreen;
import com.cydarix.loveurmail.ui.mainpage.category.CategoryActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.BodyPart;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.UIDFolder;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.search.SubjectTerm;
import javax.mail.util.ByteArrayDataSource;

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
        // Each test that drives the app calls LaunchScreen.device on the application before it
        // adds an account or starts a screen.
        LaunchScreen.device(RuntimeEnvironment.getApplication());
        MailAccountBean account = new MailAccountBean(AccountManage.MAIL_ACCOUNT_TYPE_YAHOO);
        account.setUsername("standin@yahoo.com");
        account.setPassword("yahoo-pass-1");
        AccountManage.getInstance().addAccount(account);
        // The activity below is built with no intent extras, so the account can only be reached
        // through AccountManage, where it is made current.
        AccountManage.getInstance().setCurrentAccount("standin@yahoo.com");

        // setup drives the activity through create, start and resume, which is enough for the
        // analysis to begin and, once it is done, to start the next screen.
        AnalyzeMailActivity activity = Robolectric.buildActivity(AnalyzeMailActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda both poll and keep the intent, because a captured
        // local must be effectively final. getNextStartedActivity removes the intent from the
        // queue it reads, so the saved copy is the only one left to check. The wait gives up after
        // 30000 ms.
        assertTrue(LaunchScreen.idleUntil(30000, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(CategoryActivity.class.getName(), next[0].getComponent().getClassName());

        // Counts only the stored mails whose receiver field is this account's address.
        long stored = DBUtils.getDaoSession().getEmailContentEntityDao().queryBuilder()
                .where(EmailContentEntityDao.Properties.ReciverEmail.eq("standin@yahoo.com")).count();
        assertEquals(10, stored); // of the 12 mails, the two from people with no tag stay in the mailbox only
        // Maps each subscription sender's address to its tag name. If one address appears twice,
        // the later entry wins.
        Map<String, String> tags = new HashMap<>();
        for (SenderEntity sender : SenderDataHelp.getInstance().newSubscriptionSenderListWithRegEmail("standin@yahoo.com")) {
            tags.put(sender.getSenderEmail(), sender.getTagName());
        }
        assertEquals("News & Social", tags.get("notify@friendbook.example"));
        assertEquals("Shopping", tags.get("deals@shopmart.example"));
    }

    /**
     * Registers an account without making it current, unlike the first test; the fetch calls below
     * take the address and password as arguments instead.
     */
    static void addAccount(String type, String user, String password) {
        MailAccountBean account = new MailAccountBean(type);
        account.setUsername(user);
        account.setPassword(password);
        AccountManage.getInstance().addAccount(account);
    }

    /**
     * A single leaf part. The type string carries the charset, and JavaMail chooses the transfer
     * encoding when the message is saved.
     */
    static MimeBodyPart part(String content, String type) throws Exception {
        MimeBodyPart part = new MimeBodyPart();
        part.setContent(content, type);
        return part;
    }

    /**
     * An attachment of four fixed bytes. The file name is what marks it as a file rather than body
     * text, and the bytes themselves are never checked.
     */
    static MimeBodyPart file(String name, String type) throws Exception {
        MimeBodyPart part = new MimeBodyPart();
        part.setDataHandler(new DataHandler(new ByteArrayDataSource(new byte[]{1, 2, 3, 4}, type)));
        part.setFileName(name);
        return part;
    }

    /**
     * Wraps a whole multipart in a body part, so it can be added as one child of an outer
     * multipart.
     */
    static MimeBodyPart nested(MimeMultipart multipart) throws Exception {
        MimeBodyPart part = new MimeBodyPart();
        part.setContent(multipart);
        return part;
    }

    /**
     * Adds the parts in the order given. In an alternative multipart the last part is the
     * preferred rendering, so the tests list plain text before HTML.
     */
    static MimeMultipart multipart(String subtype, BodyPart... parts) throws Exception {
        MimeMultipart multipart = new MimeMultipart(subtype);
        for (BodyPart part : parts) {
            multipart.addBodyPart(part);
        }
        return multipart;
    }

    /**
     * The sender is fixed, and the recipient string is parsed as an address list. saveChanges
     * fills in headers such as Content-Type and Message-ID from the content; the IMAP append and
     * the SMTP send then carry those headers.
     */
    static MimeMessage mail(String to, String subject, MimeMultipart body) throws Exception {
        MimeMessage mail = new MimeMessage(Session.getInstance(new Properties()));
        mail.setFrom(new InternetAddress("Alice Smith <alice.smith@example.org>"));
        mail.setRecipients(Message.RecipientType.TO, to);
        mail.setSubject(subject);
        mail.setContent(body);
        mail.saveChanges();
        return mail;
    }

    /** Puts mails straight into an IMAP inbox of the stand-in; returns the UID of the first. */
    static long append(String host, String user, String password, MimeMessage... mails) throws Exception {
        // imaps connects over TLS to the given host, with the default port for that protocol.
        Store store = Session.getInstance(new Properties()).getStore("imaps");
        store.connect(host, user, password);
        Folder inbox = store.getFolder("INBOX");
        inbox.open(Folder.READ_WRITE);
        inbox.appendMessages(mails);
        // Finds the first appended mail by its subject and takes the first hit, so that subject
        // must be unique in the inbox; no hit throws an index error. The cast holds because IMAP
        // folders implement UIDFolder. For the twenty letters this returns the UID of Club letter
        // 0.
        long uid = ((UIDFolder) inbox).getUID(inbox.search(new SubjectTerm(mails[0].getSubject()))[0]);
        store.close();
        return uid;
    }

    /** The subjects and bodies of fetched mails; the fetch's loaded marks go, so a later analysis finds them new. */
    static Map<String, String> bodies(List<EmailContentEntity> mails) {
        // Keyed by subject, so two fetched mails with the same subject keep only the last body.
        Map<String, String> bodies = new HashMap<>();
        for (EmailContentEntity mail : mails) {
            bodies.put(mail.getSubject(), mail.getEmailContent());
            // Every mail is unmarked, including those whose body a later mail with the same
            // subject replaced in the map.
            EmailDataHelp.getInstance().deleteLoadData(mail.getReciverEmail(), mail.getEmailId());
        }
        return bodies;
    }

    /** A fetched IMAP mail keeps its HTML part wherever it sits, else its plain text with the line breaks. */
    @Test
    public void imapMailsKeepTheirHtmlPartOrTheirPlainTextLines() throws Exception {
        LaunchScreen.device(RuntimeEnvironment.getApplication());
        addAccount(AccountManage.MAIL_ACCOUNT_TYPE_AOL, "standin@aol.com", "aol-pass-1");
        // The first mail nests a related part, which holds the HTML and an inline image, inside an
        // alternative part after a plain part. The second mail mixes a plain part that has a line
        // break with a PDF attachment.
        append("imap.aol.com", "standin@aol.com", "aol-pass-1",
                mail("standin@aol.com", "Club news with our logo", multipart("alternative",
                        part("Club news", "text/plain; charset=utf-8"),
                        nested(multipart("related", part("<p>Club <b>news</b></p><img src=\"cid:logo\">", "text/html; charset=utf-8"),
                                file("logo.png", "image/png"))))),
                mail("standin@aol.com", "Minutes attached", multipart("mixed",
                        part("Line one\nLine two", "text/plain; charset=utf-8"), file("minutes.pdf", "application/pdf"))));
        // Collects whatever the success callback hands over; the wait below ends on the first
        // non-empty delivery.
        List<EmailContentEntity> fetched = new ArrayList<>();
        JavaMailUtils.getInstance().checkoutAolMail("standin@aol.com", "aol-pass-1", new JavaMailUtils.JMGetCallback() {
            @Override
            public void onSuccess(List<EmailContentEntity> emailContentEntities) {
                fetched.addAll(emailContentEntities);
            }

            @Override
            public void onFailure(Exception e) {
                // A failure raises at once when the callback runs on the test thread. Otherwise
                // the wait below runs out and its assertion fails.
                throw new AssertionError(e);
            }
        });
        assertTrue(LaunchScreen.idleUntil(30000, () -> !fetched.isEmpty()));
        Map<String, String> bodies = bodies(fetched);
        // The body is passed as the assertion message, so a failure shows what was stored.
        assertTrue(bodies.get("Club news with our logo"), bodies.get("Club news with our logo").contains("<p>Club <b>news</b></p>"));
        // The plain text's newline must come out as </br> right before the second line. Only that
        // fragment is checked, not what precedes it.
        assertTrue(bodies.get("Minutes attached"), bodies.get("Minutes attached").contains("</br>Line two"));
    }

    /** A fetched Gmail mail with no HTML part, e.g. text and an attachment, keeps its plain text. */
    @Test
    public void gmailMailWithPlainTextAndAnAttachmentKeepsItsText() throws Exception {
        LaunchScreen.device(RuntimeEnvironment.getApplication());
        // GmailUtils is given only the address, so a com.google device account with the same name
        // is added to the shadow AccountManager.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("standin@gmail.com", "com.google"));
        // The password is null; this test gives the Gmail path only the device account added
        // above.
        addAccount(AccountManage.MAIL_ACCOUNT_TYPE_GMAIL, "standin@gmail.com", null);
        // The invoice is put into the Gmail inbox by SMTP from the Yahoo account, with
        // authentication and STARTTLS on port 25, because the fetch can only read what the mailbox
        // already holds.
        Properties smtp = new Properties();
        smtp.put("mail.smtp.auth", "true");
        smtp.put("mail.smtp.starttls.enable", "true");
        smtp.put("mail.smtp.host", "smtp.mail.yahoo.com");
        smtp.put("mail.smtp.port", "25");
        MimeMessage invoice = mail("standin@gmail.com", "Invoice for March", multipart("mixed",
                part("The invoice for March is attached.", "text/plain; charset=utf-8"), file("invoice.pdf", "application/pdf")));
        Transport transport = Session.getInstance(smtp).getTransport("smtp");
        // Host and port come from the properties; only the user and password are passed here.
        transport.connect("standin@yahoo.com", "yahoo-pass-1");
        transport.sendMessage(invoice, invoice.getAllRecipients());
        transport.close();
        List<EmailContentEntity> fetched = new ArrayList<>();
        // A bare Activity is built only to give checkoutGMail the Activity it takes.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GmailUtils.getInstance().checkoutGMail(activity, "standin@gmail.com", new GmailUtils.GMGetCallback() {
            @Override
            public void onSuccess(List<EmailContentEntity> emailContentEntityList) {
                fetched.addAll(emailContentEntityList);
            }

            @Override
            public void onFailure(Exception exception) {
                throw new AssertionError(exception);
            }
        });
        assertTrue(LaunchScreen.idleUntil(30000, () -> !fetched.isEmpty()));
        // bodies also clears the loaded marks of every fetched mail.
        String invoiceBody = bodies(fetched).get("Invoice for March");
        assertTrue(invoiceBody, invoiceBody.contains("The invoice for March is attached."));
    }

    /** Mails of an account fetched while one of them is marked read: each task keeps its own connection. */
    @Test
    @SuppressWarnings("unchecked")
    public void imapFetchIsWholeWhileAMailOfTheAccountIsMarkedRead() throws Exception {
        LaunchScreen.device(RuntimeEnvironment.getApplication());
        addAccount(AccountManage.MAIL_ACCOUNT_TYPE_AOL, "standin@aol.com", "aol-pass-1");
        // Twenty mails, each with a plain and an HTML alternative, give the fetch many messages to
        // go through while the mark-read call runs.
        MimeMessage[] mails = new MimeMessage[20];
        for (int i = 0; i < mails.length; i++) {
            mails[i] = mail("standin@aol.com", "Club letter " + i, multipart("alternative",
                    part("Letter " + i, "text/plain; charset=utf-8"), part("<p>Letter " + i + "</p>", "text/html; charset=utf-8")));
        }
        // The returned UID is that of Club letter 0, the mail marked read below.
        long uid = append("imap.aol.com", "standin@aol.com", "aol-pass-1", mails);
        Boolean[] login = new Boolean[1];
        // Logs in once and waits for the answer before the fetch and the mark start. The slot
        // stays null until the callback answers.
        JavaMailUtils.getInstance().loginAolMail("standin@aol.com", "aol-pass-1", (isLogin, errorMsg) -> login[0] = isLogin);
        assertTrue(LaunchScreen.idleUntil(30000, () -> login[0] != null));
        assertTrue(login[0]);

        // Holds either the fetched list or the exception, so the asserts below can tell which
        // callback answered.
        List<Object> fetched = new ArrayList<>();
        JavaMailUtils.getInstance().checkoutAolMail("standin@aol.com", "aol-pass-1", new JavaMailUtils.JMGetCallback() {
            @Override
            public void onSuccess(List<EmailContentEntity> emailContentEntities) {
                fetched.add(emailContentEntities);
            }

            @Override
            public void onFailure(Exception e) {
                fetched.add(e);
            }
        });
        Object[] marked = new Object[1];
        // Started right after the fetch, without waiting for it, so both tasks work on the same
        // account at once. true asks for the mail at uid to be marked read.
        JavaMailUtils.getInstance().modifyAolMail(uid, "standin@aol.com", "aol-pass-1", true, new JavaMailUtils.JMModifyCallback() {
            @Override
            public void onSuccess(boolean isModify) {
                marked[0] = isModify;
            }

            @Override
            public void onFailure(Exception e) {
                marked[0] = e;
            }
        });
        // The longer 60000 ms limit allows for both tasks to finish.
        assertTrue(LaunchScreen.idleUntil(60000, () -> !fetched.isEmpty() && marked[0] != null));
        // Comparing with true also fails when the slot holds an exception instead of a flag.
        assertEquals(true, marked[0]);
        assertNotNull(fetched.get(0));
        // The message is the object's text, which for an exception is its description.
        assertTrue(String.valueOf(fetched.get(0)), fetched.get(0) instanceof List);
        // The cast is checked by the instanceof assertion above, hence the suppressed warning.
        assertTrue(bodies((List<EmailContentEntity>) fetched.get(0)).containsKey("Club letter 0"));
    }

    /** An Outlook account signed in with this token. */
    static void outlook(String me, String token) throws Exception {
        // outlook also calls LaunchScreen.device, so in the offer test the device is set up only
        // after the Graph calls.
        LaunchScreen.device(RuntimeEnvironment.getApplication());
        MailAccountBean account = new MailAccountBean(AccountManage.MAIL_ACCOUNT_TYPE_OUTLOOK);
        account.setUsername(me);
        // The account holds a token instead of a password and is made current for the analysis
        // started afterwards.
        account.setToken(token);
        AccountManage.getInstance().addAccount(account);
        AccountManage.getInstance().setCurrentAccount(me);
    }

    /** A call to Graph as the user (its first call makes the user's empty mailbox). */
    static void graph(String me, String method, String path, String json) throws Exception {
        // The path is appended to the /me endpoint, so an empty path reads the user's own profile.
        HttpURLConnection c = (HttpURLConnection) new URL("https://graph.microsoft.com/v1.0/me" + path).openConnection();
        c.setRequestMethod(method);
        // The bearer value is msal- followed by the address. The offer test gives outlook the same
        // token, so the test and the app act as one user.
        c.setRequestProperty("Authorization", "Bearer msal-" + me);
        if (json != null) {
            // setDoOutput must come before getOutputStream; the body goes out as UTF-8 JSON.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request and waits for the reply; any status below
        // 300 passes.
        assertTrue(c.getResponseCode() < 300);
    }

    @Test
    public void anOfferValidFromOneDateToAnotherExpiresOnTheSecond() throws Exception {
        String me = "offers@outlook.com";
        graph(me, "GET", "", null);
        // With saveToSentItems false, the only copy is the one delivered to the account itself,
        // which is what the unique query below expects.
        graph(me, "POST", "/sendMail", "{\"message\": {\"subject\": \"June sale\", \"body\": {\"contentType\": \"html\", "
                + "\"content\": \"<p>Sale from 1 june 2026 to 30 june 2026. Valid online. <a href='https://shop.example/u'>Unsubscribe</a></p>\"}, "
                + "\"toRecipients\": [{\"emailAddress\": {\"address\": \"" + me + "\"}}]}, \"saveToSentItems\": false}");
        outlook(me, "msal-" + me);

        Robolectric.buildActivity(AnalyzeMailActivity.class).setup();
        assertTrue(LaunchScreen.idleUntil(30000, () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null));
        // unique throws if more than one row matches and returns null if none does.
        EmailContentEntity sale = DBUtils.getDaoSession().getEmailContentEntityDao().queryBuilder()
                .where(EmailContentEntityDao.Properties.ReciverEmail.eq(me)).unique();
        // The body names a start date and an end date. The stored valid date must equal the end
        // date, parsed by the same DateTimeUtils call with the yyyy-MM-dd pattern so that both
        // sides are computed the same way.
        assertEquals(DateTimeUtils.getInstance().getDate2Timestamp("yyyy-MM-dd", "2026-06-30"), sale.getVaildDate());
    }

    @Test
    public void aFolderLookupThatKeepsFailingEndsTheAnalysis() throws Exception {
        outlook("expired@outlook.com", "expired"); // a sign-in Graph no longer takes
        AnalyzeMailActivity activity = Robolectric.buildActivity(AnalyzeMailActivity.class).setup().get();
        // The activity must finish on its own within 20000 ms; the toast checked next is the last
        // one shown.
        assertTrue(LaunchScreen.idleUntil(20000, activity::isFinishing));
        assertEquals("Please try again if failure", LaunchScreen.toastText());
    }
}

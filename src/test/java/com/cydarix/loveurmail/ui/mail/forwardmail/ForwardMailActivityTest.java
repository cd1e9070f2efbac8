/*
 * Robolectric tests of forwarding a mail from its detail screen. A test registers accounts and
 * opens MailDetailActivity with a mail entity, taps share, and builds ForwardMailActivity from the
 * intent that tap started; it then types a recipient and taps send. Delivery is confirmed by the
 * screen finishing, the success toast and exactly one matching subject in the recipient's inbox,
 * read over IMAP. Outlook accounts come from EmptyActivity's sign-in rather than straight from
 * AccountManage, and two tests call GmailUtils.sendMail and OutLookUtils.sendMailMessage directly
 * to check the reported state and the recipient headers.
 */
package com.cydarix.loveurmail.ui.mail.forwardmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.mailbox.gmail.GmailUtils;
import com.cydarix.loveurmail.mailbox.javamail.SendDataBean;
import com.cydarix.loveurmail.mailbox.outlook.outlook.OutLookUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.tools.LaunchScreen;
import com.cydarix.loveurmail.ui.mail.maildetail.MailDetailActivity;
import com.cydarix.loveurmail.ui.mainpage.empty.EmptyActivity;
import com.cydarix.loveurmail.ui.widget.BestWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.search.SubjectTerm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 10: a mail forwarded from its detail reaches a seeded mailbox by SMTP, the Gmail API or Graph; bad addresses send nothing. */
@RunWith(RobolectricTestRunner.class)
public class ForwardMailActivityTest {

    /**
     * Every forward and every direct send goes to this address, whose inbox assertDelivered and
     * delivered read.
     */
    static final String TO = "standin@icloud.com";

    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Before each test all accounts are removed, so only the test's own accounts exist. The sheet
     * test relies on this, because it depends on the order in which its two accounts were added.
     */
    @Before
    public void device() throws Exception {
        LaunchScreen.device(app);
        LaunchScreen.noAccounts();
    }

    /**
     * Adds the account and makes it current; the forward screen shows it as the sender, which
     * imapAccountForwardsBySmtp checks.
     */
    void account(String type, String user, String password) {
        MailAccountBean account = new MailAccountBean(type);
        account.setUsername(user);
        account.setPassword(password);
        AccountManage.getInstance().addAccount(account);
        AccountManage.getInstance().setCurrentAccount(user);
    }

    /**
     * The body is the subject wrapped in a paragraph with a fixed tail, which the forward screen's
     * web view must show; the timestamp is the current time.
     */
    static EmailContentEntity mail(String id, String subject, String type, String to) {
        return new EmailContentEntity(null, id, null, null, subject, "", "alice.smith@example.org",
                "<p>" + subject + ", see you there.</p>", "Alice Smith", type, to, null, System.currentTimeMillis(), 1, false, 0);
    }

    /** Opens the mail's detail, taps share and starts the forward screen the detail asks for. */
    ForwardMailActivity forwardFromDetail(EmailContentEntity mail) {
        MailDetailActivity detail = Robolectric.buildActivity(MailDetailActivity.class,
                new Intent(app, MailDetailActivity.class).putExtra("mailDetailShow", 1301).putExtra("EmailContentEntity", mail)).setup().get();
        click(detail, R.id.titleMailDetailShare);
        // The share tap must have started an activity. Its intent, carrying the detail's extras,
        // is reused unchanged to build the forward screen.
        Intent forward = shadowOf(app).getNextStartedActivity();
        assertEquals(ForwardMailActivity.class.getName(), forward.getComponent().getClassName());
        return Robolectric.buildActivity(ForwardMailActivity.class, forward).setup().get();
    }

    void send(ForwardMailActivity activity, String to) {
        ((EditText) activity.findViewById(R.id.et_to_email)).setText(to);
        click(activity, R.id.toolbar_function);
    }

    /** A tap, then the frame after it (ButterKnife takes no second click before that). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void assertDelivered(ForwardMailActivity activity, String subject) throws Exception {
        // The screen must finish itself within 30000 ms of the send; only then are the toast and
        // the inbox checked.
        assertTrue(LaunchScreen.idleUntil(30000, activity::isFinishing));
        assertEquals("Sent successfully", LaunchScreen.toastText());
        Store store = Session.getInstance(new Properties()).getStore("imaps");
        store.connect("imap.mail.me.com", TO, "icloud-pass-1");
        Folder inbox = store.getFolder("INBOX");
        inbox.open(Folder.READ_ONLY);
        // Exactly one match is required, so each test forwards a mail with its own subject.
        assertEquals(1, inbox.search(new SubjectTerm(subject)).length);
        store.close();
    }

    @Test
    public void imapAccountForwardsBySmtp() throws Exception {
        account(AccountManage.MAIL_ACCOUNT_TYPE_YAHOO, "standin@yahoo.com", "yahoo-pass-1");
        ForwardMailActivity activity = forwardFromDetail(mail("standin@yahoo.com,1", "Lunch on Friday?", "YAHOO", "standin@yahoo.com"));
        assertEquals("standin@yahoo.com", ((TextView) activity.findViewById(R.id.tv_from_email)).getText().toString());
        assertEquals("Lunch on Friday?", ((TextView) activity.findViewById(R.id.tv_subject)).getText().toString());
        BestWebView original = activity.findViewById(R.id.wb_forward_mail);
        // The original body reaches the forward screen's web view through loadDataWithBaseURL.
        assertTrue(shadowOf(original).getLastLoadDataWithBaseURL().data.contains("Lunch on Friday?, see you there."));
        send(activity, TO);
        // IMAP and Gmail forwards are expected with the Fwd: prefix; the forwarded Graph message
        // below gets FW: instead.
        assertDelivered(activity, "Fwd: Lunch on Friday?");
    }

    @Test
    public void gmailAccountForwardsThroughTheGmailApi() throws Exception {
        // The Gmail path needs a com.google device account of the same name; no password is
        // stored.
        shadowOf(AccountManager.get(app)).addAccount(new Account("standin@gmail.com", "com.google"));
        account(AccountManage.MAIL_ACCOUNT_TYPE_GMAIL, "standin@gmail.com", null);
        ForwardMailActivity activity = forwardFromDetail(mail("gmail-fwd-1", "Dinner on Saturday?", "GMAIL", "standin@gmail.com"));
        send(activity, TO);
        assertDelivered(activity, "Fwd: Dinner on Saturday?");
    }

    /** The MSAL sign-in as EmptyActivity makes it; it stores the account. */
    EmptyActivity signInOutlook() throws Exception {
        // The status extra Validate starts the sign-in. The wait of up to 10000 ms ends once
        // AccountManage holds the Outlook account.
        EmptyActivity signIn = Robolectric.buildActivity(EmptyActivity.class,
                new Intent(app, EmptyActivity.class).putExtra("status", "Validate")).setup().get();
        assertTrue(LaunchScreen.idleUntil(10000, () -> AccountManage.getInstance().getAccount("standin@outlook.com") != null));
        return signIn;
    }

    @Test
    public void outlookAccountForwardsTheGraphMessage() throws Exception {
        EmptyActivity signIn = signInOutlook();
        List<EmailContentEntity> inbox = new ArrayList<>();
        // Errors are only printed, so a failed fetch shows up as the wait below running out.
        new OutLookUtils(signIn).getMessage("standin@outlook.com", inbox::addAll, Throwable::printStackTrace);
        assertTrue(LaunchScreen.idleUntil(10000, () -> !inbox.isEmpty()));
        EmailContentEntity bob = null;
        // Keeps the last inbox mail with that subject; bob stays null if none matches.
        for (EmailContentEntity mail : inbox) {
            if ("Photos from the trip".equals(mail.getSubject())) {
                bob = mail;
            }
        }
        ForwardMailActivity activity = forwardFromDetail(bob);
        send(activity, TO);
        assertDelivered(activity, "FW: Photos from the trip");
    }

    @Test
    public void outlookChosenInTheSheetSendsAnotherAccountsMailThroughGraphSendMail() throws Exception {
        // Outlook is added first and Yahoo second, with Yahoo current. The forward screen
        // therefore opens with Yahoo as the sender, and the sheet lists Outlook at position 0.
        signInOutlook();
        account(AccountManage.MAIL_ACCOUNT_TYPE_YAHOO, "standin@yahoo.com", "yahoo-pass-1");
        ForwardMailActivity activity = forwardFromDetail(mail("standin@yahoo.com,3", "Board games night", "YAHOO", "standin@yahoo.com"));
        click(activity, R.id.rl_from_email);
        // The row with the Outlook address is found among the latest dialog's views, and its
        // parent is taken as the list, so the row's text view must be a direct child of the
        // ListView.
        ListView sheet = (ListView) LaunchScreen.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "standin@outlook.com").getParent();
        shadowOf(sheet).performItemClick(0); // the accounts in the order they were added
        assertEquals("standin@outlook.com", ((TextView) activity.findViewById(R.id.tv_from_email)).getText().toString());
        send(activity, TO);
        // When Outlook is chosen in the sheet, the mail goes out through Graph sendMail. The
        // subject keeps the Fwd: prefix the screen built, unlike the FW: of a forwarded Graph
        // message.
        assertDelivered(activity, "Fwd: Board games night");
    }

    @Test
    public void anEmptyOrMalformedAddressSendsNothing() throws Exception {
        account(AccountManage.MAIL_ACCOUNT_TYPE_YAHOO, "standin@yahoo.com", "yahoo-pass-1");
        ForwardMailActivity activity = forwardFromDetail(mail("standin@yahoo.com,2", "Tickets for Sunday", "YAHOO", "standin@yahoo.com"));
        // An empty address is refused with a toast.
        send(activity, "");
        assertEquals("Please enter the recipient's email address.", LaunchScreen.toastText());
        // A malformed address raises a dialog instead.
        send(activity, "bob@");
        assertNotNull(LaunchScreen.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Invalid address"));
        // The condition never holds, so this just lets 2000 ms of work run; the screen must still
        // be open afterwards.
        LaunchScreen.idleUntil(2000, () -> false);
        assertFalse(activity.isFinishing());
    }

    /**
     * Send data for the direct calls: one recipient, TO, and an HTML body made from the subject.
     */
    static SendDataBean sendData(String type, String from, String subject) {
        SendDataBean sendDataBean = new SendDataBean();
        sendDataBean.setAccountType(type);
        sendDataBean.setUsername(from);
        sendDataBean.setTo(Collections.singletonList(TO));
        sendDataBean.setSubject(subject);
        sendDataBean.setContent("<p>" + subject + "</p>");
        return sendDataBean;
    }

    /**
     * Works like the inbox check in assertDelivered but returns the single match, so its headers
     * can be read; it fails unless exactly one mail has the subject.
     */
    static Message delivered(String subject) throws Exception {
        Store store = Session.getInstance(new Properties()).getStore("imaps");
        store.connect("imap.mail.me.com", TO, "icloud-pass-1");
        Folder inbox = store.getFolder("INBOX");
        inbox.open(Folder.READ_ONLY);
        Message[] found = inbox.search(new SubjectTerm(subject));
        assertEquals(1, found.length);
        return found[0];
    }

    /** A mail the Gmail API sent stays reported as sent once the send's time limit has passed. */
    @Test
    public void gmailSendStaysSentAfterItsTimeLimit() throws Exception {
        shadowOf(AccountManager.get(app)).addAccount(new Account("standin@gmail.com", "com.google"));
        account(AccountManage.MAIL_ACCOUNT_TYPE_GMAIL, "standin@gmail.com", null);
        List<Boolean> states = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GmailUtils.getInstance().sendMail(activity, sendData(AccountManage.MAIL_ACCOUNT_TYPE_GMAIL, "standin@gmail.com",
                "Fwd: Picnic on Sunday"), (sendState, errorMsg) -> states.add(sendState));
        // Waits for the first reported state, then advances the main looper four minutes so that
        // any later callback, such as one fired when a time limit ends, would run. The list must
        // still hold just that one true.
        assertTrue(LaunchScreen.idleUntil(30000, () -> !states.isEmpty()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertEquals(Collections.singletonList(true), states);
        delivered("Fwd: Picnic on Sunday");
    }

    /** Graph sendMail names each recipient once, in To, and none in Cc. */
    @Test
    public void outlookSendMailNamesTheRecipientsOnlyInTo() throws Exception {
        EmptyActivity signIn = signInOutlook();
        List<Boolean> states = new ArrayList<>();
        // The original Yahoo mail and Outlook send data are handed to the Graph send together.
        new OutLookUtils(signIn).sendMailMessage(mail("standin@yahoo.com,4", "Garden party", "YAHOO", "standin@yahoo.com"),
                sendData(AccountManage.MAIL_ACCOUNT_TYPE_OUTLOOK, "standin@outlook.com", "Fwd: Garden party"),
                (sendState, errorMsg) -> states.add(sendState));
        assertTrue(LaunchScreen.idleUntil(30000, () -> !states.isEmpty()));
        assertEquals(Collections.singletonList(true), states);
        Message sent = delivered("Fwd: Garden party");
        assertEquals(TO, sent.getRecipients(Message.RecipientType.TO)[0].toString());
        // A null Cc array means the delivered message has no Cc header at all.
        assertNull(sent.getRecipients(Message.RecipientType.CC));
    }
}

/*
 * Runs IMAP fetch, read-flag change, delete and login, plus SMTP send, for three mail providers as
 * background tasks that report through callback interfaces. Each public method cancels the
 * previous task of the same operation and provider, then starts a new one on the shared thread
 * pool. Each task arms a DetectionTimeout watchdog, does its network work and reports its result
 * from onPostExecute or taskTimeout. Login leaves its connected Store in storeMap under the user
 * name, and the next fetch, modify or delete for that user takes that Store out, uses it and
 * closes it. Fetching walks the inbox newest first, 50 messages per run, keeps its position in the
 * account's page field and records fetched messages so that later runs skip them.
 */
package com.cydarix.loveurmail.mailbox.javamail;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;

import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.L;
import com.cydarix.loveurmail.app.utils.SendMailUtils;
import com.cydarix.loveurmail.app.utils.asynctask.DetectionTimeout;
import com.cydarix.loveurmail.app.utils.asynctask.TimeoutAsyncTask;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.cydarix.loveurmail.model.greendao.LoadedEmailEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeoutException;

import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.UIDFolder;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 接口封装异步任务
 */
public class JavaMailUtils {
    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static JavaMailUtils mJavaMailUtils;
    /**
     * Holds the Store that a successful login connected, keyed by user name. Fetch, modify and
     * delete remove the entry before using the Store, so each stored connection is used by at most
     * one of them and is then closed.
     */
    private Map<String, Store> storeMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * The application's handler, passed to every DetectionTimeout so the watchdog can call back
     * into the task.
     */
    private Handler mHandler;

    /**
     * These values select the IMAP host in getImapProperties and the type label that parseMail
     * stores.
     */
    private static final int MAIL_TYPE_YAHOO = 10;
    private static final int MAIL_TYPE_ICLOUD = 11;
    private static final int MAIL_TYPE_AOL = 12;

    /**
     * There is one field per operation and provider, so a new call can cancel the task it
     * replaces. Two accounts of the same provider share a field, so starting one cancels the
     * other's task.
     */
    private MailGetAsyncTask mailGetAsyncTaskYahoo;
    private MailGetAsyncTask mailGetAsyncTaskICloud;
    private MailGetAsyncTask mailGetAsyncTaskAol;

    private MailModifyAsyncTask mailModifyAsyncTaskYahoo;
    private MailModifyAsyncTask mailModifyAsyncTaskICloud;
    private MailModifyAsyncTask mailModifyAsyncTaskAol;

    private MailDeleteAsyncTask mailDeleteAsyncTaskYahoo;
    private MailDeleteAsyncTask mailDeleteAsyncTaskICloud;
    private MailDeleteAsyncTask mailDeleteAsyncTaskAol;

    private MailLoginAsyncTask mailLoginAsyncTaskYahoo;
    private MailLoginAsyncTask mailLoginAsyncTaskICloud;
    private MailLoginAsyncTask mailLoginAsyncTaskAol;

    /**
     * A single field serves every account type, so a new send cancels any send still in progress.
     */
    private MailSendAsyncTask mailSendAsyncTask;

    private JavaMailUtils() {
        // The application instance must already exist when getInstance is first called, because
        // its handler is read here.
        mHandler = LoveURMailApplication.getInstance().getHandler();
    }

    public static JavaMailUtils getInstance() {
        // The check is repeated inside the lock so that two threads racing past the first check
        // still create only one instance.
        if (mJavaMailUtils == null) {
            synchronized (JavaMailUtils.class) {
                if (mJavaMailUtils == null) {
                    mJavaMailUtils = new JavaMailUtils();
                }
            }
        }
        return mJavaMailUtils;
    }

    /**
     * yahoo邮箱获取邮件
     *
     * @param userName     用户名
     * @param password     密码
     * @param jmGetCallback 异步任务接口
     */
    public void checkoutYahooMail(String userName, String password, JMGetCallback jmGetCallback) {
        // cancel(true) interrupts the old task, and a cancelled AsyncTask does not run
        // onPostExecute, so the replaced call's callback gets no result from that path.
        if (mailGetAsyncTaskYahoo != null) {
            mailGetAsyncTaskYahoo.cancel(true);
        }
        mailGetAsyncTaskYahoo = new MailGetAsyncTask(MAIL_TYPE_YAHOO, userName, password, jmGetCallback);
        mailGetAsyncTaskYahoo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * iCloud邮箱获取邮件
     *
     * @param userName     用户名
     * @param password     密码
     * @param jmGetCallback 异步任务接口
     */
    public void checkoutICloudMail(String userName, String password, JMGetCallback jmGetCallback) {
        if (mailGetAsyncTaskICloud != null) {
            mailGetAsyncTaskICloud.cancel(true);
        }
        mailGetAsyncTaskICloud = new MailGetAsyncTask(MAIL_TYPE_ICLOUD, userName, password, jmGetCallback);
        mailGetAsyncTaskICloud.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * aol邮箱获取邮件
     *
     * @param userName     用户名
     * @param password     密码
     * @param jmGetCallback 异步任务接口
     */
    public void checkoutAolMail(String userName, String password, JMGetCallback jmGetCallback) {
        if (mailGetAsyncTaskAol != null) {
            mailGetAsyncTaskAol.cancel(true);
        }
        mailGetAsyncTaskAol = new MailGetAsyncTask(MAIL_TYPE_AOL, userName, password, jmGetCallback);
        mailGetAsyncTaskAol.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * yahoo邮箱修改邮件状态
     *
     * @param mailId        邮件UID
     * @param userName      用户名
     * @param password      密码
     * @param isSeen        邮件是否阅读：true是已读，false是未读
     * @param jmModifyCallback 异步任务接口
     */
    public void modifyYahooMail(long mailId, String userName, String password, boolean isSeen, JMModifyCallback jmModifyCallback) {
        if (mailModifyAsyncTaskYahoo != null) {
            mailModifyAsyncTaskYahoo.cancel(true);
        }
        mailModifyAsyncTaskYahoo = new MailModifyAsyncTask(MAIL_TYPE_YAHOO, mailId, userName, password, isSeen, jmModifyCallback);
        mailModifyAsyncTaskYahoo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * iCloud邮箱修改邮件状态
     *
     * @param mailId        邮件UID
     * @param userName      用户名
     * @param password      密码
     * @param isSeen        邮件是否阅读：true是已读，false是未读
     * @param jmModifyCallback 异步任务接口
     */
    public void modifyICloudMail(long mailId, String userName, String password, boolean isSeen, JMModifyCallback jmModifyCallback) {
        if (mailModifyAsyncTaskICloud != null) {
            mailModifyAsyncTaskICloud.cancel(true);
        }
        mailModifyAsyncTaskICloud = new MailModifyAsyncTask(MAIL_TYPE_ICLOUD, mailId, userName, password, isSeen, jmModifyCallback);
        mailModifyAsyncTaskICloud.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * aol邮箱修改邮件状态
     *
     * @param mailId        邮件UID
     * @param userName      用户名
     * @param password      密码
     * @param isSeen        邮件是否阅读：true是已读，false是未读
     * @param jmModifyCallback 异步任务接口
     */
    public void modifyAolMail(long mailId, String userName, String password, boolean isSeen, JMModifyCallback jmModifyCallback) {
        if (mailModifyAsyncTaskAol != null) {
            mailModifyAsyncTaskAol.cancel(true);
        }
        mailModifyAsyncTaskAol = new MailModifyAsyncTask(MAIL_TYPE_AOL, mailId, userName, password, isSeen, jmModifyCallback);
        mailModifyAsyncTaskAol.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * yahoo邮箱删除邮件
     *
     * @param mailId        邮件UID
     * @param userName      用户名
     * @param password      密码
     * @param jmDeleteCallback 异步任务接口
     */
    public void deleteYahooMail(long mailId, String userName, String password, JMDeleteCallback jmDeleteCallback) {
        if (mailDeleteAsyncTaskYahoo != null) {
            mailDeleteAsyncTaskYahoo.cancel(true);
        }
        mailDeleteAsyncTaskYahoo = new MailDeleteAsyncTask(MAIL_TYPE_YAHOO, mailId, userName, password, jmDeleteCallback);
        mailDeleteAsyncTaskYahoo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * iCloud邮箱删除邮件
     *
     * @param mailId        邮件UID
     * @param userName      用户名
     * @param password      密码
     * @param jmDeleteCallback 异步任务接口
     */
    public void deleteICloudMail(long mailId, String userName, String password, JMDeleteCallback jmDeleteCallback) {
        if (mailDeleteAsyncTaskICloud != null) {
            mailDeleteAsyncTaskICloud.cancel(true);
        }
        mailDeleteAsyncTaskICloud = new MailDeleteAsyncTask(MAIL_TYPE_ICLOUD, mailId, userName, password, jmDeleteCallback);
        mailDeleteAsyncTaskICloud.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * aol邮箱删除邮件
     *
     * @param mailId        邮件UID
     * @param userName      用户名
     * @param password      密码
     * @param jmDeleteCallback 异步任务接口
     */
    public void deleteAolMail(long mailId, String userName, String password, JMDeleteCallback jmDeleteCallback) {
        if (mailDeleteAsyncTaskAol != null) {
            mailDeleteAsyncTaskAol.cancel(true);
        }
        mailDeleteAsyncTaskAol = new MailDeleteAsyncTask(MAIL_TYPE_AOL, mailId, userName, password, jmDeleteCallback);
        mailDeleteAsyncTaskAol.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * yahoo邮箱登录
     *
     * @param userName     用户名
     * @param password     密码
     * @param jmLoginCallback 异步回调接口
     */
    public void loginYahooMail(final String userName, String password, final JMLoginCallback jmLoginCallback) {
        if (mailLoginAsyncTaskYahoo != null) {
            mailLoginAsyncTaskYahoo.cancel(true);
        }
        mailLoginAsyncTaskYahoo = new MailLoginAsyncTask(MAIL_TYPE_YAHOO, userName, password, jmLoginCallback);
        mailLoginAsyncTaskYahoo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * iCloud邮箱登录
     *
     * @param userName     用户名
     * @param password     密码
     * @param jmLoginCallback 异步回调接口
     */
    public void loginICloudMail(final String userName, String password, final JMLoginCallback jmLoginCallback) {
        if (mailLoginAsyncTaskICloud != null) {
            mailLoginAsyncTaskICloud.cancel(true);
        }
        mailLoginAsyncTaskICloud = new MailLoginAsyncTask(MAIL_TYPE_ICLOUD, userName, password, jmLoginCallback);
        mailLoginAsyncTaskICloud.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * aol邮箱登录
     *
     * @param userName     用户名
     * @param password     密码
     * @param jmLoginCallback 异步回调接口
     */
    public void loginAolMail(final String userName, String password, final JMLoginCallback jmLoginCallback) {
        if (mailLoginAsyncTaskAol != null) {
            mailLoginAsyncTaskAol.cancel(true);
        }
        mailLoginAsyncTaskAol = new MailLoginAsyncTask(MAIL_TYPE_AOL, userName, password, jmLoginCallback);
        mailLoginAsyncTaskAol.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Sends one HTML message through SMTP in the background, replacing any send still running; the
     * result reaches sendCallback as a success flag plus an error message.
     */
    public void sendMail(SendDataBean sendDataBean, SendMailUtils.SendCallback sendCallback) {
        if (mailSendAsyncTask != null) {
            mailSendAsyncTask.cancel(true);
        }
        mailSendAsyncTask = new MailSendAsyncTask(sendDataBean, sendCallback);
        mailSendAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 获取验证
     *
     * @param userName 用户名
     * @param password 密码
     * @return 验证
     * @throws Exception 验证异常
     */
    private Authenticator getAuthenticator(final String userName, final String password) throws Exception {
        // JavaMail calls this whenever the server asks for credentials; it returns the user name
        // and password captured here.
        return new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(userName, password);
            }
        };
    }

    /**
     * 出错时关闭连接（同时关闭其打开的文件夹）
     *
     * @param store 连接
     */
    private void closeStore(Store store) {
        // Used on error paths. Failures while closing are only printed, so they cannot replace the
        // exception the caller already recorded.
        try {
            if (store != null) {
                store.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取邮件连接Properties
     *
     * @param mailType 邮箱类型
     * @return 邮件连接属性
     */
    private Properties getImapProperties(int mailType) {
        // All three providers use implicit SSL on port 993. Fallback is off so the connection is
        // never retried without SSL, and the server's certificate name is checked against the
        // host.
        Properties imapProperties = new Properties();
        imapProperties.put("mail.store.protocol", "imap");
        imapProperties.put("mail.imap.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
        imapProperties.put("mail.imap.socketFactory.fallback", "false");
        imapProperties.put("mail.imap.port", "993");
        imapProperties.put("mail.imap.socketFactory.port", "993");
        imapProperties.put("mail.imap.ssl.checkserveridentity", "true");
        // If mailType matches no case, no host is set and the later connect has no server to
        // reach.
        switch (mailType) {
            case MAIL_TYPE_YAHOO:
                imapProperties.put("mail.imap.host", "imap.mail.yahoo.com");
                break;
            case MAIL_TYPE_ICLOUD:
                imapProperties.put("mail.imap.host", "imap.mail.me.com");
                // AUTH PLAIN is turned off for this host, so JavaMail must choose a different
                // login mechanism.
                imapProperties.put("mail.imap.auth.plain.disable", "true");
                break;
            case MAIL_TYPE_AOL:
                imapProperties.put("mail.imap.host", "imap.aol.com");
                break;
        }
        return imapProperties;
    }

    /**
     * 获取发邮件连接Properties
     *
     * @return 发邮件连接属性
     */
    private Properties getSmtpProperties(String accountType) {
        Properties smtpProperties = new Properties();
        // Connects on port 25 and upgrades the link with STARTTLS; sending requires
        // authentication.
        smtpProperties.put("mail.smtp.auth", "true");
        smtpProperties.put("mail.smtp.starttls.enable", "true");
        smtpProperties.put("mail.smtp.port", "25");
        smtpProperties.put("mail.smtp.ssl.checkserveridentity", "true");
        // The account type must match one of these strings exactly, or no host is set. A null
        // value makes the String switch throw NullPointerException, which the send task's outer
        // catch reports as a failure.
        switch (accountType) {
            case "YahooAccount":
                smtpProperties.put("mail.smtp.host", "smtp.mail.yahoo.com");
                break;
            case "ICloudAccount":
                smtpProperties.put("mail.smtp.host", "smtp.mail.me.com");
                break;
            case "AolAccount":
                smtpProperties.put("mail.smtp.host", "smtp.aol.com");
                break;
        }
        return smtpProperties;
    }

    /**
     * 解析邮件
     *
     * @param userName 邮件接收者
     * @param message  邮件内容
     */
    private EmailContentEntity parseMail(int mailType, Message message, String userName, long mailUID) {
        try {
            // Takes only the first From address. A message with no From makes this line throw, and
            // the method then returns null.
            InternetAddress address = (InternetAddress) message.getFrom()[0];
            String senderEmail = address.getAddress();
            String senderName = address.getPersonal();
            // 获取发送者邮件昵称
            if (TextUtils.isEmpty(senderName)) {
                // If the message has no display name, reuse the sender name from mail this user
                // already has from the same address; failing that, use the part before the @.
                List<EmailContentEntity> mEmailContentEntities = EmailDataHelp.getInstance().emailIdListWithReciver(userName, senderEmail);
                if (mEmailContentEntities.size() == 0) {
                    senderName = senderEmail.split("@")[0];
                } else {
                    senderName = mEmailContentEntities.get(0).getSenderName();
                }
            }

            // 获取邮件内容
            String contentOriginal = "unknown";
            Object contentObj = message.getContent();
            if (contentObj instanceof String) {
                contentOriginal = String.valueOf(contentObj);
                // 纯文本邮件内容转换成html
                if (message.getContentType().toLowerCase().contains("text/plain")) {
                    // Plain text is shown as HTML, so newlines become break tags to keep the line
                    // layout.
                    contentOriginal = contentOriginal.replace("\n", "</br>");
                }
            } else if (contentObj instanceof MimeMultipart) {
                // parseMimeMultipart prefers an HTML part and falls back to plain text; it returns
                // null if the message has neither.
                contentOriginal = parseMimeMultipart((MimeMultipart) contentObj);
            }
            // 获取邮件contentOriginal错误处理
            if (TextUtils.isEmpty(contentOriginal))
                contentOriginal = "unknown";
            // 提取邮件的body内容简介
            String snippet;
            // A full HTML document yields the text of its body through Jsoup. A fragment or
            // converted plain text is stripped of tags by Html.fromHtml.
            if (contentOriginal.contains("<body") && contentOriginal.contains("</body>")) {
                Document document = Jsoup.parse(contentOriginal);
                snippet = document.select("body").text();
            } else {
                snippet = Html.fromHtml(contentOriginal).toString();
            }
            // The snippet loses tabs and line breaks and is then cut to its first 100 characters.
            snippet = snippet.replace("\t", "").replace("\r", "").replace("\n", "");

            String mailTypeS;
            // Any type other than Yahoo or iCloud is labelled "AOL".
            if (mailType == MAIL_TYPE_YAHOO) {
                mailTypeS = "YAHOO";
            } else if (mailType == MAIL_TYPE_ICLOUD) {
                mailTypeS = "ICLOUD";
            } else {
                mailTypeS = "AOL";
            }

            // The id "userName,UID" is the key that checkLoadedMessageExist looks up and that
            // LoadedEmailEntity records, so the three must stay in the same format. A message
            // flagged SEEN is stored as 1, any other as 0.
            return new EmailContentEntity(null, userName + "," + mailUID, null, null,
                    message.getSubject(),
                    snippet.length() > 100 ? snippet.substring(0, 100) : snippet,
                    senderEmail,
                    contentOriginal,
                    senderName,
                    mailTypeS,
                    userName,
                    null,
                    message.getReceivedDate().getTime(),
                    message.getFlags().contains(Flags.Flag.SEEN) ? 1 : 0,
                    false,
                    0L);
        } catch (Exception e) {
            // A failure anywhere returns null. The fetch loop logs it and leaves the message out
            // of the list, so the message is not recorded as loaded and is parsed again on a later
            // run.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析邮件MimeMultipart
     *
     * @param mimeMultipart 邮件文档流
     */
    private String parseMimeMultipart(MimeMultipart mimeMultipart) throws Exception {
        String contentOriginal = null;
        // The first pass stops at the first HTML part or the first nested multipart, whichever
        // comes first.
        for (int i = 0; i < mimeMultipart.getCount(); i++) {
            BodyPart bodyPart = mimeMultipart.getBodyPart(i);
            if (bodyPart.getContentType().toLowerCase().contains("text/html")) {
                contentOriginal = String.valueOf(bodyPart.getContent());
                break;
            } else if (bodyPart.getContentType().toLowerCase().contains("multipart/")) {
                // The nested result ends the first pass even when it is null; the plain-text pass
                // below then runs on this level.
                contentOriginal = parseMimeMultipart((MimeMultipart) bodyPart.getContent());
                break;
            }
        }
        if (TextUtils.isEmpty(contentOriginal)) {
            // The plain-text fallback converts newlines to break tags, as parseMail does for plain
            // messages.
            for (int i = 0; i < mimeMultipart.getCount(); i++) {
                BodyPart bodyPart = mimeMultipart.getBodyPart(i);
                if (bodyPart.getContentType().toLowerCase().contains("text/plain")) {
                    contentOriginal = String.valueOf(bodyPart.getContent()).replace("\n", "</br>");
                    break;
                }
            }
        }
        // This is null when no HTML or plain-text part exists; parseMail turns that into
        // "unknown".
        return contentOriginal;
    }

    /**
     * 获取邮件集合异步回调
     */
    public interface JMGetCallback {
        void onSuccess(List<EmailContentEntity> emailContentEntities);

        void onFailure(Exception e);
    }

    /**
     * Fetches up to 50 unread-by-app inbox messages per run, starting at the saved page position.
     * It hands new, parsed messages to JMGetCallback, records them as loaded, and saves the
     * position it reached.
     */
    private class MailGetAsyncTask extends TimeoutAsyncTask<Void, Void, List<EmailContentEntity>> {
        private JMGetCallback jmGetCallback;
        private Exception exception;

        /**
         * Filled while the loop runs, so taskTimeout can report the messages parsed before the
         * timeout fired.
         */
        private List<EmailContentEntity> emailContentEntityList;

        private int mailType;
        private String userName;
        private String password;
        /**
         * Index into the newest-first message array. It advances once per message visited and is
         * persisted by savePage as the next run's starting point.
         */
        private int pageStart = 0;

        public MailGetAsyncTask(int mailType, String userName, String password, JMGetCallback jmGetCallback) {
            this.mailType = mailType;
            this.userName = userName;
            this.password = password;
            this.jmGetCallback = jmGetCallback;
        }

        @Override
        protected List<EmailContentEntity> doInBackground(Void... params) {
            L.gi().writeLog("javamail开始获取邮件 == 账户：" + userName);
            DetectionTimeout detectionTimeout = new DetectionTimeout();
            Store store = null;
            try {
                // The watchdog is armed before any network work, and every exit path below ends it
                // with detectionEnd.
                detectionTimeout.detectionTimeout(mHandler, this, 300000);
                // taken out of the map: no other task uses or closes this connection meanwhile
                store = storeMap.remove(userName);
                if (store == null) {
                    // No Store is left from a login, so open a new session and Store with this
                    // provider's settings.
                    store = Session.getInstance(getImapProperties(mailType), getAuthenticator(userName, password)).getStore();
                }
                if (!store.isConnected()) {
                    store.connect();
                }
                Folder emailFolder = store.getFolder("INBOX");
                // Read-only is enough here; the folder is later closed with false, so nothing is
                // expunged.
                emailFolder.open(Folder.READ_ONLY);

                UIDFolder uidFolder = (UIDFolder) emailFolder;

                Message[] emailMessages = emailFolder.getMessages();

                int messageCount = emailMessages.length;
                // An empty inbox is reported through onFailure, because exception is set in the
                // catch below.
                if (messageCount == 0) {
                    throw new Exception("No email, messageCount is 0");
                }
                // 数组反转
                for (int i = 0, j = messageCount - 1; i < j; i++, j--) {
                    Message temp = emailMessages[j];
                    emailMessages[j] = emailMessages[i];
                    emailMessages[i] = temp;
                }

                // 计算页数
                MailAccountBean mailAccountBean = AccountManage.getInstance().getAccount(userName);
                // The saved page is a decimal string, so parsing an empty string is avoided and a
                // missing value leaves pageStart at 0.
                if (!TextUtils.isEmpty(mailAccountBean.getPage())) {
                    pageStart = Integer.valueOf(mailAccountBean.getPage());
                }
                // If the saved position is past the end, the run starts over and the saved page is
                // cleared. For example, with 120 messages and a saved "100", this run covers
                // indices 100 to 119 and saves 120. The next run sees 120 > 119 and restarts at 0.
                if (pageStart > messageCount - 1) {
                    pageStart = 0;
                    mailAccountBean.setPage(null);
                    AccountManage.getInstance().updateAccount(mailAccountBean);
                }
                // The window holds 50 messages and is clamped to the inbox size: a start of 100
                // with 120 messages gives an end of 120.
                int pageEnd = pageStart + 50;
                if (pageEnd > messageCount) {
                    pageEnd = messageCount;
                }

                emailContentEntityList = new ArrayList<>();
                for (int i = pageStart; i < pageEnd; i++) {
                    // Gives the interrupt sent by cancel(true) a place to surface as
                    // InterruptedException, which ends the loop through the catch below.
                    Thread.sleep(0);
                    Message newMessage = emailMessages[i];
                    long mailUID = uidFolder.getUID(newMessage);
                    // Messages already recorded as loaded are skipped. getSubject is wrapped
                    // because reading a broken message's subject can throw, and that must not
                    // abort the loop.
                    if (EmailDataHelp.getInstance().checkLoadedMessageExist(userName + "," + mailUID, userName)) {
                        try {
                            L.gi().writeLog(userName + " == get javamail 进度：" + (i + 1) + "/" + pageEnd + " == 不是新邮件：" + newMessage.getSubject());
                        }catch (Exception e){
                            e.printStackTrace();
                            L.gi().writeLog(userName + " == get javamail 进度：" + (i + 1) + "/" + pageEnd + " == 不是新邮件 == 这封邮件有毒");
                        }
                    } else {
                        EmailContentEntity emailContentEntity = parseMail(mailType, newMessage, userName, mailUID);
                        if (emailContentEntity != null) {
                            emailContentEntityList.add(emailContentEntity);
                            L.gi().writeLog(userName + " == get javamail 进度：" + (i + 1) + "/" + pageEnd + " == 有新邮件：" + emailContentEntity.getSubject());
                        } else {
                            L.gi().writeLog(userName + " == get javamail 进度：" + (i + 1) + "/" + pageEnd + " == 有新邮件 == 这封邮件有毒");
                        }
                    }
                    // The position advances for skipped and unparseable messages too, so neither
                    // kind is revisited in the next run's window.
                    pageStart++;
                }
                // The connection is closed before the database write; a failure in the write still
                // reaches the catch, which closes the store again.
                emailFolder.close(false);
                store.close();

                List<LoadedEmailEntity> loadedEmailEntities = new ArrayList<>();
                for (EmailContentEntity emailContentEntity : emailContentEntityList) {
                    loadedEmailEntities.add(new LoadedEmailEntity(emailContentEntity.getEmailId(),
                            emailContentEntity.getSenderEmail(),
                            emailContentEntity.getEmailType(),
                            emailContentEntity.getReciverEmail(),
                            emailContentEntity.getEmailDate()));
                }
                // Only messages in the result list are recorded, keyed by the same "userName,UID"
                // id that the skip check uses.
                EmailDataHelp.getInstance().addLoadMessageWithList(loadedEmailEntities);

                detectionTimeout.detectionEnd();
                return emailContentEntityList;
            } catch (Exception e) {
                e.printStackTrace();
                exception = e;
                // On any failure the Store is closed rather than returned to storeMap, which also
                // closes the open folder.
                closeStore(store);
            }
            detectionTimeout.detectionEnd();
            return null;
        }

        @Override
        protected void onPostExecute(List<EmailContentEntity> emailContentEntities) {
            super.onPostExecute(emailContentEntities);
            if (jmGetCallback != null) {
                // The callback receives onSuccess when the list has entries. With an empty list it
                // receives onFailure if an exception was recorded, and otherwise onSuccess with
                // the empty result.
                if (emailContentEntityList != null && emailContentEntityList.size() > 0) {
                    L.gi().writeLog("javamail结束获取邮件 == 账户：" + userName + " == onPostExecute() == onSuccess()");
                    jmGetCallback.onSuccess(emailContentEntities);
                }else {
                    if (exception != null) {
                        L.gi().writeLog("javamail结束获取邮件 == 账户：" + userName + " == onPostExecute() == onFailure()");
                        jmGetCallback.onFailure(exception);
                    } else {
                        L.gi().writeLog("javamail结束获取邮件 == 账户：" + userName + " == onPostExecute() == onSuccess()");
                        jmGetCallback.onSuccess(emailContentEntities);
                    }
                }
                // The reached position is saved only when a callback is present.
                savePage();
            }
        }

        @Override
        public void taskTimeout() {
            super.taskTimeout();
            if (jmGetCallback != null) {
                // A timeout before the list exists is a failure; after that, the messages gathered
                // so far are delivered as a success.
                if (emailContentEntityList == null) {
                    L.gi().writeLog("javamail结束获取邮件 == 账户：" + userName + " == taskTimeout() == onFailure()");
                    jmGetCallback.onFailure(new TimeoutException("Timeout, Please try again"));
                } else {
                    L.gi().writeLog("javamail结束获取邮件 == 账户：" + userName + " == taskTimeout() == onSuccess()");
                    jmGetCallback.onSuccess(emailContentEntityList);
                }
                savePage();
            }
        }

        /**
         * Stores pageStart as a string in the account, so the next fetch resumes after the last
         * visited message.
         */
        private void savePage(){
            MailAccountBean mailAccountBean = AccountManage.getInstance().getAccount(userName);
            if (mailAccountBean == null) {
                L.gi().writeLog("javamail结束获取邮件 == 账户：" + userName + " == savePage() == 账户不存在");
            } else {
                mailAccountBean.setPage(String.valueOf(pageStart));
                AccountManage.getInstance().updateAccount(mailAccountBean);
                L.gi().writeLog("javamail结束获取邮件 == 账户：" + userName + " == savePage() == mailAccountBean：" + mailAccountBean.toJson());
            }
        }
    }

    /**
     * 邮箱登录异步回调
     */
    public interface JMLoginCallback {
        void onLoginState(boolean isLogin, String errorMsg);
    }

    private class MailLoginAsyncTask extends TimeoutAsyncTask<Void, Void, Boolean> {
        private JMLoginCallback jmLoginCallback;

        private int mailType;
        private String userName;
        private String password;

        private String errorMsg;

        public MailLoginAsyncTask(int mailType, String userName, String password, JMLoginCallback jmLoginCallback) {
            this.mailType = mailType;
            this.userName = userName;
            this.password = password;
            this.jmLoginCallback = jmLoginCallback;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            DetectionTimeout detectionTimeout = new DetectionTimeout();
            try {
                // Login gets its own, shorter limit than fetching.
                detectionTimeout.detectionTimeout(mHandler, this, 60000);
                Session session = Session.getInstance(getImapProperties(mailType), getAuthenticator(userName, password));
                Store store = session.getStore();
                store.connect();
                // map.put returns any Store already held for this user, and that earlier
                // connection is closed so only the new one stays open.
                closeStore(storeMap.put(userName, store));
                detectionTimeout.detectionEnd();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // The exception text is handed to the callback as the error message; on success it
                // stays null.
                errorMsg = e.getMessage();
            }
            detectionTimeout.detectionEnd();
            return false;
        }

        @Override
        protected void onPostExecute(Boolean loginState) {
            super.onPostExecute(loginState);
            if (jmLoginCallback != null) {
                jmLoginCallback.onLoginState(loginState, errorMsg);
            }
        }

        @Override
        public void taskTimeout() {
            super.taskTimeout();
            if (jmLoginCallback != null) {
                jmLoginCallback.onLoginState(false, "Timeout, Please try again");
            }
        }
    }

    /**
     * 邮箱修改邮件状态异步回调
     */
    public interface JMModifyCallback {
        void onSuccess(boolean isModify);

        void onFailure(Exception e);
    }

    private class MailModifyAsyncTask extends TimeoutAsyncTask<Void, Void, Boolean> {
        private JMModifyCallback jmModifyCallback;
        private Exception exception;

        private int mailType;
        private long mailId;
        private String userName;
        private String password;
        private boolean isSeen;

        public MailModifyAsyncTask(int mailType, long mailId, String userName, String password, boolean isSeen, JMModifyCallback jmModifyCallback) {
            this.mailType = mailType;
            this.mailId = mailId;
            this.userName = userName;
            this.password = password;
            this.isSeen = isSeen;
            this.jmModifyCallback = jmModifyCallback;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            DetectionTimeout detectionTimeout = new DetectionTimeout();
            Store store = null;
            try {
                detectionTimeout.detectionTimeout(mHandler, this, 20000);
                store = storeMap.remove(userName);
                if (store == null) {
                    store = Session.getInstance(getImapProperties(mailType), getAuthenticator(userName, password)).getStore();
                }
                if (!store.isConnected()) {
                    store.connect();
                }
                Folder emailFolder = store.getFolder("INBOX");
                // Write access is needed to change flags on the message.
                emailFolder.open(Folder.READ_WRITE);

                UIDFolder uidFolder = (UIDFolder) emailFolder;
                // If the UID is no longer in the folder, this returns null, setFlag throws, and
                // the call is reported through onFailure.
                Message message = uidFolder.getMessageByUID(mailId);
                message.setFlag(Flags.Flag.SEEN, isSeen);

                // Closing with true expunges any messages marked deleted while the folder was
                // open.
                emailFolder.close(true);
                store.close();
                detectionTimeout.detectionEnd();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                exception = e;
                closeStore(store);
            }
            detectionTimeout.detectionEnd();
            return false;
        }

        @Override
        protected void onPostExecute(Boolean isModify) {
            super.onPostExecute(isModify);
            if (jmModifyCallback != null) {
                // The outcome depends only on whether an exception was recorded; the boolean
                // result is passed through on success.
                if (exception != null) {
                    jmModifyCallback.onFailure(exception);
                } else {
                    jmModifyCallback.onSuccess(isModify);
                }
            }
        }

        @Override
        public void taskTimeout() {
            super.taskTimeout();
            if (jmModifyCallback != null) {
                jmModifyCallback.onFailure(new TimeoutException("Timeout, Please try again"));
            }
        }
    }

    /**
     * 邮箱删除邮件异步回调
     */
    public interface JMDeleteCallback {
        void onDeleteState(boolean isDelete, Exception exception);
    }

    private class MailDeleteAsyncTask extends TimeoutAsyncTask<Void, Void, Void> {
        private JMDeleteCallback jmDeleteCallback;
        private Exception exception;

        private int mailType;
        private long mailId;
        private String userName;
        private String password;

        public MailDeleteAsyncTask(int mailType, long mailId, String userName, String password, JMDeleteCallback jmDeleteCallback) {
            this.mailType = mailType;
            this.mailId = mailId;
            this.userName = userName;
            this.password = password;
            this.jmDeleteCallback = jmDeleteCallback;
        }

        @Override
        protected Void doInBackground(Void... params) {
            DetectionTimeout detectionTimeout = new DetectionTimeout();
            Store store = null;
            try {
                detectionTimeout.detectionTimeout(mHandler, this, 20000);
                store = storeMap.remove(userName);
                if (store == null) {
                    store = Session.getInstance(getImapProperties(mailType), getAuthenticator(userName, password)).getStore();
                }
                if (!store.isConnected()) {
                    store.connect();
                }
                Folder emailFolder = store.getFolder("INBOX");
                emailFolder.open(Folder.READ_WRITE);

                UIDFolder uidFolder = (UIDFolder) emailFolder;
                Message message = uidFolder.getMessageByUID(mailId);
                // The message is marked DELETED, and the close(true) below expunges it from the
                // server.
                message.setFlag(Flags.Flag.DELETED, true);

                emailFolder.close(true);
                store.close();
            } catch (Exception e) {
                e.printStackTrace();
                exception = e;
                closeStore(store);
            }
            detectionTimeout.detectionEnd();
            return null;
        }

        @Override
        protected void onPostExecute(Void state) {
            super.onPostExecute(state);
            if (jmDeleteCallback != null) {
                // Success means no exception was recorded, since this task returns no value.
                jmDeleteCallback.onDeleteState(exception == null, exception);
            }
        }

        @Override
        public void taskTimeout() {
            super.taskTimeout();
            if (jmDeleteCallback != null) {
                // The timeout is reported as a failed delete together with a TimeoutException.
                jmDeleteCallback.onDeleteState(false, new TimeoutException("Timeout, Failed to modify mail status"));
            }
        }
    }

    private class MailSendAsyncTask extends TimeoutAsyncTask<Void, Void, Boolean> {
        private SendMailUtils.SendCallback sendCallback;
        private SendDataBean sendDataBean;

        private String errorMsg;

        public MailSendAsyncTask(SendDataBean sendDataBean, SendMailUtils.SendCallback sendCallback) {
            this.sendDataBean = sendDataBean;
            this.sendCallback = sendCallback;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            DetectionTimeout detectionTimeout = new DetectionTimeout();
            try {
                detectionTimeout.detectionTimeout(mHandler, this, 180000);
                Session session = Session.getInstance(getSmtpProperties(sendDataBean.getAccountType()), getAuthenticator(sendDataBean.getUsername(), sendDataBean.getPassword()));
                Message message = new MimeMessage(session);
                // The user name is used as the From address and as the SMTP login.
                message.setFrom(new InternetAddress(sendDataBean.getUsername()));
                // Recipients are joined with commas and parsed together. A malformed address
                // throws here, and the outer catch turns it into a failure.
                message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(TextUtils.join(",", sendDataBean.getTo())));
                message.setSubject(sendDataBean.getSubject());
                // The body is sent as HTML in UTF-8.
                message.setContent(sendDataBean.getContent(), "text/html;charset=utf-8");

                // Up to three attempts are made. On success the loop breaks out; after a third
                // failure (i = 2, so i + 1 == 3) the task returns false with the last error
                // message.
                for (int i = 0; i < 3; i++) {
                    try {
                        Transport.send(message);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorMsg = e.getMessage();
                        // 不记录密码
                        L.gi().writeLog(i + " == javamail 发送邮件失败 == " + sendDataBean.getAccountType()
                                + " == " + sendDataBean.getUsername() + " == " + sendDataBean.getSubject());
                    }
                    if (i + 1 == 3) {
                        return false;
                    }
                }
                // Clears any message left by failed attempts before a later success.
                errorMsg = null;
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                errorMsg = e.getMessage();
            } finally {
                // The watchdog ends on every path, including the early return false inside the
                // loop.
                detectionTimeout.detectionEnd();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean sendState) {
            super.onPostExecute(sendState);
            if (sendCallback != null) {
                // On failure errorMsg holds the last exception text; on success it is null.
                sendCallback.onSendState(sendState, errorMsg);
            }
        }

        @Override
        public void taskTimeout() {
            super.taskTimeout();
            if (sendCallback != null) {
                // A timeout reports failure with a fixed message instead of an exception text.
                sendCallback.onSendState(false, "Timeout, Please try again");
            }
        }
    }
}

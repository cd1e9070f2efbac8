/*
 * Connects the app to the Gmail REST API: it checks Google Play services, runs the account picker,
 * and runs six background operations. Those operations fetch an inbox page, mark a message read or
 * unread, move messages between the inbox and the @LUM label, find or create that label, send a
 * message, and trash one. Each public operation cancels any earlier task of the same kind and
 * starts a TimeoutAsyncTask on the shared thread pool. The task reuses or builds a Gmail service
 * cached per account name in gmailMap, runs the API calls, and reports through its callback from
 * onPostExecute on the main thread, or from taskTimeout. When the API throws
 * UserRecoverableAuthIOException, the task launches the consent screen under one of the
 * REQUEST_AUTHORIZATION_* codes and leaves its callback uncalled, so the outcome reaches the
 * Activity's onActivityResult, where requestAuthorizationCallback reads it.
 */
package com.cydarix.loveurmail.mailbox.gmail;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.repackaged.org.apache.commons.codec.binary.Base64;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.GmailScopes;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.ListLabelsResponse;
import com.google.api.services.gmail.model.ListMessagesResponse;
import com.google.api.services.gmail.model.Message;
import com.google.api.services.gmail.model.ModifyMessageRequest;
import com.google.gson.Gson;
import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.L;
import com.cydarix.loveurmail.app.utils.SendMailUtils;
import com.cydarix.loveurmail.app.utils.asynctask.DetectionTimeout;
import com.cydarix.loveurmail.app.utils.asynctask.TimeoutAsyncTask;
import com.cydarix.loveurmail.mailbox.javamail.SendDataBean;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeoutException;

import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class GmailUtils {

    /**
     * Request codes passed to startActivityForResult; each REQUEST_AUTHORIZATION_* code belongs to
     * exactly one task, so onActivityResult can tell which operation was waiting for consent.
     */
    public static final int REQUEST_GOOGLE_PLAY_SERVICES = 10001;
    public static final int REQUEST_ACCOUNT_PICKER = 10002;
    public static final int REQUEST_AUTHORIZATION_GET_MAIL = 10031;
    public static final int REQUEST_AUTHORIZATION_MODIFYSEEN = 10032;
    public static final int REQUEST_AUTHORIZATION_MODIFYBELONGLABEL = 10033;
    public static final int REQUEST_AUTHORIZATION_GET_LABEL = 10034;
    public static final int REQUEST_AUTHORIZATION_SENDMAIL = 10035;
    public static final int REQUEST_AUTHORIZATION_DELETE = 10036;

    /**
     * Values for the operationType argument of modifyBelongLabelGMail; any other value makes the
     * task send an empty modify request for every message.
     */
    public static final int OPERATION_TYPE_TOINBOX = 10041;
    public static final int OPERATION_TYPE_TO$LUM = 10042;

    /**
     * Used both for the account picker and for each service credential, so the account picked and
     * the tokens requested carry the same scopes: full mailbox access plus the insert and labels
     * scopes.
     */
    private static final String[] SCOPES = { "https://mail.google.com/", GmailScopes.GMAIL_INSERT, GmailScopes.GMAIL_LABELS};

    /**
     * Lazily created shared instance; every operation goes through it, so the per-kind task fields
     * and the service cache are shared app-wide.
     */
    private static GmailUtils mGmailUtils;

    /**
     * Application handler handed to DetectionTimeout together with each task and its time limit.
     */
    private Handler mHandler;
    /**
     * Most recent task of each kind; a new request of that kind cancels the one stored here, while
     * tasks of different kinds can run side by side.
     */
    private MailGetAsyncTask mMailGetAsyncTask;
    private MailModifySeenAsyncTask mMailModifySeenAsyncTask;
    private MailModifyBelongLabelAsyncTask mMailModifyBelongLabelAsyncTask;
    private MailGetLabelAsyncTask mMailGetLabelAsyncTask;
    private MailSendAsyncTask mMailSendAsyncTask;
    private MailDeleteAsyncTask mMailDeleteAsyncTask;

    /**
     * Gmail services keyed by account name, built on first use by whichever task needs one and
     * then reused by all later tasks for that account.
     */
    private Map<String,Gmail> gmailMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * The synchronized block with the second null check makes sure that two threads racing past
     * the first check still create only one instance.
     */
    public static GmailUtils getInstance() {
        if (mGmailUtils == null) {
            synchronized (GmailUtils.class) {
                if (mGmailUtils == null) {
                    mGmailUtils = new GmailUtils();
                }
            }
        }
        return mGmailUtils;
    }

    /**
     * Reads the application handler once, so the application object must be created before the
     * first getInstance call.
     */
    private GmailUtils() {
        mHandler = LoveURMailApplication.getInstance().getHandler();
    }

    /**
     * True only for ConnectionResult.SUCCESS; any other status, including one the user could fix,
     * gives false.
     */
    public boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int connectionStatusCode = googleAPI.isGooglePlayServicesAvailable(context);
        return connectionStatusCode==ConnectionResult.SUCCESS;
    }

    /**
     * Shows the Play services error dialog only when the user can resolve the status; otherwise
     * nothing is shown. The dialog's result comes back under REQUEST_GOOGLE_PLAY_SERVICES.
     */
    public void acquireGooglePlayServices(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int connectionStatusCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if (googleApiAvailability.isUserResolvableError(connectionStatusCode)) {
            (googleApiAvailability.getErrorDialog(activity, connectionStatusCode,
                    REQUEST_GOOGLE_PLAY_SERVICES)).show();
        }
    }

    /**
     * Shared by the Play services dialog result: only RESULT_OK counts as resolved.
     */
    public boolean acquireGooglePlayServicesCallback(int resultCode) {
        return resultCode==Activity.RESULT_OK;
    }

    /**
     * The credential is built here only to produce the picker intent and is then dropped; getGmail
     * later builds a fresh credential for the chosen name. The result arrives under
     * REQUEST_ACCOUNT_PICKER.
     */
    public void chooseAccount(Activity activity) {
        // Initialize credentials.
        GoogleAccountCredential mCredential = GoogleAccountCredential.usingOAuth2(
                activity, Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());

        activity.startActivityForResult(mCredential.newChooseAccountIntent(), REQUEST_ACCOUNT_PICKER);
    }

    /**
     * Gives the picked account name, or null when the picker was cancelled, the intent or its
     * extras are missing, or the name is empty.
     */
    public String chooseAccountCallback(int resultCode, Intent data) {
        String accountName = null;
        if(resultCode==Activity.RESULT_OK) {
            // Receiving a result from the AccountPicker
            if (data != null && data.getExtras() != null) {
                accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                if (!TextUtils.isEmpty(accountName)) {
                    return accountName;
                }
            }
        }
        return null;
    }

    /**
     * Fetches the next page of inbox messages for the account; the callback gets only messages not
     * already stored locally.
     */
    public void checkoutGMail(Activity activity,String email,GMGetCallback gmGetCallback) {
        if(mMailGetAsyncTask!=null) {
            mMailGetAsyncTask.cancel(true);
        }
        mMailGetAsyncTask = new MailGetAsyncTask(activity,email,gmGetCallback);
        mMailGetAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Marks one message read when seen is true or unread when it is false, by removing or adding
     * the UNREAD label.
     */
    public void modifySeenGMail(Activity activity,String email,String id,boolean seen,GMModifyCallback gmModifyCallback) {
        if(mMailModifySeenAsyncTask!=null) {
            mMailModifySeenAsyncTask.cancel(true);
        }
        mMailModifySeenAsyncTask = new MailModifySeenAsyncTask(activity,email,id,seen,gmModifyCallback);
        mMailModifySeenAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Applies the same label change to every ID in listID, moving messages either back to the
     * inbox or from the inbox to labelID.
     */
    public void modifyBelongLabelGMail(Activity activity,String email,List<String> listID,String labelID,
                                       int operationType, GMModifyCallback gmModifyCallback) {
        if(mMailModifyBelongLabelAsyncTask!=null) {
            mMailModifyBelongLabelAsyncTask.cancel(true);
        }
        mMailModifyBelongLabelAsyncTask = new MailModifyBelongLabelAsyncTask(activity,email,listID,labelID,
                operationType,gmModifyCallback);
        mMailModifyBelongLabelAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void getLUMLabelGMail(Activity activity,String email,GMLabelCallback gmLabelCallback) {
        if(mMailGetLabelAsyncTask!=null) {
            mMailGetLabelAsyncTask.cancel(true);
        }
        mMailGetLabelAsyncTask = new MailGetLabelAsyncTask(activity,email,gmLabelCallback);
        mMailGetLabelAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Sends an HTML message from the account named in sendDataBean; the result reaches
     * sendCallback.onSendState.
     */
    public void sendMail(Activity activity, SendDataBean sendDataBean, SendMailUtils.SendCallback sendCallback) {
        if(mMailSendAsyncTask!=null) {
            mMailSendAsyncTask.cancel(true);
        }
        mMailSendAsyncTask = new MailSendAsyncTask(activity,sendDataBean,sendCallback);
        mMailSendAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Moves one message to the trash rather than deleting it for good.
     */
    public void deleteMail(Activity activity, String email, String mailID, GMDeleteCallback gmDeleteCallback) {
        if(mMailDeleteAsyncTask!=null) {
            mMailDeleteAsyncTask.cancel(true);
        }
        mMailDeleteAsyncTask = new MailDeleteAsyncTask(activity,email,mailID,gmDeleteCallback);
        mMailDeleteAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * After a consent screen, RESULT_OK means access was granted and the operation can be started
     * again.
     */
    public boolean requestAuthorizationCallback(int resultCode) {
        return resultCode==Activity.RESULT_OK;
    }

    /**
     * The service is cached in gmailMap and outlives the Activity, so its credential is built from
     * the application context. No token is fetched here; authorization happens on each execute,
     * which is where UserRecoverableAuthIOException surfaces.
     */
    private synchronized Gmail getGmail(Activity activity,String username) {
        // 获取Gmail
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                activity.getApplicationContext(), Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());
        credential.setSelectedAccountName(username);

        HttpTransport transport = AndroidHttp.newCompatibleTransport();
        JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();
        return new Gmail.Builder(
                transport, jsonFactory, credential)
                .setApplicationName("LUM").build();
    }

    /**
     * Turns a full-format message into an entity: subject and sender from the top-level headers,
     * body from the payload. The JSON copy in rawMailBean carries the MIME tree, and message
     * supplies the ID, snippet, internal date and labels.
     */
    private EmailContentEntity parseMail(Message message,RawMailBean rawMailBean,String username) throws Exception{

        String title = null;
        String sendEmailAddress = null;
        String sendName = null;
        String mailTextContent = null;

        PartsBean payloadBean = rawMailBean.getPayload();
        List<PartsBean.HeadersBean> headersBeanList = payloadBean.getHeaders();
        // When a header repeats, the later value wins.
        for(PartsBean.HeadersBean headersBean : headersBeanList) {
            if(TextUtils.equals(headersBean.getName(),"Subject")) {
                title = headersBean.getValue();
            } else if(TextUtils.equals(headersBean.getName(),"From")) {
                String fromString = headersBean.getValue();
                if(fromString.contains("<")) {
                    String[] array = fromString.split("<");
                    sendName = array[0].trim().replace("\"","");
                    sendEmailAddress = array[1].replace(">","");
                } else {
                    sendName = fromString.split("@")[0];
                    sendEmailAddress = fromString;
                }
            }
        }

        // A single-part plain-text or HTML message keeps its text in the payload body; multipart
        // messages are searched by parseMailContent, which prefers HTML.
        if(TextUtils.equals(payloadBean.getMimeType(),"text/plain")&&
                (payloadBean.getParts()==null||payloadBean.getParts().size()<1)) {
            mailTextContent = new String(Base64.decodeBase64(payloadBean.getBody().getData()));
        } else if(TextUtils.equals(payloadBean.getMimeType(),"text/html")) {
            mailTextContent = new String(Base64.decodeBase64(payloadBean.getBody().getData()));
        } else {
            mailTextContent = parseMailContent(payloadBean.getParts());
        }

        // The 0/1 value is 0 when the message still carries the UNREAD label and 1 otherwise;
        // "GMAIL" and username tie the entity to this account.
        return new EmailContentEntity(null,
                message.getId(),null,null,title,message.getSnippet(),sendEmailAddress
                ,mailTextContent,sendName,"GMAIL",username,null,
                message.getInternalDate()
                ,message.getLabelIds().contains("UNREAD")?0:1,false,0L);
    }

    /**
     * Depth-first search for the first text/html part in the tree, falling back to a text/plain
     * part at this level. "unknown" is both the result when neither exists and the marker that a
     * recursive call found nothing. Example: mixed → [alternative → [text/plain, text/html],
     * attachment] recurses into alternative and returns the HTML.
     */
    private String parseMailContent(List<PartsBean> partsBeanList) {
        String htmlContent = "unknown";
        for(PartsBean partsBean : partsBeanList) {
            if(TextUtils.equals(partsBean.getMimeType(),"text/html")) {
                htmlContent = new String(Base64.decodeBase64(partsBean.getBody().getData()));
                return htmlContent;
            } else if(partsBean.getParts()!=null&&partsBean.getParts().size()>0) {
                htmlContent = parseMailContent(partsBean.getParts());
                if(!TextUtils.equals(htmlContent,"unknown")) {
                    return htmlContent;
                }
            }
        }
        // no HTML part: the plain text
        for(PartsBean partsBean : partsBeanList) {
            if(TextUtils.equals(partsBean.getMimeType(),"text/plain")) {
                return new String(Base64.decodeBase64(partsBean.getBody().getData()));
            }
        }
        // Still "unknown" here, because every earlier assignment that found content has already
        // returned.
        return htmlContent;
    }

    /**
     * Wraps the varargs into a new mutable list for the API setters; a null array gives an empty
     * list.
     */
    private synchronized List<String> getListForString(String... string) {
        List<String> list = new ArrayList<>();
        if(string!=null)
        Collections.addAll(list, string);
        return list;
    }

    /**
     * Fetches one page of up to 50 inbox messages. The page token is kept on the account, so each
     * call continues where the last one stopped.
     */
    private class MailGetAsyncTask extends TimeoutAsyncTask<Void, Void, Void> {

        private List<EmailContentEntity> emailContentEntityList;
        private Activity activity;
        private String userName;
        private GMGetCallback gmGetCallback;

        /**
         * Holds any failure from doInBackground; onPostExecute reads it on the main thread to
         * choose among consent, failure and success.
         */
        private Exception exception;

        public MailGetAsyncTask(Activity activity,String userName,GMGetCallback gmGetCallback) {
            this.activity = activity;
            this.userName = userName;
            this.gmGetCallback = gmGetCallback;
        }

        @Override
        protected Void doInBackground(Void... params) {
            L.gi().writeLog("Gmail开始获取邮件 == 账户："+userName);
            DetectionTimeout dt = new DetectionTimeout();
            try {
                //5分钟超时
                dt.detectionTimeout(mHandler,this,1000L*60*5);

                // The same get-or-build-and-store step opens every task, so the first operation on
                // an account builds its service.
                Gmail service = gmailMap.get(userName);
                if(service==null) {
                    service = getGmail(activity,userName);
                    gmailMap.put(userName,service);
                }

                List<Message> messageList = new ArrayList<>();
                {
                    ListMessagesResponse listMessagesResponse = null;
                    // The token is saved before the messages are fetched, so the next call moves
                    // on to the following page even if fetching or parsing this page later fails.
                    MailAccountBean mailAccountBean = AccountManage.getInstance().getAccount(userName);
                    // With no saved token the first page is listed; otherwise the saved one
                    // continues the listing.
                    if(TextUtils.isEmpty(mailAccountBean.getPage())) {
                        listMessagesResponse = service.users().messages().list("me").
                                setLabelIds(getListForString("INBOX")).setMaxResults(50L).execute();
                    } else {
                        listMessagesResponse = service.users().messages().list("me").
                                setLabelIds(getListForString("INBOX")).
                                setMaxResults(50L).
                                setPageToken(mailAccountBean.getPage()).execute();
                    }
                    if(listMessagesResponse!=null) {
                        // An empty page carries no message list
                        if(listMessagesResponse.getMessages()!=null) {
                            messageList.addAll(listMessagesResponse.getMessages());
                        }
                        // On the last page the next token is null, so the stored page becomes
                        // empty and the next call starts again from the first page.
                        mailAccountBean.setPage(listMessagesResponse.getNextPageToken());
                        AccountManage.getInstance().updateAccount(mailAccountBean);
                    }
                }

                emailContentEntityList = new ArrayList<>();
                int totalCount = messageList.size();
                int index = 1;
                // index counts every message whatever its outcome, so the log shows progress as
                // position/total, for example 3/50.
                for (Message message : messageList) {
                    // cancel(true) interrupts the worker thread, and a sleep on an interrupted
                    // thread throws InterruptedException; that exception lands in the outer catch
                    // and ends the loop.
                    Thread.sleep(0);
                    Message messageInfo = null;
                    try {
                        // A failed fetch is caught here so that one message cannot abort the page;
                        // messageInfo stays null and the message is only logged.
                        messageInfo = service.users().messages().get("me", message.getId()).
                                setFormat("full").execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Messages already stored for this account are skipped, so the callback
                    // receives only new ones.
                    if (messageInfo != null) {
                        //判断表中是否存在此信件，没有添加
                        if (!EmailDataHelp.getInstance().checkLoadedMessageExist(messageInfo.getId(), userName)) {
                            //有新信件
                            try {
                                Gson gson = new Gson();
                                // The API model's toString yields its JSON, which Gson maps onto
                                // RawMailBean to reach the payload headers and parts.
                                RawMailBean rawMailBean = gson.fromJson(messageInfo.toString(), RawMailBean.class);
                                emailContentEntityList.add(parseMail(messageInfo, rawMailBean, userName));
                                // A parse failure drops only this message; the catch below logs it
                                // and the loop continues.
                                L.gi().writeLog(userName + " == get gmail 进度：" + (index++) + "/" + totalCount + " == 有新邮件：" + messageInfo.getSnippet());
                            } catch (Exception e) {
                                e.printStackTrace();
                                L.gi().writeLog(userName + " == get gmail 进度：" + (index++) + "/" + totalCount + " == 此封解析失败");
                            }
                        } else {
                            //不是新信件
                            L.gi().writeLog(userName + " == get gmail 进度：" + (index++) + "/" + totalCount + " == 不是新邮件：" + messageInfo.getSnippet());
                        }
                    } else {
                        //此封信件获取失败
                        L.gi().writeLog(userName  + " == get gmail 进度：" + (index++) + "/" + totalCount + " == 此封获取失败");
                    }
                }
                // Every exit of doInBackground ends the timeout detection, on success here and in
                // the catch below.
                dt.detectionEnd();
            } catch (Exception e) {
                e.printStackTrace();
                exception = e;
                dt.detectionEnd();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);
            // With no callback nothing happens, not even the consent screen.
            if(gmGetCallback!=null) {
                if (exception != null) {
                    // The consent intent replaces the callback here; the Activity sees the outcome
                    // under REQUEST_AUTHORIZATION_GET_MAIL.
                    if (exception instanceof UserRecoverableAuthIOException) {
                        L.gi().writeLog("Gmail结束获取邮件 == 账户："+userName+" == onPostExecute() == UserRecoverableAuthIOException");
                        UserRecoverableAuthIOException e = (UserRecoverableAuthIOException) exception;
                        activity.startActivityForResult(e.getIntent(), REQUEST_AUTHORIZATION_GET_MAIL);
                    } else {
                        L.gi().writeLog("Gmail结束获取邮件 == 账户："+userName+" == onPostExecute() == onFailure()");
                        gmGetCallback.onFailure(exception);
                    }
                } else {
                    L.gi().writeLog("Gmail结束获取邮件 == 账户："+userName+" == onPostExecute() == onSuccess()");
                    gmGetCallback.onSuccess(emailContentEntityList);
                }
            }
        }

        /**
         * The list is created just after the page listing, so once that point is reached a timeout
         * reports the messages parsed so far as a success; before it, a TimeoutException is
         * reported.
         */
        @Override
        public void taskTimeout() {
            super.taskTimeout();
            if(gmGetCallback!=null) {
                if(emailContentEntityList==null) {
                    L.gi().writeLog("Gmail结束获取邮件 == 账户："+userName+" == taskTimeout() == onFailure()");
                    gmGetCallback.onFailure(new TimeoutException("Timeout, Please try again"));
                } else {
                    L.gi().writeLog("Gmail结束获取邮件 == 账户："+userName+" == taskTimeout() == onSuccess()");
                    gmGetCallback.onSuccess(emailContentEntityList);
                }
            }
        }
    }

    /**
     * Flips one message's read state through the UNREAD label within a 20000 ms (20 s) limit.
     */
    private class MailModifySeenAsyncTask extends TimeoutAsyncTask<Void, Void, Boolean> {

        private Activity activity;
        private String userName;
        private String mailId;
        private boolean isSeen;
        private GMModifyCallback gmModifyCallback;

        private Exception exception;

        public MailModifySeenAsyncTask(Activity activity,String userName,String mailId,boolean isSeen,GMModifyCallback gmModifyCallback) {
            this.activity = activity;
            this.userName = userName;
            this.mailId = mailId;
            this.isSeen = isSeen;
            this.gmModifyCallback = gmModifyCallback;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            DetectionTimeout dt = new DetectionTimeout();
            try {
                dt.detectionTimeout(mHandler,this,20000);

                Gmail service = gmailMap.get(userName);
                if(service==null) {
                    service = getGmail(activity,userName);
                    gmailMap.put(userName,service);
                }

                // Marking as seen removes UNREAD and marking as unseen adds it; the request
                // touches no other label.
                ModifyMessageRequest mods = new ModifyMessageRequest();
                if(isSeen) {
                    mods = mods.setRemoveLabelIds(getListForString("UNREAD"));
                } else {
                    mods = mods.setAddLabelIds(getListForString("UNREAD"));
                }
                // Any API error, including an auth error, lands in the catch and returns false
                // with the exception kept.
                service.users().messages().modify(userName,mailId,mods).execute();
                dt.detectionEnd();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                exception = e;
                dt.detectionEnd();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if(gmModifyCallback!=null) {
                if (exception != null) {
                    if (exception instanceof UserRecoverableAuthIOException) {
                        UserRecoverableAuthIOException e = (UserRecoverableAuthIOException) exception;
                        activity.startActivityForResult(e.getIntent(), REQUEST_AUTHORIZATION_MODIFYSEEN);
                    } else {
                        gmModifyCallback.onFailure(exception);
                    }
                } else {
                    // Reached only when no exception was kept, so aBoolean is true here.
                    gmModifyCallback.onSuccess(aBoolean);
                }
            }
        }

        @Override
        public void taskTimeout() {
            super.taskTimeout();
            if(gmModifyCallback!=null) {
                gmModifyCallback.onFailure(new TimeoutException("Timeout, Please try again"));
            }
        }
    }

    /**
     * Moves a list of messages between the inbox and a given label, one modify call per message,
     * within a 20000 ms limit.
     */
    private class MailModifyBelongLabelAsyncTask extends TimeoutAsyncTask<Void, Void, Boolean> {

        private Activity activity;
        private String userName;
        private List<String> mailIds;
        private String labelId;
        private int operationType;
        private GMModifyCallback gmModifyCallback;

        private Exception exception;

        public MailModifyBelongLabelAsyncTask(Activity activity,String userName,List<String> mailIds,String labelId,int operationType,GMModifyCallback gmModifyCallback) {
            this.activity = activity;
            this.userName = userName;
            this.mailIds = mailIds;
            this.labelId = labelId;
            this.operationType = operationType;
            this.gmModifyCallback = gmModifyCallback;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            DetectionTimeout dt = new DetectionTimeout();
            try {
                dt.detectionTimeout(mHandler,this,20000);

                Gmail service = gmailMap.get(userName);
                if(service==null) {
                    service = getGmail(activity,userName);
                    gmailMap.put(userName,service);
                }

                ModifyMessageRequest mods = new ModifyMessageRequest();
                // TOINBOX adds INBOX and removes labelId; TO$LUM does the reverse. Any other value
                // leaves both lists unset.
                switch (operationType) {
                    case OPERATION_TYPE_TOINBOX:
                        mods = mods.setAddLabelIds(getListForString("INBOX"));
                        mods = mods.setRemoveLabelIds(getListForString(labelId));
                        break;
                    case OPERATION_TYPE_TO$LUM:
                        mods = mods.setAddLabelIds(getListForString(labelId));
                        mods = mods.setRemoveLabelIds(getListForString("INBOX"));
                        break;
                }
                // The same request goes to each ID in order; an error stops the loop, leaving
                // earlier messages changed. An empty list returns true without any call.
                for(String mailId : mailIds) {
                    service.users().messages().modify(userName,mailId,mods).execute();
                }
                dt.detectionEnd();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                exception = e;
                dt.detectionEnd();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if(gmModifyCallback!=null) {
                if (exception != null) {
                    if (exception instanceof UserRecoverableAuthIOException) {
                        UserRecoverableAuthIOException e = (UserRecoverableAuthIOException) exception;
                        activity.startActivityForResult(e.getIntent(), REQUEST_AUTHORIZATION_MODIFYBELONGLABEL);
                    } else {
                        gmModifyCallback.onFailure(exception);
                    }
                } else {
                    gmModifyCallback.onSuccess(aBoolean);
                }
            }
        }

        @Override
        public void taskTimeout() {
            super.taskTimeout();
            if(gmModifyCallback!=null) {
                gmModifyCallback.onFailure(new TimeoutException("Timeout, Please try again"));
            }
        }
    }

    private class MailGetLabelAsyncTask extends TimeoutAsyncTask<Void, Void, String> {

        private Activity activity;
        private String userName;
        private GMLabelCallback gmLabelCallback;

        private Exception exception;

        public MailGetLabelAsyncTask(Activity activity,String userName,GMLabelCallback gmLabelCallback) {
            this.activity = activity;
            this.userName = userName;
            this.gmLabelCallback = gmLabelCallback;
        }

        @Override
        protected String doInBackground(Void... params) {
            DetectionTimeout dt = new DetectionTimeout();
            try {
                dt.detectionTimeout(mHandler,this,60000);

                Gmail service = gmailMap.get(userName);
                if(service==null) {
                    service = getGmail(activity,userName);
                    gmailMap.put(userName,service);
                }

                String labelID = null;
                // When the label had to be created, the next pass lists the labels again and picks
                // up its ID from there.
                while(TextUtils.isEmpty(labelID)) {
                    ListLabelsResponse listResponse = service.users().labels().list("me").execute();
                    // Names are compared exactly; if several labels match, the last one listed
                    // wins.
                    for (Label label : listResponse.getLabels()) {
                        if (TextUtils.equals(label.getName(), "@LUM")) {
                            labelID = label.getId();
                        }
                    }
                    // Creation is reached only when no label with that name was listed.
                    if (TextUtils.isEmpty(labelID)) {
                        Label label = new Label().setName("@LUM")
                        .setLabelListVisibility("labelShow")
                        .setMessageListVisibility("show");
                        service.users().labels().create("me", label).execute();
                    }
                }
                dt.detectionEnd();
                return labelID;
            } catch (Exception e) {
                e.printStackTrace();
                exception = e;
                dt.detectionEnd();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String labelID) {
            super.onPostExecute(labelID);
            if(gmLabelCallback!=null) {
                if (exception != null) {
                    if (exception instanceof UserRecoverableAuthIOException) {
                        UserRecoverableAuthIOException e = (UserRecoverableAuthIOException) exception;
                        activity.startActivityForResult(e.getIntent(), REQUEST_AUTHORIZATION_GET_LABEL);
                    } else {
                        gmLabelCallback.onFailure(exception);
                    }
                } else {
                    gmLabelCallback.onSuccess(labelID);
                }
            }
        }

        @Override
        public void taskTimeout() {
            super.taskTimeout();
            if(gmLabelCallback!=null) {
                gmLabelCallback.onFailure(new TimeoutException("Timeout, Please try again"));
            }
        }
    }

    /**
     * Builds an HTML MIME message with JavaMail and sends it through the API, trying up to three
     * times within a 180000 ms (three-minute) limit.
     */
    private class MailSendAsyncTask extends TimeoutAsyncTask<Void, Void, Boolean> {

        private Activity activity;
        private SendDataBean sendDataBean;
        private SendMailUtils.SendCallback sendCallback;

        private Exception exception;

        public MailSendAsyncTask(Activity activity, SendDataBean sendDataBean, SendMailUtils.SendCallback sendCallback) {
            this.activity = activity;
            this.sendDataBean = sendDataBean;
            this.sendCallback = sendCallback;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            DetectionTimeout dt = new DetectionTimeout();
            try {
                dt.detectionTimeout(mHandler,this,1000L*60*3);

                Gmail service = gmailMap.get(sendDataBean.getUsername());
                if(service==null) {
                    service = getGmail(activity,sendDataBean.getUsername());
                    gmailMap.put(sendDataBean.getUsername(),service);
                }

                // Only serves to build the MIME message; the transfer goes through the Gmail API,
                // not JavaMail.
                Session session = Session.getDefaultInstance(new Properties(), null);
                MimeMessage message = new MimeMessage(session);

                message.setFrom(new InternetAddress(sendDataBean.getUsername()));
                // The recipients are joined into one comma-separated string so that
                // InternetAddress.parse can split them into addresses.
                message.addRecipients(javax.mail.Message.RecipientType.TO,
                        InternetAddress.parse(TextUtils.join(",",sendDataBean.getTo())));
                message.setSubject(sendDataBean.getSubject());
                // The body is sent as UTF-8 HTML; no plain-text alternative is added.
                message.setContent((sendDataBean.getContent()), "text/html;charset=utf-8");

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                message.writeTo(baos);
                // The API takes the raw RFC 822 bytes in URL-safe Base64 in the raw field.
                String encodedEmail = Base64.encodeBase64URLSafeString(baos.toByteArray());
                com.google.api.services.gmail.model.Message returnMsg = new com.google.api.services.gmail.model.Message();
                returnMsg.setRaw(encodedEmail);

                // Up to three send attempts
                for(int i=0;i<3;i++) {
                    try {
                        service.users().messages().send(sendDataBean.getUsername(), returnMsg).execute();
                        // A success after failed tries clears the error kept from the earlier try,
                        // so onPostExecute reports success with no message.
                        exception = null;
                        dt.detectionEnd();
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        exception = e;
                        L.gi().writeLog(i+" == gmail 发送邮件失败 == "+new Gson().toJson(sendDataBean));
                    }
                }
                // Reached after all three tries fail; exception then holds the last error.
                dt.detectionEnd();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                exception = e;
                dt.detectionEnd();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if(sendCallback!=null) {
                if(exception!=null) {
                    if (exception instanceof UserRecoverableAuthIOException) {
                        UserRecoverableAuthIOException e = (UserRecoverableAuthIOException) exception;
                        activity.startActivityForResult(e.getIntent(), REQUEST_AUTHORIZATION_SENDMAIL);
                    } else {
                        // A failure passes false together with the exception's message; with no
                        // error, success passes true and null.
                        sendCallback.onSendState(aBoolean,exception.getMessage());
                    }
                } else {
                    sendCallback.onSendState(aBoolean,null);
                }
            }
        }

        @Override
        public void taskTimeout() {
            super.taskTimeout();
            if(sendCallback!=null) {
                sendCallback.onSendState(false,"Timeout, Please try again");
            }
        }
    }

    /**
     * Moves one message to the trash within a 20000 ms limit; the result is signalled only through
     * exception.
     */
    private class MailDeleteAsyncTask extends TimeoutAsyncTask<Void, Void, Void> {

        private Activity activity;
        private String userName;
        private String mailId;
        private GMDeleteCallback gmDeleteCallback;

        private Exception exception;


        public MailDeleteAsyncTask(Activity activity,String userName,String mailId,GMDeleteCallback gmDeleteCallback) {
            this.activity = activity;
            this.userName = userName;
            this.mailId = mailId;
            this.gmDeleteCallback = gmDeleteCallback;
        }

        @Override
        protected Void doInBackground(Void... params) {
            DetectionTimeout dt = new DetectionTimeout();
            try {
                dt.detectionTimeout(mHandler,this,20000);

                Gmail service = gmailMap.get(userName);
                if(service==null) {
                    service = getGmail(activity,userName);
                    gmailMap.put(userName,service);
                }

                // Trash moves the message into the trash label; it is not a permanent delete.
                service.users().messages().trash(userName,mailId).execute();
            } catch (Exception e) {
                e.printStackTrace();
                exception = e;
            }
            // Runs after both success and failure, so detection ends on every path of this task.
            dt.detectionEnd();
            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);
            if(gmDeleteCallback!=null) {
                // No kept exception means success: true and null. An auth error opens the consent
                // screen instead, and other errors pass false with the cause.
                if(exception==null) {
                    gmDeleteCallback.onDeleteState(true,null);
                } else {
                    if (exception instanceof UserRecoverableAuthIOException) {
                        UserRecoverableAuthIOException e = (UserRecoverableAuthIOException) exception;
                        activity.startActivityForResult(e.getIntent(), REQUEST_AUTHORIZATION_DELETE);
                    } else {
                        gmDeleteCallback.onDeleteState(false,exception);
                    }
                }
            }
        }

        @Override
        public void taskTimeout() {
            super.taskTimeout();
            if(gmDeleteCallback!=null) {
                gmDeleteCallback.onDeleteState(false,new TimeoutException("Timeout, Please try again"));
            }
        }
    }

    /**
     * onSuccess may receive an empty list when the page held no new messages. After a timeout it
     * may receive only the messages parsed so far.
     */
    public interface GMGetCallback {
        void onSuccess(List<EmailContentEntity> emailContentEntityList);
        void onFailure(Exception exception);
    }

    /**
     * In the shown tasks onSuccess is only ever called with true; failures and timeouts go to
     * onFailure.
     */
    public interface GMModifyCallback {
        void onSuccess(boolean isModify);
        void onFailure(Exception exception);
    }

    public interface GMLabelCallback {
        void onSuccess(String labelID);
        void onFailure(Exception exception);
    }

    /**
     * state is true with a null exception on success, or false with the cause or a
     * TimeoutException on failure.
     */
    public interface GMDeleteCallback {
        void onDeleteState(boolean state, Exception exception);
    }
}

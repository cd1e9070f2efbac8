/*
 * Connects the app to an Outlook mailbox through MSAL sign-in and Microsoft Graph calls made with
 * the Retrofit CommonService. Interactive login yields a token that loginInfo turns into an
 * OutLookLoginResponse, while refreshToken silently renews the token stored on the matching
 * MailAccountBean in AccountManage before it expires. Mailbox calls read that stored token, wrap
 * it with getToken, run the request on an io thread and report on the main thread through the
 * caller's Consumer or SendCallback. Fetched messages are mapped to EmailContentEntity and
 * filtered against stored ones, with the paging offset kept both in the static Cache.SKIP and on
 * the account. Most methods also set the shared static Cache.OUTLOOK_USERNAME before calling out.
 */
package com.cydarix.loveurmail.mailbox.outlook.outlook;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.DataHelper;
import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.L;
import com.cydarix.loveurmail.app.utils.SendMailUtils;
import com.cydarix.loveurmail.common.Cache;
import com.cydarix.loveurmail.mailbox.gmail.GmailUtils;
import com.cydarix.loveurmail.mailbox.javamail.SendDataBean;
import com.cydarix.loveurmail.model.api.service.CommonService;
import com.cydarix.loveurmail.model.entity.BaseOutLook;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.entity.request.outlook.DestinationIdRequest;
import com.cydarix.loveurmail.model.entity.request.outlook.DisNameRequest;
import com.cydarix.loveurmail.model.entity.request.outlook.EmailAddressInfoRequest;
import com.cydarix.loveurmail.model.entity.request.outlook.EmailAddressRequest;
import com.cydarix.loveurmail.model.entity.request.outlook.ForwardRequest;
import com.cydarix.loveurmail.model.entity.request.outlook.IsReadRequest;
import com.cydarix.loveurmail.model.entity.request.outlook.MessageInfoRequest;
import com.cydarix.loveurmail.model.entity.request.outlook.SendMessageRequest;
import com.cydarix.loveurmail.model.entity.response.outlook.BodyInfo;
import com.cydarix.loveurmail.model.entity.response.outlook.CreateFolderResponse;
import com.cydarix.loveurmail.model.entity.response.outlook.EmailAddressInfo;
import com.cydarix.loveurmail.model.entity.response.outlook.EmailAddressRoot;
import com.cydarix.loveurmail.model.entity.response.outlook.FolderResponse;
import com.cydarix.loveurmail.model.entity.response.outlook.MessageInfo;
import com.cydarix.loveurmail.model.entity.response.outlook.MoveMessageResponse;
import com.cydarix.loveurmail.model.entity.response.outlook.OutLookLoginResponse;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.AuthenticationResult;
import com.microsoft.identity.client.MsalClientException;
import com.microsoft.identity.client.MsalException;
import com.microsoft.identity.client.MsalServiceException;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.User;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.ResponseBody;

public class OutLookUtils {
    /**
     * Activity handed to MSAL for the interactive sign-in screen and used as the context for the
     * shared-preference write after login.
     */
    private Activity mContext;
    private List<MessageInfo> messageInfoList;
    CommonService mCommonService;
    LoveURMailApplication mApplication;
    private List<FolderResponse> mFolderResponseList;
    private String token;
    /* Azure AD Variables */
    private AuthenticationResult authResult;
    /**
     * MSAL client built in the constructor; it holds the cached signed-in users that refreshToken
     * and onSignOutClicked search by displayable id.
     */
    private PublicClientApplication sampleApp;
    /**
     * Last profile returned by loginInfo, kept here as well as being passed to the caller.
     */
    private OutLookLoginResponse outLookLoginResponses;
    /**
     * Retry counter shared by getMessage, getMessageMore and the silent-refresh callback. Each
     * failed fetch bumps it before retrying, and a success resets it to 0, so overlapping fetches
     * draw on the same budget of 3 retries.
     */
    private int autoRefreshNum = 0;
    /**
     * Most recent move task; getMoveMessageList cancels it before starting another, so only one
     * batch move is current at a time.
     */
    private MoveMessageTask moveMessageTask;

    /**
     * Creates the client lazily when missing; because the constructor already builds one, this
     * normally returns that same instance.
     */
    public PublicClientApplication getSampleApp() {
        if (sampleApp == null)
            sampleApp = new PublicClientApplication(mContext, "YOUR_MSAL_CLIENT_ID");
        return sampleApp;
    }

    /**
     * Resolves the Retrofit Graph service from the app's repository manager and builds the MSAL
     * client straight away, so outlookLogin and refreshToken can be called right after
     * construction.
     */
    public OutLookUtils(Activity mContext) {
        this.mContext = mContext;
        mCommonService = LoveURMailApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(CommonService.class);
        sampleApp = new PublicClientApplication(mContext, "YOUR_MSAL_CLIENT_ID");
    }

    /**
     * Permissions asked for on every interactive and silent token request: reading the user
     * profile and reading and writing mail on Microsoft Graph. Silent renewal asks for the same
     * set, so a refreshed token keeps both.
     */
    static final String[] SCOPES = {"https://graph.microsoft.com/User.Read",
            "https://graph.microsoft.com/Mail.ReadWrite"};
    /**
     * Passed as the content type value to the folder, read-state, move, forward and send calls.
     */
    String CONTENT_TYPE = "application/json";

    /**
     * 登录OutLook账号  获取token
     *
     * @param onNext
     */
    public void outlookLogin(Consumer<OutLookLoginResponse> onNext) {
        // Starts MSAL's interactive flow on mContext. The result lands in
        // getAuthInteractiveCallback, which on success chains to loginInfo, so onNext fires only
        // after both the token and the profile have arrived; failure and cancellation never call
        // onNext.
        sampleApp.acquireToken(mContext, SCOPES, getAuthInteractiveCallback(onNext));
    }

    /**
     * 自动刷新token
     *
     * @param emailName
     * @param onNext
     * @param isRefresh true:强制刷新一次isRefresh
     */
    public void refreshToken(String emailName, Consumer<Boolean> onNext, boolean isRefresh) {
        // A blank name or an unknown account returns without calling onNext, so a caller waiting
        // on it gets no answer in these two cases.
        if (TextUtils.isEmpty(emailName)) {
            return;
        }
        if (AccountManage.getInstance().getAccount(emailName) == null) {
            return;
        }
        // Epoch milliseconds, as the refresh callback writes it from getExpiresOn().getTime().
        long expiresTime = AccountManage.getInstance().getAccount(emailName).getExpiresOn();
        // A forced refresh skips the expiry check and always asks MSAL for a new token silently.
        if (isRefresh) {
            try {
                boolean found = false;
                // Each cached MSAL user whose displayable id equals emailName gets a silent token
                // request, and its MSAL callback is what later calls onNext. Users that don't
                // match only add a log line.
                List<User> users = sampleApp.getUsers();
                if (users != null) {
                    for (int i = 0; i < users.size(); i++) {
                        if (users.get(i).getDisplayableId().equals(emailName)) {
                            found = true;
                            sampleApp.acquireTokenSilentAsync(SCOPES, users.get(i),
                                    getAuthRefreshInteractiveCallback(users.get(i), onNext));
                        } else {
                            L.gi().writeLog("emailName: " + emailName + " 刷新失败或者不是outlook邮箱");
                        }
                    }
                }
                // No matching cached user means no silent request was made, so false is emitted
                // here to keep the caller from waiting forever.
                if (!found) {
                    Observable.just(false).subscribe(onNext);
                }
            } catch (MsalClientException e) {
                // Reading the MSAL user cache failed; the error is logged and reported as false
                // instead of being thrown to the caller.
                L.gi().writeLog("Outlook MSAL Exception Generated while getting users: " + e.toString());
                Observable.just(false).subscribe(onNext);

            } catch (IndexOutOfBoundsException e) {
                L.gi().writeLog("Outlook User at this position does not exist: " + e.toString());
                Observable.just(false).subscribe(onNext);
            }
        } else {
            // Renews only when less than a minute remains. With expiresOn 30,000 ms ahead, 30,000
            // < 60,000 triggers a silent refresh; with five minutes left (300,000 ms) it skips to
            // reporting true. An already expired token gives a negative difference and is
            // refreshed as well.
            if (expiresTime - System.currentTimeMillis() < 60000) {
                try {
                    boolean found = false;
                    List<User> users = sampleApp.getUsers();
                    if (users != null) {
                        for (int i = 0; i < users.size(); i++) {
                            if (users.get(i).getDisplayableId().equals(emailName)) {
                                found = true;
                                sampleApp.acquireTokenSilentAsync(SCOPES, users.get(i),
                                        getAuthRefreshInteractiveCallback(users.get(i), onNext));
                            } else {
                                L.gi().writeLog("emailName: " + emailName + " 刷新失败或者不是outlook邮箱");
                            }
                        }
                    }
                    if (!found) {
                        Observable.just(false).subscribe(onNext);
                    }
                } catch (MsalClientException e) {
                    L.gi().writeLog("Outlook MSAL Exception Generated while getting users: " + e.toString());
                    Observable.just(false).subscribe(onNext);
                } catch (IndexOutOfBoundsException e) {
                    L.gi().writeLog("Outlook User at this position does not exist: " + e.toString());
                    Observable.just(false).subscribe(onNext);
                }
            } else {
                // At least a minute of validity is left, so the stored token is reported usable
                // without contacting MSAL.
                Observable.just(true).subscribe(onNext);
            }
        }
    }

    /**
     * outlook 最后一次邮件
     *
     * @param userName
     * @param onNext
     */
    public void getMessage(String userName, Consumer<List<EmailContentEntity>> onNext, Consumer<Throwable> onError) {
        // Sets the shared static username and loads the saved paging offset into Cache.SKIP; a
        // missing page becomes an empty string.
        Cache.OUTLOOK_USERNAME = userName;
        Cache.SKIP = AccountManage.getInstance().getAccount(userName).getPage();
        if (TextUtils.isEmpty(Cache.SKIP)) Cache.SKIP = "";
        // Calls the Graph service with 100 and no skip value, so this always reads from the first
        // page; only getMessageMore sends Cache.SKIP.
        mCommonService.getOutLookMessageMore(getToken(AccountManage.getInstance().getAccount(userName).getToken()), 100)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Empty hook. The io scheduler, being the subscribeOn nearest the source,
                    // decides where the request runs, and observeOn delivers results and errors on
                    // the main thread.
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                    }
                })
                .subscribe(new Consumer<BaseOutLook<List<MessageInfo>>>() {
                    @Override
                    public void accept(BaseOutLook<List<MessageInfo>> baseOutLook) throws Exception {
                        // A successful page resets the shared retry counter.
                        autoRefreshNum = 0;
                        List<EmailContentEntity> entities = new ArrayList<>();
                        // The next link carries the offset of the following page; when it is
                        // absent the last page was reached and SKIP is cleared to an empty string.
                        if (baseOutLook.getOdataNextLink() != null) {
                            Cache.SKIP = getParseSkip(baseOutLook.getOdataNextLink());
                        } else {
                            Cache.SKIP = "";
                        }

                        // Messages already stored for this account, checked by email id, are
                        // dropped, so onNext receives only new ones and may receive an empty list.
                        for (int i = 0; i < baseOutLook.getValue().size(); i++) {
                            EmailContentEntity emailContentEntity = getEmailContentEntity(userName, baseOutLook.getValue().get(i));
                            if (!EmailDataHelp.getInstance().checkLoadedMessageExist(emailContentEntity.getEmailId(), userName)) {
                                entities.add(emailContentEntity);
                                L.gi().writeLog("Outlook == 新邮件 == 第" + (i + 1) + "封邮件：" + emailContentEntity.getSubject());
                            } else {
                                L.gi().writeLog("Outlook == 旧邮件 == 第" + (i + 1) + "封邮件：" + emailContentEntity.getSubject());
                            }
                        }
                        // Delivered synchronously through a one-shot Observable; afterwards the
                        // offset parsed from the next link is saved as the account's page so a
                        // later getMessageMore resumes there.
                        Observable.just(entities).subscribe(onNext);
                        MailAccountBean mailAccountBean = AccountManage.getInstance().getAccount(userName);
                        // String.valueOf keeps the stored page a string; an empty value means
                        // there is no further page to load.
                        mailAccountBean.setPage(String.valueOf(Cache.SKIP));
                        AccountManage.getInstance().updateAccount(mailAccountBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logs, then retries after 3 seconds. Starting from 0 the call is repeated
                        // three times (counter 1, 2, 3); the fourth failure finds 3, resets it to
                        // 0 and hands the throwable to onError, so the caller sees one error after
                        // four attempts.
                        L.gi().writeLog(throwable.getMessage());
                        LoveURMailApplication.getInstance().getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (autoRefreshNum < 3) {
                                    autoRefreshNum++;
                                    getMessage(userName, onNext, onError);
                                } else {
                                    autoRefreshNum = 0;
                                    Observable.just(throwable).subscribe(onError);
                                }
                            }
                        }, 3000);

                    }
                });
    }


    /**
     * outlook 下一页邮件邮件
     *
     * @param userName
     * @param onNext
     */
    public void getMessageMore(String userName, Consumer<List<EmailContentEntity>> onNext, Consumer<Throwable> onError) {
        // Same flow as getMessage, except the saved offset is sent as the skip parameter so
        // loading continues where the previous page ended.
        Cache.OUTLOOK_USERNAME = userName;
        Cache.SKIP = AccountManage.getInstance().getAccount(userName).getPage();
        if (TextUtils.isEmpty(Cache.SKIP)) Cache.SKIP = "";
        mCommonService.getOutLookMessageMorePage(getToken(AccountManage.getInstance().getAccount(userName).getToken()), 100, Cache.SKIP)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                    }
                })
                .subscribe(new Consumer<BaseOutLook<List<MessageInfo>>>() {
                    @Override
                    public void accept(BaseOutLook<List<MessageInfo>> baseOutLook) throws Exception {
                        // Same handling as getMessage: reset retries, update SKIP from the next
                        // link, drop already stored messages, emit, then persist the offset.
                        autoRefreshNum = 0;
                        List<EmailContentEntity> entities = new ArrayList<>();
                        if (baseOutLook.getOdataNextLink() != null) {
                            Cache.SKIP = getParseSkip(baseOutLook.getOdataNextLink());
                        } else {
                            Cache.SKIP = "";
                        }

                        for (int i = 0; i < baseOutLook.getValue().size(); i++) {
                            EmailContentEntity emailContentEntity = getEmailContentEntity(userName, baseOutLook.getValue().get(i));
                            if (!EmailDataHelp.getInstance().checkLoadedMessageExist(emailContentEntity.getEmailId(), userName)) {
                                entities.add(emailContentEntity);
                                L.gi().writeLog("Outlook == 新邮件 == 第" + (i + 1) + "封邮件：" + emailContentEntity.getSubject());
                            } else {
                                L.gi().writeLog("Outlook == 旧邮件 == 第" + (i + 1) + "封邮件：" + emailContentEntity.getSubject());
                            }
                        }
                        Observable.just(entities).subscribe(onNext);
                        MailAccountBean mailAccountBean = AccountManage.getInstance().getAccount(userName);
                        mailAccountBean.setPage(String.valueOf(Cache.SKIP));
                        AccountManage.getInstance().updateAccount(mailAccountBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Same 3-second retry as getMessage, without logging the message. The
                        // counter is shared, so failures here after failures in getMessage leave
                        // fewer retries.
                        LoveURMailApplication.getInstance().getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (autoRefreshNum < 3) {
                                    autoRefreshNum++;
                                    getMessageMore(userName, onNext, onError);
                                } else {
                                    autoRefreshNum = 0;
                                    Observable.just(throwable).subscribe(onError);
                                }
                            }
                        }, 3000);

                    }
                });
    }

    public void getFolderInfo(String userName, Consumer<String> onNext, Consumer<Throwable> onError) {
        Cache.OUTLOOK_USERNAME = userName;
        mCommonService.getOutLookFolderInfo(getToken(AccountManage.getInstance().getAccount(userName).getToken()), CONTENT_TYPE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                    }
                })
                .subscribe(new Consumer<BaseOutLook<List<FolderResponse>>>() {
                    @Override
                    public void accept(BaseOutLook<List<FolderResponse>> folderResponseBaseOutLook) throws Exception {
                        // An empty id from getFolderId means no folder is named exactly @LUM, so
                        // one is created and getCreateFolder emits the combined string instead. If
                        // no inbox was found, its part is empty and the string starts with &&&.
                        if (TextUtils.isEmpty(getFolderId(folderResponseBaseOutLook))) {
                            getCreateFolder(userName, "@LUM", getInboxFolderId(folderResponseBaseOutLook), onNext, onError);
                        } else
                            Observable.just(getInboxFolderId(folderResponseBaseOutLook) + "&&&" + getFolderId(folderResponseBaseOutLook)).subscribe(onNext);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Listing errors are forwarded once, with no retry.
                        Observable.just(throwable).subscribe(onError);
                    }
                });

    }

    /**
     * 创建文件夹
     *
     * @param userName
     * @param createName
     * @param onNext
     * @param onError
     */
    public void getCreateFolder(String userName, String createName, String inboxId, Consumer<String> onNext, Consumer<Throwable> onError) {
        // Creates a folder with the given display name and emits inboxId&&&newFolderId, the same
        // shape getFolderInfo emits when the folder already exists.
        Cache.OUTLOOK_USERNAME = userName;
        DisNameRequest disNameRequest = new DisNameRequest();
        disNameRequest.setDisplayName(createName);
        mCommonService.getCreateFolder(getToken(AccountManage.getInstance().getAccount(userName).getToken()), CONTENT_TYPE, disNameRequest)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                    }
                })
                .subscribe(new Consumer<CreateFolderResponse>() {
                    @Override
                    public void accept(CreateFolderResponse createFolderResponse) throws Exception {
                        Observable.just(inboxId + "&&&" + createFolderResponse.getId()).subscribe(onNext);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Observable.just(throwable).subscribe(onError);
                    }
                });
    }


    /**
     * 移动邮件
     *
     * @param userName            用户名
     * @param emailContentEntitys 邮件信息
     * @param destinationId       10041inbox  10042@lum
     * @param onNext
     * @param onError
     */
    public void getMoveMessageList(String userName, List<EmailContentEntity> emailContentEntitys, int destinationId, Consumer<Boolean> onNext, Consumer<Throwable> onError, String mLumFolderID, String inboxID) {
        // Moves run in a background task and any previous one is cancelled first. An AsyncTask
        // cancelled before it finishes gets onCancelled instead of onPostExecute, so the older
        // batch then calls neither onNext nor onError.
        Cache.OUTLOOK_USERNAME = userName;
        if (moveMessageTask != null) {
            moveMessageTask.cancel(true);
        }
        moveMessageTask = new MoveMessageTask(userName, emailContentEntitys, destinationId, mCommonService, onNext, onError, mLumFolderID, inboxID);
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queueing
        // on the serial default executor.
        moveMessageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * 邮件已读/未读
     *
     * @param userName
     */

    public void isRead(String userName, String isReadId, boolean isRead, Consumer<Boolean> onNext) {
        // Sets the message's read flag. The outcome always comes back through onNext as true or
        // false; the throwable itself is discarded.
        Cache.OUTLOOK_USERNAME = userName;
        IsReadRequest isReadRequest = new IsReadRequest();
        isReadRequest.setRead(isRead);
        mCommonService.isRead(getToken(AccountManage.getInstance().getAccount(userName).getToken()), CONTENT_TYPE, isReadId, isReadRequest)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                    }
                })
                .subscribe(new Consumer<BaseOutLook>() {
                    @Override
                    public void accept(BaseOutLook baseOutLook) throws Exception {
                        Observable.just(true).subscribe(onNext);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Observable.just(false).subscribe(onNext);
                    }
                });
    }


    /**
     * 删除邮件
     *
     * @param userName
     * @param deleteId
     * @param onNext
     */
    public void deleteMail(String userName, String deleteId, Consumer<Boolean> onNext) {
        Cache.OUTLOOK_USERNAME = userName;
        // Deleting is a move into the DeletedItems folder, not a permanent removal; success and
        // failure are both reported through onNext as true or false.
        DestinationIdRequest destinationIdRequest = new DestinationIdRequest("DeletedItems");
        mCommonService.getMoveMessage(getToken(AccountManage.getInstance().getAccount(userName).getToken()), CONTENT_TYPE, deleteId, destinationIdRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(moveMessageResponse -> {
                            Observable.just(true).subscribe(onNext);
                        }
                        , throwable -> {
                            Observable.just(false).subscribe(onNext);
                        });
    }

    /**
     * Forwards the stored message to every address in sendDataBean.getTo() with an empty comment,
     * using the token of the account the message was received on.
     */
    public void forward(EmailContentEntity emailContentEntity, SendDataBean sendDataBean, SendMailUtils.SendCallback callback) {
        ForwardRequest forwardRequest = new ForwardRequest();
        forwardRequest.setComment("");
        List<EmailAddressRoot> emailAddressRequests = new ArrayList<>();
        // Each recipient's display name is set to the address itself, since the send data holds
        // only addresses.
        for (int i = 0; i < sendDataBean.getTo().size(); i++) {
            EmailAddressRoot emailAddressRequest = new EmailAddressRoot();
            EmailAddressInfo emailAddressInfoRequest = new EmailAddressInfo();
            emailAddressInfoRequest.setAddress(sendDataBean.getTo().get(i));
            emailAddressInfoRequest.setName(sendDataBean.getTo().get(i));
            emailAddressRequest.setEmailAddress(emailAddressInfoRequest);
            emailAddressRequests.add(emailAddressRequest);
        }
        forwardRequest.setToRecipients(emailAddressRequests);
        // RetryWithDelay(3, 2) resubscribes after a failure, repeating the request up to three
        // more times two seconds apart before the error reaches the callback. The bearer string is
        // built once, so every retry reuses the same token.
        mCommonService.forwardMessage(getToken(AccountManage.getInstance().getAccount(emailContentEntity.getReciverEmail()).getToken()),
                CONTENT_TYPE, emailContentEntity.getEmailId(), forwardRequest).retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                    }
                })
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        callback.onSendState(true, "success");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure passes the throwable's message text to the callback.
                        callback.onSendState(false, throwable.getMessage());
                    }
                });
    }

    /**
     * Sends a new HTML message to the To addresses with an empty CC list and saveToSentItems set
     * to false, using the token of the sender account named in sendDataBean.
     */
    public void sendMailMessage(EmailContentEntity emailContentEntity, SendDataBean sendDataBean, SendMailUtils.SendCallback callback) {
        SendMessageRequest sendMessageRequest = new SendMessageRequest();
        MessageInfoRequest messageInfoRequest = new MessageInfoRequest();
        List<EmailAddressRequest> emailAddressRequests = new ArrayList<>();
        List<EmailAddressRequest> emailAddressRequestsCC = new ArrayList<>();
        BodyInfo bodyInfo = new BodyInfo();
        bodyInfo.setContentType("html");
        // Every % character is stripped from the body before sending, so 50% off becomes 50 off; %
        // has no regex meaning, so replaceAll matches it literally.
        bodyInfo.setContent(sendDataBean.getContent().replaceAll("%", ""));

        for (int i = 0; i < sendDataBean.getTo().size(); i++) {
            EmailAddressRequest emailAddressRequest = new EmailAddressRequest();
            EmailAddressInfoRequest emailAddressInfoRequest = new EmailAddressInfoRequest();
            emailAddressInfoRequest.setAddress(sendDataBean.getTo().get(i));
            emailAddressRequest.setEmailAddress(emailAddressInfoRequest);
            emailAddressRequests.add(emailAddressRequest);
        }
        messageInfoRequest.setBody(bodyInfo);
        messageInfoRequest.setSubject(sendDataBean.getSubject());
        messageInfoRequest.setToRecipients(emailAddressRequests);
        messageInfoRequest.setCcRecipients(emailAddressRequestsCC);
        sendMessageRequest.setMessage(messageInfoRequest);
        sendMessageRequest.setSaveToSentItems(false);
        // Uses the same RetryWithDelay(3, 2) as forward, so a failing send is repeated before the
        // callback hears of it.
        mCommonService.sendMessage(getToken(AccountManage.getInstance().getAccount(sendDataBean.getUsername()).getToken()),
                CONTENT_TYPE, sendMessageRequest).retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                    }
                })
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        callback.onSendState(true, "success");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike forward, a send failure reports an empty message instead of the
                        // throwable's text.
                        callback.onSendState(false, "");
                    }
                });
    }

    /**
     * Fetches the signed-in user's profile with a fresh token and attaches that token and its
     * epoch-millisecond expiry to the response before passing it on, so the caller gets everything
     * needed to store the account in one object.
     */
    public void loginInfo(Consumer<OutLookLoginResponse> onNext, String token, long expiresOn) {
        mCommonService.outlookLogin(getToken(token))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                    }
                })
                .subscribe(new Consumer<OutLookLoginResponse>() {
                    @Override
                    public void accept(OutLookLoginResponse outLookLoginResponse) throws Exception {
                        outLookLoginResponses = outLookLoginResponse;
                        outLookLoginResponse.setToken(token);
                        outLookLoginResponse.setExpiresOn(expiresOn);
                        Observable.just(outLookLoginResponse).subscribe(onNext);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the login-in-progress flag is cleared and a toast shown;
                        // onNext is not called.
                        Cache.isLogining = false;
                        ToastUtils.showLong("Failed to obtain user information. Please login again");
                    }
                });
    }


    //----------------------------登陆----------------------------

    /**
     * Callback used in for the acquireToken calls.
     */
    private AuthenticationCallback getAuthInteractiveCallback(Consumer<OutLookLoginResponse> onNext) {
        // Interactive login callback. Failure and cancel end the attempt by clearing
        // Cache.isLogining; success hands over to loginInfo, which clears that flag only on its
        // own failure.
        return new AuthenticationCallback() {

            @Override
            public void onSuccess(AuthenticationResult authenticationResult) {
                /* Successfully got a token, load the user info now */
                Log.d("GifHeaderParser", "Successfully authenticated");
                Log.d("GifHeaderParser", "ID Token received");
                /* Store the auth result */
                authResult = authenticationResult;
                // The raw access token is also written to shared preferences under the key token,
                // before the profile is fetched.
                DataHelper.setStringSF(mContext, "token", authResult.getAccessToken());
                // getExpiresOn() is converted to epoch milliseconds, the unit refreshToken later
                // compares with System.currentTimeMillis().
                loginInfo(onNext, authenticationResult.getAccessToken(), authenticationResult.getExpiresOn().getTime());
            }

            @Override
            public void onError(MsalException exception) {
                Cache.isLogining = false;
                ToastUtils.showLong("Failed to login. Please login again");
                if (exception instanceof MsalClientException) {
                } else if (exception instanceof MsalServiceException) {
                }
            }

            @Override
            public void onCancel() {
                /* User canceled the authentication */
                Cache.isLogining = false;
            }
        };
    }

    /**
     * Callback used in for the acquireTokenSilentAsync calls.
     */
    public AuthenticationCallback getAuthRefreshInteractiveCallback(User user, Consumer<Boolean> onNext) {
        // Silent-refresh callback bound to one MSAL user; the account is looked up by that user's
        // displayable id, the same value refreshToken matched against the email name.
        return new AuthenticationCallback() {

            @Override
            public void onSuccess(AuthenticationResult authenticationResult) {
                /* Successfully got a token */
                Log.d("GifHeaderParser", "Successfully authenticated");
                Log.d("GifHeaderParser", "Access token received");
                L.gi().writeLog("Outlook Successfully authenticated");
                /* Store the auth result */
                MailAccountBean mailAccountBean = AccountManage.getInstance().getAccount(user.getDisplayableId());
                // Stores the new expiry in milliseconds and the new token, then resets the shared
                // fetch retry counter so a following getMessage starts with its full retry budget.
                mailAccountBean.setExpiresOn(authenticationResult.getExpiresOn().getTime());
                mailAccountBean.setToken(authenticationResult.getAccessToken());
                AccountManage.getInstance().updateAccount(mailAccountBean);
                autoRefreshNum = 0;
                Observable.just(true).subscribe(onNext);
            }

            @Override
            public void onError(MsalException exception) {
                /* Failed to acquireToken */
                Log.d("GifHeaderParser", "Authentication failed: " + exception.toString());
                L.gi().writeLog("Outlook Authentication failed: " + exception.toString());
                // Failure reports false; the exception subtype is not acted on.
                Observable.just(false).subscribe(onNext);
                if (exception instanceof MsalClientException) {
                    /* Exception inside MSAL */
                } else if (exception instanceof MsalServiceException) {
                    /* Exception when communicating with the STS */
                }
            }

            // Cancellation emits nothing, so onNext is not called on this path.
            @Override
            public void onCancel() {
                /* User canceled the authentication */
                Log.d("GifHeaderParser", "User cancelled login.");
            }
        };
    }


    /**
     * Signs the user out and "forgets" their acquired tokens.
     */
    public void onSignOutClicked(String userName) {
        // Removes the first cached MSAL user whose displayable id equals userName; the single-user
        // branch gives the same result as the loop. Any exception, including one from reading the
        // cache, is printed and swallowed, so sign-out never throws to the caller.
        try {
            List<User> users = null;
            users = sampleApp.getUsers();
            if (users != null) {
                if (users.size() == 1 && users.get(0).getDisplayableId().equals(userName)) {
                    sampleApp.remove(users.get(0));
                } else {
                    for (int i = 0; i < users.size(); i++) {
                        if (users.get(i).getDisplayableId().equals(userName)) {
                            sampleApp.remove(users.get(i));
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the Authorization header value: a token abc becomes Bearer abc.
     */
    public String getToken(String token) {
        return "Bearer " + token;
    }

    public String getFolderId(BaseOutLook<List<FolderResponse>> listBaseOutLook) {
        String id = "";
        for (int i = 0; i < listBaseOutLook.getValue().size(); i++) {
            if (listBaseOutLook.getValue().get(i).getDisplayName().equals("@LUM")) {
                id = listBaseOutLook.getValue().get(i).getId();
                break;
            }
        }
        return id;
    }

    /**
     * Matches the inbox case-insensitively by its English name or its Chinese name and returns the
     * first match's id, or an empty string when neither is present.
     */
    public String getInboxFolderId(BaseOutLook<List<FolderResponse>> listBaseOutLook) {
        String inboxId = "";
        for (int i = 0; i < listBaseOutLook.getValue().size(); i++) {
            if (listBaseOutLook.getValue().get(i).getDisplayName().equalsIgnoreCase("inbox") || listBaseOutLook.getValue().get(i).getDisplayName().equalsIgnoreCase("收件箱")) {
                inboxId = listBaseOutLook.getValue().get(i).getId();
                break;
            }
        }
        return inboxId;
    }

    /**
     * Maps a Graph message to the local entity: id, subject, preview as snippet, sender address
     * and name, body HTML, read flag as 1 or 0, not collected, type OutlookAccount, and userName
     * as the receiving account.
     */
    public EmailContentEntity getEmailContentEntity(String userName, MessageInfo messageInfo) {
        EmailContentEntity emailContentEntity = new EmailContentEntity();
        emailContentEntity.setEmailId(messageInfo.getId());
        emailContentEntity.setSubject(messageInfo.getSubject());
        emailContentEntity.setSnippet(messageInfo.getBodyPreview());
        emailContentEntity.setSenderEmail(messageInfo.getSender().getEmailAddress().getAddress());
        emailContentEntity.setSenderName(messageInfo.getSender().getEmailAddress().getName());
        emailContentEntity.setEmailContent(messageInfo.getBody().getContent());
        emailContentEntity.setEmailType("OutlookAccount");
        emailContentEntity.setReciverEmail(userName);
        emailContentEntity.setRead(messageInfo.isRead() ? 1 : 0);
        emailContentEntity.setCollection(false);
        // A sent time that can't be parsed leaves the date unset; the entity is still returned.
        try {
            emailContentEntity.setEmailDate(setTime(messageInfo.getSentDateTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emailContentEntity;
    }
    /*
     * 将"2017-10-31T07:24:35Z"格式的时间转换为毫秒
     */
    public long setTime(String messageTime) throws ParseException {
        // SimpleDateFormat's Z letter accepts a general zone name when parsing, so the trailing Z
        // is rewritten to " UTC": 07:24:35Z becomes 07:24:35 UTC and is read as UTC, giving epoch
        // milliseconds that don't depend on the device's zone.
        messageTime=messageTime.replace("Z"," UTC");
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");//"2017-10-31T07:24:35Z"格式如下
        return  df.parse(messageTime).getTime();
    }

    /**
     * 解析 GET https://graph.microsoft.com/beta/me/mailfolders/inbox/messages?$skip=80
     */
    public String getParseSkip(String str) {
        // Returns what follows skip= in the next link: a link ending in $skip=80 splits into two
        // parts and yields 80. No skip=, or more than one, gives an empty string, and anything
        // after the number, such as further parameters, stays in the result.
        if (str != null) {
            String[] msg = str.split("skip=");
            if (msg.length == 2) {
                return msg[1];
            } else return "";
        } else
            return "";
    }

    public class MoveMessageTask extends AsyncTask<Void, Void, Boolean> {
        private String userName;
        private List<EmailContentEntity> emailContentEntities;
        private int destinationId;
        private CommonService mCommonService;
        private Consumer<Boolean> onNext;
        private Consumer<Throwable> onError;
        /**
         * Holds the last error seen by any move in the batch; one failure is enough for onError to
         * be called instead of onNext.
         */
        private Throwable mThrowable;
        private String mLumFolderID;
        private String inboxID;

        public MoveMessageTask(String userName, List<EmailContentEntity> emailContentEntities, int destinationId, CommonService mCommonService, Consumer<Boolean> onNext, Consumer<Throwable> onError, String mLumFolderID, String inboxID) {
            this.emailContentEntities = emailContentEntities;
            this.destinationId = destinationId;
            this.mCommonService = mCommonService;
            this.onNext = onNext;
            this.onError = onError;
            this.mLumFolderID = mLumFolderID;
            this.inboxID = inboxID;
            this.userName = userName;
            // Also sets the shared static username as soon as the task is built, before it runs.
            Cache.OUTLOOK_USERNAME = userName;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            String tempFolder = "";
            // Any destination other than the two GmailUtils operation types falls back to the
            // inbox id.
            if (GmailUtils.OPERATION_TYPE_TO$LUM == destinationId) {
                tempFolder = mLumFolderID;
            } else if (GmailUtils.OPERATION_TYPE_TOINBOX == destinationId) {
                tempFolder = inboxID;
            } else tempFolder = inboxID;

            // One request object carries the destination and is reused for every message in the
            // batch.
            DestinationIdRequest destinationIdRequest = new DestinationIdRequest();
            destinationIdRequest.setDestinationId(tempFolder);
            for (int i = 0; i < emailContentEntities.size(); i++) {
                // j copies the loop index because the anonymous callback can only capture an
                // effectively final variable.
                int j = i;
                mCommonService.getMoveMessage(getToken(AccountManage.getInstance().getAccount(userName).getToken()), CONTENT_TYPE,
                        emailContentEntities.get(i).getEmailId(), destinationIdRequest).subscribe(new Consumer<MoveMessageResponse>() {
                    @Override
                    public void accept(MoveMessageResponse moveMessageResponse) throws Exception {
                        // The response carries the moved message's id, and the stored record found
                        // by the old id and receiving account is updated to it so later calls use
                        // the id Graph now reports.
                        EmailDataHelp.getInstance().updateOutlookEmailId(moveMessageResponse.getId(), emailContentEntities.get(j).getEmailId(), emailContentEntities.get(j).getReciverEmail());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mThrowable = throwable;
                    }
                });
            }
            // Always true; the outcome reported to the caller is decided in onPostExecute from
            // mThrowable.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Runs on the main thread; if any move has recorded an error by this point, only that
            // throwable goes to onError, otherwise onNext gets true.
            if (mThrowable != null) {
                Observable.just(mThrowable).subscribe(onError);
            } else {
                Observable.just(true).subscribe(onNext);
            }
        }

    }

}

/*
 * Runs the mail-analysis screen from start to finish. getLUMToken binds the device to get a token,
 * trying up to four times. On success it starts requests for the private sender list, the public
 * classifications, the public sender list and the mailbox folder, and the folder step then fetches
 * the mail. Once mail arrives, a Timer checks every 10 seconds until both public results are in.
 * It then hands off to a background thread that dates, groups and tags each mail, saves the
 * results locally, uploads private matches, and moves mail from private senders into the LUM
 * folder. The two volatile fields are written by network callbacks and read by the Timer thread,
 * and their being non-null is the signal that analysis may begin.
 */
package com.cydarix.loveurmail.ui.mail.analyzemail;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.DateTimeUtils;
import com.cydarix.loveurmail.app.utils.L;
import com.cydarix.loveurmail.app.utils.LocationUtils;
import com.cydarix.loveurmail.app.utils.RxUtils;
import com.cydarix.loveurmail.app.utils.SPUtils;
import com.cydarix.loveurmail.app.utils.SenderSaveUtils;
import com.cydarix.loveurmail.app.utils.SystemUtils;
import com.cydarix.loveurmail.app.utils.TYTextUtils;
import com.cydarix.loveurmail.mailbox.gmail.GmailUtils;
import com.cydarix.loveurmail.mailbox.javamail.JavaMailUtils;
import com.cydarix.loveurmail.mailbox.outlook.outlook.OutLookUtils;
import com.cydarix.loveurmail.model.entity.BaseJson;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.entity.request.BindingBean;
import com.cydarix.loveurmail.model.entity.request.BindingDeviceBean;
import com.cydarix.loveurmail.model.entity.request.BindingMailBean;
import com.cydarix.loveurmail.model.entity.request.BindingSenderBean;
import com.cydarix.loveurmail.model.entity.response.BindingRBean;
import com.cydarix.loveurmail.model.entity.response.PublicClassificationBean;
import com.cydarix.loveurmail.model.entity.response.SenderBean;
import com.cydarix.loveurmail.model.entity.response.SenderItemBean;
import com.cydarix.loveurmail.model.entity.response.ipLocation;
import com.cydarix.loveurmail.model.greendao.AnalyzeSenderEntity;
import com.cydarix.loveurmail.model.greendao.CategoryOriginDataHelp;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.cydarix.loveurmail.model.greendao.SenderDataHelp;
import com.cydarix.loveurmail.model.greendao.SenderEntity;
import com.cydarix.loveurmail.ui.mainpage.selectmailbox.SelectMailboxActivity;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Retry counters are plain fields that are never reset. Each step therefore gets at most three
 * retries over the whole life of this presenter, not three per call.
 */
@ActivityScope
public class AnalyzeMailPresenter extends BasePresenter<AnalyzeMailContract.Model, AnalyzeMailContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    /**
     * Read once in the constructor and used by every request. getFolder writes the folder IDs it
     * learns back into this object and saves them through AccountManage, and movePrivateMail reads
     * them later.
     */
    private MailAccountBean mMailAccountBean;
    /**
     * Set only by a successful getPrivateSenderList. If that never succeeds it stays null, and
     * analyzeMail then skips private matching and falls back to the public list.
     */
    private SenderBean mSenderBeanPrivate;
    /**
     * Volatile because a network callback writes it and the Timer thread reads it. Until it is
     * non-null, each timer tick requests it again.
     */
    private volatile List<AnalyzeSenderEntity> mSenderBeanPublic;
    /**
     * Same pattern as mSenderBeanPublic: once non-null, it is one of the two conditions the timer
     * waits for before analysis starts.
     */
    private volatile PublicClassificationBean mPublicClassificationBean;
    private Timer mTimer;
    private TimerTask mTimerTask;

    //获取邮件相关
    private List<EmailContentEntity> newEmailContentEntitys;

    /**
     * Injected by Dagger. The current account must already exist, because getLUMToken and
     * getFolder call methods on mMailAccountBean without a null check.
     */
    @Inject
    public AnalyzeMailPresenter(AnalyzeMailContract.Model model, AnalyzeMailContract.View rootView,
            RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        mMailAccountBean = AccountManage.getInstance().getCurrentAccount();
    }

    /**
     * The timer is stopped here so its thread does not keep polling and calling the view after the
     * screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        this.stopTimer();
    }


    /**
     * 关闭选择邮箱界面
     */
    public void finishSelectmailbox() {
        // Asks AppManager to close any open SelectMailboxActivity, so going back after analysis
        // does not return to the mailbox picker.
        mAppManager.killActivity(SelectMailboxActivity.class);
    }

    /**
     * Counts retries made through repeatGetLUMToken. With the limit of 3 there are at most four
     * binding attempts in total.
     */
    private int getLUMTokenCount = 0;

    /**
     * 获得LUM的token
     */
    public void getLUMToken() {
        BindingMailBean bindingMailBean = new BindingMailBean(mMailAccountBean.getUsername());

        // A cached location is reused. If none is cached, the IP lookup supplies one, which is
        // stored with the IP method and then used for binding. The binding request is made only
        // from onNext, so a failed lookup goes to the error handler and binding does not start.
        String locationTemp = LocationUtils.getInstance().getLocationData();
        if (TextUtils.isEmpty(locationTemp)) {
            mModel.ipLocation()
                    .compose(RxUtils.applySchedulers(mRootView))
                    .subscribe(new ErrorHandleSubscriber<ipLocation>(mErrorHandler) {
                        @Override
                        public void onNext(@NonNull ipLocation ipLocation) {
                            // The location is country, region and city joined by single spaces.
                            // For example, parts "A", "B" and "C" give "A B C". The same string is
                            // passed on to the binding call below.
                            LocationUtils.getInstance()
                                    .setLocationData(ipLocation.getCountry_name() + " " + ipLocation.getRegion() + " " + ipLocation.getCity(), LocationUtils.LOCATION_METHOD_IP);

                            getLUMToken(bindingMailBean, ipLocation.getCountry_name() + " " + ipLocation.getRegion() + " " + ipLocation.getCity());
                        }
                    });
        } else {
            getLUMToken(bindingMailBean, locationTemp);
        }
    }

    /**
     * Builds the device part of the binding request. The device model fills two constructor
     * positions, the platform is the fixed text "Android", and the last argument is the location
     * string worked out by the caller.
     */
    private void getLUMToken(BindingMailBean bindingMailBean, String location) {
        BindingDeviceBean bindingDeviceBean = new BindingDeviceBean(SystemUtils.getInstance().getDeviceId(),
                Build.VERSION.RELEASE,
                SystemUtils.getInstance().getDeviceModel(),
                SystemUtils.getInstance().getDeviceModel(),
                "Android",
                location);

        BindingBean bindingBean = new BindingBean(bindingMailBean, bindingDeviceBean);

        // The schedulers from RxUtils are applied to the view, so onNext and onError run as that
        // helper arranges. A response that is not a success and a transport error both lead to
        // repeatGetLUMToken.
        mModel.bindingDevice(bindingBean)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<BindingRBean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<BindingRBean> baseJson) {
                        if (baseJson.isSuccess()) {
                            // The token is stored in shared preferences before any of the four
                            // follow-up requests is sent.
                            SPUtils.getInstance().setString("l_userinfo", "userinfo_token", baseJson.getData().getToken());

                            // These four calls only start asynchronous work and return at once, so
                            // the three list requests and the folder or mail fetch run side by
                            // side. Analysis waits for the public results through the timer, not
                            // through this order.
                            getPrivateSenderList();
                            getPublicClassificationList();
                            getPublicSenderList();
                            getFolder(mRootView.getActivity());
                        } else {
                            repeatGetLUMToken();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        throwable.printStackTrace();
                        repeatGetLUMToken();
                    }
                });
    }

    /**
     * 如果http请求失败就重复获取几次
     */
    public void repeatGetLUMToken() {
        // Trace: the first failure raises the count from 0 to 1 and retries. The third retry
        // raises it to 3. The next failure finds 3 and ends the screen after showing a message and
        // closing the progress dialog.
        if (getLUMTokenCount < 3) {
            getLUMTokenCount++;
            getLUMToken();
        } else {
            mRootView.showMessage("Please try again if failure");
            mRootView.dismissMailAnalyzeDialog();
            mRootView.killMyself();
        }
    }

    /**
     * Shared by the Gmail and Outlook branches and never reset. Three retries in total are allowed
     * before the screen closes.
     */
    private int getFolderCount = 0;
    /**
     * Replaced with a new instance each time an Outlook folder, fetch or move operation starts.
     */
    private OutLookUtils mOutLookUtils;

    /**
     * 获得对应邮箱类型的Label/Folder
     *
     * @param activity
     */
    public void getFolder(Activity activity) {
        // Gmail needs the label ID, and Outlook needs both the inbox and the LUM folder IDs,
        // before mail is fetched. Every other account type goes straight to getMails.
        String accountType = mMailAccountBean.getAccountType();

        if (TextUtils.equals(accountType, "GmailAccount")) {
            GmailUtils.getInstance()
                    .getLUMLabelGMail(activity, mMailAccountBean.getUsername(), new GmailUtils.GMLabelCallback() {
                        @Override
                        public void onSuccess(String folderId) {
                            // The folder ID is saved on the account before mail is fetched,
                            // because movePrivateMail later reads it from the same object.
                            mMailAccountBean.setLumFolderID(folderId);
                            AccountManage.getInstance().updateAccount(mMailAccountBean);

                            getMails(activity);
                        }

                        @Override
                        public void onFailure(Exception e) {
                            if (getFolderCount < 3) {
                                getFolderCount++;

                                getFolder(activity);
                            } else {
                                mRootView.showMessage("Please try again if failure");
                                mRootView.dismissMailAnalyzeDialog();
                                mRootView.killMyself();
                            }
                        }
                    });
        } else if (TextUtils.equals(accountType, "OutlookAccount")) {
            // Outlook uses the application's current activity rather than the one passed in. When
            // that activity is null, this branch does nothing, so no mail is fetched and the view
            // gets no callback.
            Activity outlookActivity = LoveURMailApplication.getInstance().getActivity();
            if (outlookActivity != null) {
                mOutLookUtils = new OutLookUtils(outlookActivity);
                mOutLookUtils.getFolderInfo(mMailAccountBean.getUsername(),
                        folderId -> {
                            // The callback returns both IDs in one string split by "&&&". For
                            // example, "x&&&y" gives inbox "x" and LUM folder "y". The string must
                            // contain the separator, or reading index 1 throws.
                            String[] folderIDs = folderId.split("&&&");
                            mMailAccountBean.setInboxID(folderIDs[0]);//inboxId
                            mMailAccountBean.setLumFolderID(folderIDs[1]);//@LUM foldetID

                            AccountManage.getInstance().updateAccount(mMailAccountBean);

                            getMails(activity);
                        },
                        throwable -> {
                            if (getFolderCount < 3) {
                                getFolderCount++;

                                getFolder(activity);
                            } else {
                                mRootView.showMessage("Please try again if failure");
                                mRootView.dismissMailAnalyzeDialog();
                                mRootView.killMyself();
                            }
                        });
            }
        } else {
            getMails(activity);
        }
    }

    /**
     * 获得公有+系统分类List
     */
    private void getPublicClassificationList() {
        // The request is keyed by the account's email address. Failures are only printed here, and
        // the timer asks again while the result is still null.
        Map<String, String> map = new HashMap<String, String>();
        map.put("email", mMailAccountBean.getUsername());

        mModel.getPublicClassificationList(map)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<PublicClassificationBean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<PublicClassificationBean> baseJson) {
                        if (baseJson.isSuccess()) {
                            // Setting this field is what lets the timer move on to analysis, once
                            // the public sender list is also present.
                            mPublicClassificationBean = baseJson.getData();

                            // The categories from the response are also stored locally through
                            // CategoryOriginDataHelp.
                            CategoryOriginDataHelp.getInstance().addPublicCategoryWithList(mPublicClassificationBean.getCategoryOriginEntities());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Used both when the response is not a success and on errors. After three retries the request
     * stops quietly and mSenderBeanPrivate stays null.
     */
    private int getPrivateSenderListCount = 0;

    /**
     * 获得私有Sender
     */
    private void getPrivateSenderList() {
        Map<String, String> map = new HashMap<String, String>();
        // The request is keyed by the registered email and the device ID.
        map.put("regEmail", mMailAccountBean.getUsername());
        map.put("deviceId", SystemUtils.getInstance().getDeviceId());

        mModel.getPrivateSenderList(map)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<SenderBean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<SenderBean> baseJson) {
                        if (baseJson.isSuccess()) {
                            mSenderBeanPrivate = baseJson.getData();

                            // The private sender items are also saved locally under the account's
                            // username.
                            SenderSaveUtils.getInstance().savePrivateSender(mMailAccountBean.getUsername(), mSenderBeanPrivate.getItems());
                        } else {
                            if (getPrivateSenderListCount < 3) {
                                getPrivateSenderListCount++;

                                getPrivateSenderList();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        throwable.printStackTrace();
                        if (getPrivateSenderListCount < 3) {
                            getPrivateSenderListCount++;

                            getPrivateSenderList();
                        }
                    }
                });
    }

    /**
     * Sends the value returned by EmailDataHelp.getMdt() as "mdt". Failures are only printed, and
     * the timer requests again while mSenderBeanPublic is null.
     */
    private void getPublicSenderList() {
        Map<String, Object> map = new HashMap<>();
        map.put("mdt", EmailDataHelp.getInstance().getMdt());

        mModel.getPublicSenderList(map)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<SenderBean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<SenderBean> baseJson) {
                        if (baseJson.isSuccess()) {
                            List<AnalyzeSenderEntity> senderBeanList = baseJson.getData().getAnalyzeSenderEntities();
                            // Only entries returned by the server are added to the local store. An
                            // empty response adds nothing.
                            if (senderBeanList.size() > 0) {
                                EmailDataHelp.getInstance().addAnalyzeSenderEntities(senderBeanList);
                            }

                            // The field is read back from the local store, not taken from the
                            // response, so entries saved earlier still count when the server
                            // returns none.
                            mSenderBeanPublic = EmailDataHelp.getInstance().getAnalyzeSenderEntities();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 获取邮件
     */
    public void getMails(Activity activity) {
        // Each provider has the same two outcomes. On success the mail list is stored and the
        // timer starts, to wait for the public data. On failure analyzePrepare runs at once
        // without waiting, and with no mail list it just reports completion. An account type not
        // listed here, or Outlook with no current activity, starts nothing.
        switch (mMailAccountBean.getAccountType()) {
            case "GmailAccount":    //解析GMail邮件
                GmailUtils.getInstance()
                        .checkoutGMail(activity, mMailAccountBean.getUsername(), new GmailUtils.GMGetCallback() {
                            @Override
                            public void onSuccess(List<EmailContentEntity> emailContentEntityList) {
                                newEmailContentEntitys = emailContentEntityList;

                                startTimer();

                                L.gi().writeLog("获取GMail邮件成功");
                            }

                            @Override
                            public void onFailure(Exception e) {
                                analyzePrepare();
                                L.gi().writeLog("获取GMail邮件失败");
                            }
                        });
                break;

            case "YahooAccount":    //解析Yahoo邮件
                JavaMailUtils.getInstance()
                        .checkoutYahooMail(mMailAccountBean.getUsername(), mMailAccountBean.getPassword(), new JavaMailUtils.JMGetCallback() {
                            @Override
                            public void onSuccess(List<EmailContentEntity> emailContentEntityList) {
                                newEmailContentEntitys = emailContentEntityList;

                                startTimer();

                                L.gi().writeLog("获取Yahoo邮件成功");
                            }

                            @Override
                            public void onFailure(Exception e) {
                                analyzePrepare();
                                L.gi().writeLog("获取Yahoo邮件失败");
                            }
                        });
                break;

            case "ICloudAccount":    //解析ICloud邮件
                JavaMailUtils.getInstance()
                        .checkoutICloudMail(mMailAccountBean.getUsername(), mMailAccountBean.getPassword(), new JavaMailUtils.JMGetCallback() {
                            @Override
                            public void onSuccess(List<EmailContentEntity> emailContentEntityList) {
                                newEmailContentEntitys = emailContentEntityList;

                                startTimer();

                                L.gi().writeLog("获取ICloud邮件成功");
                            }

                            @Override
                            public void onFailure(Exception e) {
                                analyzePrepare();
                                L.gi().writeLog("获取ICloud邮件失败");
                            }
                        });
                break;

            case "OutlookAccount":    //解析Outlook邮件
                // As in getFolder, Outlook needs the application's current activity. When it is
                // null, no fetch starts and no callback follows.
                Activity outlookActivity = LoveURMailApplication.getInstance().getActivity();
                if (outlookActivity != null) {
                    mOutLookUtils = new OutLookUtils(outlookActivity);
                    mOutLookUtils.getMessage(mMailAccountBean.getUsername(), emailContentEntities -> {
                                newEmailContentEntitys = emailContentEntities;

                                startTimer();

                                L.gi().writeLog("获取Outlook邮件成功");
                            },
                            throwable -> {
                                analyzePrepare();
                                L.gi().writeLog("获取Outlook邮件失败");
                            });
                }
                break;

            case "AolAccount":      //解析AOL邮件
                JavaMailUtils.getInstance()
                        .checkoutAolMail(mMailAccountBean.getUsername(), mMailAccountBean.getPassword(), new JavaMailUtils.JMGetCallback() {
                            @Override
                            public void onSuccess(List<EmailContentEntity> emailContentEntityList) {
                                newEmailContentEntitys = emailContentEntityList;

                                startTimer();

                                L.gi().writeLog("获取Aol邮件成功");
                            }

                            @Override
                            public void onFailure(Exception e) {
                                analyzePrepare();
                                L.gi().writeLog("获取Aol邮件失败");
                            }
                        });
                break;
        }
    }

    /**
     * The first tick runs after 1 second and later ticks every 10 seconds. There is no limit on
     * the number of ticks, so polling goes on until both public fields are set or stopTimer is
     * called.
     */
    private void startTimer() {
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    L.gi().writeLog("分析邮件界面 == startTimer() == run()");

                    if (mPublicClassificationBean != null && mSenderBeanPublic != null) {
                        // The timer is stopped before analysis, so a later tick cannot start a
                        // second analysis of the same mail.
                        stopTimer();

                        analyzePrepare();

                        L.gi().writeLog("分析邮件界面 == startTimer() == run() == (mPublicClassificationBean&&mSenderBeanPublic)!=null");
                    } else {
                        L.gi().writeLog("分析邮件界面 == startTimer() == run() == mPublicClassificationBean:" + mPublicClassificationBean + " == mSenderBeanPublic:" + mSenderBeanPublic);

                        // Only the missing result is requested again. A result that has already
                        // arrived is kept.
                        if (mPublicClassificationBean == null) {
                            getPublicClassificationList();
                        }

                        if (mSenderBeanPublic == null) {
                            getPublicSenderList();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        // Fixed-rate scheduling: 1000 ms first delay, then a 10 * 1000 ms period.
        mTimer.scheduleAtFixedRate(mTimerTask, 1000, 10 * 1000);
    }

    /**
     * Safe to call more than once or before startTimer. Both references are nulled after cancel,
     * so a second call finds nothing to cancel.
     */
    private void stopTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimerTask = null;

        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
    }

    /**
     * 准备分析邮件
     */
    private void analyzePrepare() {
        // Analysis runs on a new plain thread, not on the Timer or callback thread, so the view
        // methods below are called from that thread. Any exception from analyzeMail is caught and
        // still ends with analyzeFinish, after a message.
        new Thread(() -> {
            try {
                if (newEmailContentEntitys == null) {
                    mRootView.analyzeFinish();
                } else {
                    analyzeMail(newEmailContentEntitys);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mRootView.showMessage("Analyze email failure");
                mRootView.analyzeFinish();
            }
        }).start();
    }

    /**
     * 开始分析邮件
     */
    private void analyzeMail(List<EmailContentEntity> emailContentEntityList) throws Exception {
        // Four accumulators are used. The first holds mails to save, and the second holds senders
        // that received a classification. The third holds private matches to upload, and the
        // fourth holds private sender addresses whose mail should be moved.
        List<EmailContentEntity> tempEmailContentEntitys = new ArrayList<>();
        List<SenderEntity> tempSenderEntitys = new ArrayList<>();
        List<Map<String, String>> tempSenderForUpload = new ArrayList<>();//需要上传的私有sender
        List<String> moveFolderMailList = new ArrayList<>();

        // Always equals the index of the current mail in emailContentEntityList. It is used to go
        // back and collect earlier mails from a sender that only gets classified at a later mail.
        int iTemp = 0;
        for (EmailContentEntity emailContentEntityTemp : emailContentEntityList) {
            // The body is lower-cased once, so every keyword and unsubscribe test below is
            // case-insensitive. getEmailContent must not return null.
            String content = emailContentEntityTemp.getEmailContent().toLowerCase();

            //to
            if (content.contains("valid") &&
                    content.contains("to") &&
                    content.contains("from")) {
                // Keywords are tried in a fixed order: to, through, expire, end, until, valid,
                // redeemed. The first one that gives a timestamp greater than 0 wins, because each
                // later test runs only while getVaildDate() is still not above 0. The "to" case
                // also needs "valid" and "from" in the body.
                String tempDate = analyzeValidDate(content, "to");

                // analyzeValidDate returns "0" when it finds nothing, so Long.valueOf always gets
                // a number here, and that number fails the > 0 test.
                emailContentEntityTemp.setVaildDate(Long.valueOf(tempDate));
            }

            //through
            if (!(emailContentEntityTemp.getVaildDate() > 0) &&
                    content.contains("through")) {
                String tempDate = analyzeValidDate(content, "through");

                emailContentEntityTemp.setVaildDate(Long.valueOf(tempDate));
            }

            //expire
            if (!(emailContentEntityTemp.getVaildDate() > 0) &&
                    content.contains("expire")) {
                String tempDate = analyzeValidDate(content, "expire");

                emailContentEntityTemp.setVaildDate(Long.valueOf(tempDate));
            }

            //end
            if (!(emailContentEntityTemp.getVaildDate() > 0) &&
                    content.contains("end")) {
                String tempDate = analyzeValidDate(content, "end");

                emailContentEntityTemp.setVaildDate(Long.valueOf(tempDate));
            }

            //until
            if (!(emailContentEntityTemp.getVaildDate() > 0) &&
                    content.contains("until")) {
                String tempDate = analyzeValidDate(content, "until");

                emailContentEntityTemp.setVaildDate(Long.valueOf(tempDate));
            }

            //valid
            if (!(emailContentEntityTemp.getVaildDate() > 0) &&
                    content.contains("valid")) {
                String tempDate = analyzeValidDate(content, "valid");

                emailContentEntityTemp.setVaildDate(Long.valueOf(tempDate));
            }

            //redeemed
            if (!(emailContentEntityTemp.getVaildDate() > 0) &&
                    content.contains("redeemed")) {
                String tempDate = analyzeValidDate(content, "redeemed");

                emailContentEntityTemp.setVaildDate(Long.valueOf(tempDate));
            }

            // Only classified senders ever enter tempSenderEntitys. A match found here therefore
            // means this mail's sender is already classified, so the mail is queued directly.
            boolean isAdd = true;
            for (SenderEntity senderEntityItem : tempSenderEntitys) {
                if (TextUtils.equals(senderEntityItem.getSenderEmail(), emailContentEntityTemp.getSenderEmail())) {
                    isAdd = false;

                    //EmailContentEntity存储在对应的Sender下
                    tempEmailContentEntitys.add(emailContentEntityTemp);

                    break;
                }
            }

            if (isAdd) {
                SenderEntity senderEntityTemp = new SenderEntity();
                // Each new sender gets a random UUID. The registered email is taken from the
                // mail's receiver address.
                senderEntityTemp.setId(UUID.randomUUID().toString());
                senderEntityTemp.setSenderEmail(emailContentEntityTemp.getSenderEmail());
                senderEntityTemp.setRegEmail(emailContentEntityTemp.getReciverEmail());
                senderEntityTemp.setSenderName(emailContentEntityTemp.getSenderName());

                //在私有sender list中查找
                if (mSenderBeanPrivate != null && mSenderBeanPrivate.getItems() != null && mSenderBeanPrivate.getItems().size() > 0) {
                    for (SenderItemBean senderItemBeanTemp : mSenderBeanPrivate.getItems()) {
                        if (TextUtils.equals(senderItemBeanTemp.getSender(), senderEntityTemp.getSenderEmail())) {
                            senderEntityTemp.setTag(senderItemBeanTemp.getTag());
                            senderEntityTemp.setTagName(senderItemBeanTemp.getTagName());
                            senderEntityTemp.setIsConfirm(1);
                            senderEntityTemp.setIsPublic(2);

                            //分类到对应邮件
                            for (EmailContentEntity emailContentEntityItem : emailContentEntityList) {
                                if (TextUtils.equals(emailContentEntityItem.getSenderEmail(), senderEntityTemp.getSenderEmail())) {
                                    emailContentEntityItem.setEmailTagId(senderEntityTemp.getTag());
                                }
                            }

                            // The loop breaks only when an upload entry is queued. An entry with
                            // an empty tag or sender leaves the search running, and a later
                            // matching entry can overwrite the tag.
                            if (!TextUtils.isEmpty(senderItemBeanTemp.getTag()) && !TextUtils.isEmpty(senderItemBeanTemp.getSender())) {
                                Map<String, String> map = new HashMap<>();
                                map.put("isPublic", "2");//1:公有 2:私有 3:用户自己的退订
                                map.put("tag", senderItemBeanTemp.getTag());
                                map.put("sender", senderItemBeanTemp.getSender());
                                tempSenderForUpload.add(map);

                                // The sender's address is recorded so movePrivateMail can later
                                // find this sender's stored mail.
                                moveFolderMailList.add(senderItemBeanTemp.getSender());

                                break;
                            }
                        }
                    }
                }

                // The public list is used only when no private match set a tag. The match sets
                // isConfirm 0 and isPublic 1, and unlike the private path it does not set a tag ID
                // on the mails.
                if (mSenderBeanPublic != null && mSenderBeanPublic.size() > 0) {
                    if (TextUtils.isEmpty(senderEntityTemp.getTag())) {
                        for (AnalyzeSenderEntity analyzeSenderEntityItem : mSenderBeanPublic) {
                            if (TextUtils.equals(analyzeSenderEntityItem.getSender(), senderEntityTemp.getSenderEmail())) {
                                senderEntityTemp.setTag(analyzeSenderEntityItem.getTag());
                                senderEntityTemp.setTagName(analyzeSenderEntityItem.getTagName());
                                senderEntityTemp.setIsConfirm(0);
                                senderEntityTemp.setIsPublic(1);
                                break;
                            }
                        }
                    }
                }

                //如果没有找到这个tag,并且查找到退订，就在对应的sender写下标记
                if (TextUtils.isEmpty(senderEntityTemp.getTag()) && (content.contains("unsubscri") || content.contains("opt-out") || content.contains("退订"))) {
                    senderEntityTemp.setIsConfirm(0);
                    senderEntityTemp.setIsPublic(3);//1:公有 2:私有 3:用户自己的退订
                }

                //公有、私有或退订的sender，准备写入本地
                if (senderEntityTemp.getIsPublic() == 1 || senderEntityTemp.getIsPublic() == 2 || senderEntityTemp.getIsPublic() == 3) {
                    //找到对应邮箱放入待写入本地
                    for (int index = 0; index < iTemp; index++) {
                        // Backfill example: mails at index 0 and 2 come from the same sender, and
                        // only mail 2 mentions unsubscribe. At index 2 the sender gets isPublic 3,
                        // this loop adds mail 0, and mail 2 is added just below. Senders with any
                        // other isPublic value are dropped, and their mails are not saved.
                        EmailContentEntity emailTemp = emailContentEntityList.get(index);

                        if (TextUtils.equals(emailTemp.getSenderEmail(), senderEntityTemp.getSenderEmail())) {
                            tempEmailContentEntitys.add(emailTemp);
                        }
                    }

                    tempSenderEntitys.add(senderEntityTemp);
                    tempEmailContentEntitys.add(emailContentEntityTemp);
                }
            }

            // Increments for every mail, including mails of senders already seen, so it stays in
            // step with the list index.
            iTemp++;
        }

        // All private matches are sent in one BindingSenderBean inside a single-element list. The
        // response is ignored and errors are only printed, so the local save and the move below do
        // not wait for the upload.
        if (tempSenderForUpload.size() > 0) {
            BindingSenderBean bindingSenderBean = new BindingSenderBean(mMailAccountBean.getUsername(), tempSenderForUpload);

            List<BindingSenderBean> bindingSenderBeanList = new ArrayList<>();
            bindingSenderBeanList.add(bindingSenderBean);

            mModel.bindingSender(bindingSenderBeanList)
                    .compose(RxUtils.applySchedulers(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                        @Override
                        public void onNext(@NonNull BaseJson baseJson) {
                        }

                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }

        // Mails are saved before the move because movePrivateMail looks up message IDs in the
        // local store.
        EmailDataHelp.getInstance().addMessageWithList(tempEmailContentEntitys);
        SenderDataHelp.getInstance().addSenderWithList(tempSenderEntitys);

        // The list may be empty, in which case movePrivateMail just reports completion to the
        // view.
        movePrivateMail(moveFolderMailList);
    }

    /**
     * split treats the keyword as a regular expression and cuts the text at every occurrence,
     * including inside longer words. Each piece after an occurrence is tried in turn. A piece
     * longer than 30 characters is cut to its first 31 characters. The first piece that gives a
     * non-empty date wins.
     */
    private String analyzeValidDate(String content, String regEx) {
        try {
            String[] tempArray = content.toLowerCase().split(regEx);

            if (tempArray.length > 1) {
                for (int i = 1; i < tempArray.length; i++) {
                    String itemString = tempArray[i];
                    if (itemString.length() > 30) {
                        String itemHead = itemString.substring(0, 31);
                        String date = getValidDateText(itemHead);

                        if (date.length() > 0) {
                            return date;
                        }
                    } else if (itemString.length() > 0) {
                        String date = getValidDateText(itemString);

                        if (date.length() > 0) {
                            return date;
                        }
                    }
                }
            }

            // "0" means no date was found. The caller parses it to 0, which makes it try the next
            // keyword.
            return "0";
        } catch (Exception ex) {
            ex.printStackTrace();

            try {

                return "0";
            } catch (Exception ex2) {
                ex2.printStackTrace();

                return "0";
            }
        }
    }

    /**
     * Turns the text after a keyword into a timestamp string, or returns "" when no day, month and
     * year can be found. Markup and punctuation become spaces, and the text is split on single
     * spaces. Newlines are removed rather than replaced, so words on either side of a line break
     * join into one token.
     */
    private String getValidDateText(String tempString) {
        try {
            String day = "";
            String month = "";
            String year = "";

            tempString = tempString.replace("&nbsp;", " ");
            tempString = tempString.replace("<", " ");
            tempString = tempString.replace(">", " ");
            tempString = tempString.replace(",", " ");
            tempString = tempString.replace(";", " ");
            tempString = tempString.replace("</div>", " ");
            tempString = tempString.replace("/", " ");
            tempString = tempString.replace(".", " ");
            tempString = tempString.replace("-", " ");
            tempString = tempString.replace("\n", "");

            String[] dateArray = tempString.split(" ");

            for (String dateStringArrayItem : dateArray) {
                if (!TextUtils.isEmpty(dateStringArrayItem)) {
                    // The first all-digit token becomes the day. Empty tokens from repeated spaces
                    // are skipped above, so the pattern's match on an empty string never applies.
                    if (TYTextUtils.getInstance().regEx("^[0-9]*$", dateStringArrayItem) && TextUtils.isEmpty(day)) {
                        day = dateStringArrayItem;
                    } else if (!TextUtils.isEmpty(day) && TYTextUtils.getInstance().regEx("^[0-9]*$", dateStringArrayItem) && dateStringArrayItem.length() == 2) {//06 08 14 15 等等，这种情况下第一个就是日期，下一个就是月份
                        month = day;
                        day = dateStringArrayItem;
                    } else if (TYTextUtils.getInstance().regEx("^[a-zA-Z]*$", dateStringArrayItem) && TextUtils.isEmpty(month)) {//june july等等月份 转换成数字
                        month = toNumberMonth(dateStringArrayItem);
                    } else if (TYTextUtils.getInstance().regEx("^[0-9]*$", dateStringArrayItem)) {
                        year = dateStringArrayItem;
                        break;
                    }
                }
            }

            // All three parts are required. They are joined in yyyy-MM-dd order and converted by
            // DateTimeUtils, and any parse exception below falls through to return "".
            if (!TextUtils.isEmpty(day) && !(TextUtils.isEmpty(month)) && !(TextUtils.isEmpty(year))) {
                String dateInfo = year + "-" + month + "-" + day;

                long timeStamp = DateTimeUtils.getInstance().getDate2Timestamp("yyyy-MM-dd", dateInfo);

                return String.valueOf(timeStamp);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";
    }

    /**
     * Matches full English month names only, after lower-casing, and returns them as two digits.
     * Abbreviations such as "jun", and any other word, return null.
     */
    private String toNumberMonth(String month) {
        String result = null;

        if (!TextUtils.isEmpty(month)) {
            month = month.toLowerCase();

            if (TextUtils.equals(month, "january")) {
                result = "01";
            } else if (TextUtils.equals(month, "february")) {
                result = "02";
            } else if (TextUtils.equals(month, "march")) {
                result = "03";
            } else if (TextUtils.equals(month, "april")) {
                result = "04";
            } else if (TextUtils.equals(month, "may")) {
                result = "05";
            } else if (TextUtils.equals(month, "june")) {
                result = "06";
            } else if (TextUtils.equals(month, "july")) {
                result = "07";
            } else if (TextUtils.equals(month, "august")) {
                result = "08";
            } else if (TextUtils.equals(month, "september")) {
                result = "09";
            } else if (TextUtils.equals(month, "october")) {
                result = "10";
            } else if (TextUtils.equals(month, "november")) {
                result = "11";
            } else if (TextUtils.equals(month, "december")) {
                result = "12";
            }
        }

        return result;
    }

    /**
     * Shared by the Gmail and Outlook branches and never reset. It allows three retries of the
     * move in total.
     */
    private int moveMailCount = 0;

    /**
     * 移动邮件至邮件服务器中对应文件夹下
     *
     * @param senderList
     */
    private void movePrivateMail(List<String> senderList) {
        // With no private matches there is nothing to move, so completion is reported at once.
        if (senderList == null || senderList.size() < 1) {
            mRootView.analyzeFinish();
            return;
        }

        String accountType = mMailAccountBean.getAccountType();
        // Only Gmail and Outlook mail is moved. Other account types finish without moving
        // anything.
        if (TextUtils.equals(accountType, "GmailAccount") || TextUtils.equals(accountType, "OutlookAccount")) {
            List<EmailContentEntity> moveFolderMessageList = new ArrayList<>();
            for (String senderTemp : senderList) {
                // Looks up the mails stored for this account and sender. analyzeMail saved them
                // just before this call, which is why they can be found here.
                List<EmailContentEntity> temp = EmailDataHelp.getInstance().emailIdListWithReciver(mMailAccountBean.getUsername(), senderTemp);

                moveFolderMessageList.addAll(temp);
            }

            List<String> messageIdList = new ArrayList<>();

            for (EmailContentEntity emailContentEntityItem : moveFolderMessageList) {
                messageIdList.add(emailContentEntityItem.getEmailId());
            }

            switch (accountType) {
                case "GmailAccount":
                    // Moves the collected message IDs into the LUM label saved by getFolder. Any
                    // success finishes the analysis, whatever the value of isModify.
                    GmailUtils.getInstance()
                            .modifyBelongLabelGMail(mRootView.getActivity(), mMailAccountBean.getUsername(), messageIdList, mMailAccountBean.getLumFolderID(), GmailUtils.OPERATION_TYPE_TO$LUM, new GmailUtils.GMModifyCallback() {
                                @Override
                                public void onSuccess(boolean isModify) {
                                    L.gi().writeLog("gmail移动邮件到@LUM == isModify:" + isModify);

                                    mRootView.analyzeFinish();
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    e.printStackTrace();
                                    // The error is shown on every failed attempt. Each retry
                                    // rebuilds the message list from the local store before trying
                                    // again.
                                    mRootView.showMessage(e.getMessage());

                                    if (moveMailCount < 3) {
                                        moveMailCount++;
                                        movePrivateMail(senderList);
                                    } else {
                                        mRootView.analyzeFinish();
                                    }
                                }
                            });
                    break;

                case "OutlookAccount":
                    // The Outlook move takes the mail entities rather than IDs, plus the LUM
                    // folder and inbox IDs saved by getFolder. When there is no current activity,
                    // the view is not told the analysis finished.
                    Activity outlookActivity = LoveURMailApplication.getInstance().getActivity();
                    if (outlookActivity != null) {
                        mOutLookUtils = new OutLookUtils(outlookActivity);
                        mOutLookUtils.getMoveMessageList(mMailAccountBean.getUsername(), moveFolderMessageList, GmailUtils.OPERATION_TYPE_TO$LUM, aBoolean -> mRootView.analyzeFinish(),
                                throwable -> {
                                    throwable.printStackTrace();

                                    if (moveMailCount < 3) {
                                        moveMailCount++;
                                        movePrivateMail(senderList);
                                    } else {
                                        mRootView.analyzeFinish();
                                    }
                                },
                                mMailAccountBean.getLumFolderID(),
                                mMailAccountBean.getInboxID());
                    }
                    break;
            }
        } else {
            mRootView.analyzeFinish();
        }
    }
}

/*
 * Runs the home mail screen. It syncs mail for a queue of accounts one at a time: it fetches from
 * each provider, tags each sender from private and public sender lists, reads an expiry date out
 * of the body text, stores what it keeps, and for Gmail and Outlook moves privately tagged mail to
 * the account's own folder. The chain startGetMail → getMails → provider callback → analyzePrepare
 * → analyzeMail → movePrivateMail → getMails runs until the queue is empty, and isTasking blocks a
 * second sync meanwhile. It also refreshes the list, categories, badges and account menu, handles
 * swipe actions and one undoable delete held in Cache.deleteCacheEmail, opens external mail apps
 * and reports the device location.
 */
package com.cydarix.loveurmail.ui.mainpage.main;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.PowerManager;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.DateTimeUtils;
import com.cydarix.loveurmail.app.utils.DialogUtils;
import com.cydarix.loveurmail.app.utils.L;
import com.cydarix.loveurmail.app.utils.LocationUtils;
import com.cydarix.loveurmail.app.utils.NotificationUtils;
import com.cydarix.loveurmail.app.utils.RxUtils;
import com.cydarix.loveurmail.app.utils.SPUtils;
import com.cydarix.loveurmail.app.utils.SenderSaveUtils;
import com.cydarix.loveurmail.app.utils.SystemUtils;
import com.cydarix.loveurmail.app.utils.TYTextUtils;
import com.cydarix.loveurmail.app.utils.TypefaceUtils;
import com.cydarix.loveurmail.common.Cache;
import com.cydarix.loveurmail.mailbox.gmail.GmailUtils;
import com.cydarix.loveurmail.mailbox.javamail.JavaMailUtils;
import com.cydarix.loveurmail.mailbox.outlook.outlook.OutLookUtils;
import com.cydarix.loveurmail.model.entity.BaseJson;
import com.cydarix.loveurmail.model.entity.HomeUpdateBean;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.entity.request.BindingSenderBean;
import com.cydarix.loveurmail.model.entity.response.SenderBean;
import com.cydarix.loveurmail.model.entity.response.SenderItemBean;
import com.cydarix.loveurmail.model.entity.response.ipLocation;
import com.cydarix.loveurmail.model.greendao.AnalyzeSenderEntity;
import com.cydarix.loveurmail.model.greendao.CategoryOriginDataHelp;
import com.cydarix.loveurmail.model.greendao.CategoryOriginEntity;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.cydarix.loveurmail.model.greendao.EmailReadCollectionEntity;
import com.cydarix.loveurmail.model.greendao.SenderDataHelp;
import com.cydarix.loveurmail.model.greendao.SenderEntity;
import com.cydarix.loveurmail.ui.discover.DiscoverActivity;
import com.cydarix.loveurmail.ui.mail.forwardmail.ForwardMailActivity;
import com.cydarix.loveurmail.ui.mail.maildetail.MailDetailActivity;
import com.cydarix.loveurmail.ui.mainpage.selectmailbox.SelectMailboxActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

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
import me.leolin.shortcutbadger.ShortcutBadger;

import org.simple.eventbus.Subscriber;

/**
 * Activity-scoped presenter that holds per-sync state in fields shared between the timer thread,
 * provider callbacks and the worker thread started in analyzePrepare, so only one account is
 * processed at a time.
 */
@ActivityScope
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {
    /**
     * Written by startGetMail with the caller's type code.
     */
    int typeGetMail;
    /**
     * Account currently being synced; getPrivateSenderList, the provider callbacks, analyzeMail
     * and movePrivateMail all read this field instead of taking a parameter.
     */
    MailAccountBean mMailAccountBean;
    /**
     * Recreated in movePrivateMail and logoutAccount each time an Outlook call is made.
     */
    OutLookUtils mOutLookUtils;
    /**
     * Mail fetched for the current account; getMails resets it to null, and null at analyzePrepare
     * means the fetch failed.
     */
    List<EmailContentEntity> newEmailContentEntitys;
    /**
     * Home categories from the last categoryRefresh; discoverControl(int) indexes into this list,
     * so the two must stay in step.
     */
    private List<CategoryOriginEntity> mCategoryOriginEntities = new ArrayList<>();
    /**
     * One unread/favourite entry per account, in left-menu order; switchAccount maps a tapped
     * position to an account through this list.
     */
    private List<EmailReadCollectionEntity> mEmailReadCollectionEntities = new ArrayList<>();
    /**
     * Sync queue; getMails removes from the front, so the list handed to startGetMail is itself
     * emptied.
     */
    private List<MailAccountBean> mMailAccountBeans;
    /**
     * Next page to load; emailListRefresh loads page 0 and sets it to 1, and each
     * emailListLoadMore reads it then adds one.
     */
    private int emailPage = 0;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * 1000 × 60 × 10 = 600,000 ms, used both as the first delay and as the period, so the first
     * timed sync comes ten minutes after construction.
     */
    private int delay = 1000 * 60 * 10;
    /**
     * Private senders of the current account, rebuilt by getPrivateSenderList before each fetch.
     */
    private SenderBean mSenderBeanPrivate;
    /**
     * Public sender list read from the database; it may stay null if getSenderBeanPublic hits an
     * exception, which analyzeMail checks for.
     */
    private List<AnalyzeSenderEntity> mSenderBeanPublic;
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    /**
     * Retry counter for moving private mail; analyzeMail sets it to 0, and a failed move is
     * retried while it is below 3, giving at most four attempts per account.
     */
    private int moveMailCount;
    /**
     * True from startGetMail until getMails finds the queue empty; isCanTask reads it to refuse a
     * second sync.
     */
    private boolean isTasking;

    /**
     * Injected by Dagger; the sync timer starts here, so a presenter that is created also starts
     * polling.
     */
    @Inject
    public MainPresenter(MainContract.Model model, MainContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager) {
        // Model and view go to BasePresenter, which exposes them as mModel and mRootView.
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.isTasking = false;
        startTimer();
    }

    /**
     * Stops periodic syncing along with the view; both the Timer and its task are cancelled so no
     * later run starts on a destroyed presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        // Cancelling the Timer stops future runs; a run already under way still sees mAppManager
        // as null and skips the sync through its null check.
        mTimer.cancel();
        mTimer = null;
        mTimerTask.cancel();
        mTimerTask = null;
    }

    /**
     * Loads the public senders at once so a sync started before the first tick can still tag
     * against them.
     */
    private void startTimer() {
        getSenderBeanPublic();
        mTimer = new Timer();
        //初始化定时器任务
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Stays false when the screen state cannot be read, which skips this tick.
                boolean isScreenOn = false;
                try {
                    PowerManager powerManager = (PowerManager) mRootView.getActivity().getSystemService(Context.POWER_SERVICE);
                    // isInteractive reports whether the device is awake for user interaction;
                    // polling happens only then.
                    isScreenOn = powerManager.isInteractive();
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
                // A tick syncs only when no sync or login is running, the app manager still
                // exists, the screen is on and some activity is in front.
                if (isCanTask()
                        && mAppManager != null && isScreenOn && mAppManager.getCurrentActivity() != null) {
                    // Public senders are re-read from the database each tick so entries saved by
                    // updatePublicSenderList are used.
                    getSenderBeanPublic();
                    // Syncs every account with type code 151, which startGetMail stores in
                    // typeGetMail.
                    startGetMail(151, AccountManage.getInstance().getAllAccounts());
                }
            }
        };
        // scheduleAtFixedRate keeps a fixed ten-minute spacing between tick starts; when a tick
        // finds a sync still running, isCanTask simply makes it skip.
        mTimer.scheduleAtFixedRate(mTimerTask, delay, delay);
    }

    /**
     * Asks the server for public senders changed since the stored mdt value and saves them; the
     * in-memory list is updated only on the next getSenderBeanPublic.
     */
    public void updatePublicSenderList() {
        Map<String, Object> params = new HashMap<>();
        // mdt comes from EmailDataHelp.getMdt and is sent as the only request parameter.
        long smt = EmailDataHelp.getInstance().getMdt();
        params.put("mdt", smt);
        mModel.getPublicSenderList(params)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<SenderBean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<SenderBean> baseJson) {
                        if (baseJson.isSuccess()) {
                            List<AnalyzeSenderEntity> analyzeSenderEntities = baseJson.getData().getAnalyzeSenderEntities();
                            // An empty result writes nothing to the database.
                            if (analyzeSenderEntities.size() > 0) {
                                EmailDataHelp.getInstance().addAnalyzeSenderEntities(analyzeSenderEntities);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Gate for starting a sync: false while one is in progress or while Cache.isLogining is set,
     * and true otherwise.
     */
    public boolean isCanTask() {
        L.gi().writeLog("isCanTask == isTasking:" + isTasking + " == isLogining:" + Cache.isLogining);
        if (isTasking) {
            return false;
        }
        return !Cache.isLogining;
    }

    /**
     * Entry point for a sync over the given accounts; callers are expected to check isCanTask
     * first, since this method does not.
     */
    public void startGetMail(int typeGetMail, List<MailAccountBean> mailAccountBeans) {
        this.typeGetMail = typeGetMail;
        // Set before the first fetch so a timer tick arriving meanwhile is refused.
        this.isTasking = true;
        mMailAccountBeans = mailAccountBeans;
        getMails();
    }

    /**
     * Takes the next account from the queue and starts its provider fetch; each path ends by
     * calling getMails again through analyzePrepare or movePrivateMail, so accounts are handled
     * strictly one after another.
     */
    private void getMails() {
        if (mMailAccountBeans != null && mMailAccountBeans.size() >= 1) {
            // remove(0) both picks the account and shrinks the queue; when the queue reaches zero
            // the else branch ends the sync.
            mMailAccountBean = mMailAccountBeans.remove(0);
            // Cleared so a failed fetch for this account is not taken for the previous account's
            // result.
            newEmailContentEntitys = null;

            // Must run before the fetch because analyzeMail tags senders from the private list
            // built here for this same account.
            getPrivateSenderList();

            switch (mMailAccountBean.getAccountType()) {
                case "GmailAccount":
                    // Gmail fetch needs the activity; on failure the list stays null, so
                    // analyzePrepare reports failure and moves on.
                    GmailUtils.getInstance().checkoutGMail(mRootView.getActivity(),
                            mMailAccountBean.getUsername(),
                            new GmailUtils.GMGetCallback() {
                                @Override
                                public void onSuccess(List<EmailContentEntity> list) {
                                    newEmailContentEntitys = list;
                                    analyzePrepare();
                                }

                                @Override
                                public void onFailure(Exception exception) {
                                    analyzePrepare();
                                }
                            });
                    break;
                case "YahooAccount":
                    // Yahoo, iCloud and AOL are fetched through JavaMailUtils with the stored
                    // username and password; all of them end in analyzePrepare.
                    JavaMailUtils.getInstance().checkoutYahooMail(
                            mMailAccountBean.getUsername()
                            , mMailAccountBean.getPassword()
                            , new JavaMailUtils.JMGetCallback() {
                                @Override
                                public void onSuccess(List<EmailContentEntity> list) {
                                    newEmailContentEntitys = list;
                                    analyzePrepare();
                                }

                                @Override
                                public void onFailure(Exception exception) {
                                    analyzePrepare();
                                }
                            });
                    break;
                case "ICloudAccount":
                    JavaMailUtils.getInstance().checkoutICloudMail(
                            mMailAccountBean.getUsername()
                            , mMailAccountBean.getPassword()
                            , new JavaMailUtils.JMGetCallback() {
                                @Override
                                public void onSuccess(List<EmailContentEntity> list) {
                                    newEmailContentEntitys = list;
                                    analyzePrepare();
                                }

                                @Override
                                public void onFailure(Exception exception) {
                                    analyzePrepare();
                                }
                            });
                    break;
                case "OutlookAccount":
                    // Outlook is handed to OutlookInboxFetcher with this presenter, posted on the
                    // application handler to run 1000 ms later.
                    LoveURMailApplication.getInstance().getHandler().postDelayed(new OutlookInboxFetcher(this), 1000);
                    break;
                case "AolAccount":
                    JavaMailUtils.getInstance().checkoutAolMail(
                            mMailAccountBean.getUsername()
                            , mMailAccountBean.getPassword()
                            , new JavaMailUtils.JMGetCallback() {
                                @Override
                                public void onSuccess(List<EmailContentEntity> list) {
                                    newEmailContentEntitys = list;
                                    analyzePrepare();
                                }

                                @Override
                                public void onFailure(Exception exception) {
                                    analyzePrepare();
                                }
                            });
                    break;
                // Any other account type starts no fetch, and nothing in this method calls
                // getMails again for it.
                default:
                    break;
            }
        } else {
            // Queue is empty, so the sync is over and the next tick may start another one.
            this.isTasking = false;
            L.gi().writeLog("获取邮件任务结束 == isTasking:" + isTasking + " == isLogining:" + Cache.isLogining);
        }
    }

    /**
     * Fills mSenderBeanPublic from the database; when the table is empty it seeds it from the
     * public senders kept by SenderSaveUtils and writes them to the database.
     */
    private void getSenderBeanPublic() {
        try {
            mSenderBeanPublic = EmailDataHelp.getInstance().getAnalyzeSenderEntities();
            // Seeding happens only on an empty table; a non-empty table is used as it is.
            if (mSenderBeanPublic.size() == 0) {
                List<SenderItemBean> senderItemBeen = SenderSaveUtils.getInstance().getPublicSender();
                if (senderItemBeen.size() > 0) {
                    for (SenderItemBean senderItemBean : senderItemBeen) {
                        // Adds to the list the database helper returned, which is then saved back
                        // as a whole.
                        mSenderBeanPublic.add(senderItemBean.getAnalyzeSenderEntity());
                    }
                }
                if (mSenderBeanPublic.size() > 0) {
                    EmailDataHelp.getInstance().addAnalyzeSenderEntities(mSenderBeanPublic);
                }
            }
        } catch (Exception mE) {
            mE.printStackTrace();
        }
    }

    /**
     * Builds the private sender list for mMailAccountBean: entries saved by SenderSaveUtils are
     * updated with the tag, tag name and isPublic of database senders that have the same address,
     * and the merged list is saved back.
     */
    private void getPrivateSenderList() {
        List<SenderItemBean> privateSendersFile = SenderSaveUtils.getInstance().getPrivateSender(mMailAccountBean.getUsername());
        List<SenderEntity> privateSendersDB = SenderDataHelp.getInstance().privateSenderListWithRegEmail(mMailAccountBean.getUsername());
        // A missing saved list becomes empty, so the merge and save still run.
        if (privateSendersFile == null) {
            privateSendersFile = new ArrayList<>();
        }
        for (SenderItemBean senderItemBean : privateSendersFile) {
            // Every database sender is compared with every saved entry; if several database rows
            // share an address the last one wins.
            for (SenderEntity senderEntity : privateSendersDB) {
                if (TextUtils.equals(senderItemBean.getSender(), senderEntity.getSenderEmail())) {
                    senderItemBean.setTag(senderEntity.getTag());
                    senderItemBean.setTagName(senderEntity.getTagName());
                    senderItemBean.setIsPublic(senderEntity.getIsPublic());
                }
            }
        }
        mSenderBeanPrivate = new SenderBean(privateSendersFile);
        // Saves the merged tags so the saved list follows the database.
        SenderSaveUtils.getInstance().savePrivateSender(mMailAccountBean.getUsername(), privateSendersFile);
    }

    /**
     * Moves analysis off the callback thread with a new Thread for each account; a null result
     * reports failure for the account and goes straight to the next one.
     */
    final void analyzePrepare() {
        new Thread(() -> {
            try {
                if (newEmailContentEntitys == null) {
                    mRootView.mailCallback(false, mMailAccountBean);
                    // Without this the queue would stop on a failed fetch and isTasking would stay
                    // true.
                    getMails();
                } else {
                    analyzeMail(newEmailContentEntitys);
                }
            } catch (Exception mE) {
                mE.printStackTrace();
                getMails();
            }
        }).start();
    }

    /**
     * Sets an expiry date on each fetched mail, decides for each sender whether it is private,
     * public or neutral, keeps only mail from such senders, stores them, reports private tags to
     * the server and then starts the move of private mail.
     */
    private void analyzeMail(List<EmailContentEntity> emailContentEntityList) throws Exception {
        List<EmailContentEntity> tempEmailContentEntitys = new ArrayList<>();
        List<SenderEntity> tempSenderEntitys = new ArrayList<>();
        List<Map<String, String>> uploadSenderList = new ArrayList<>();
        // Addresses of private senders whose mail movePrivateMail will move.
        List<String> privateSender = new ArrayList<>();
        // Index of the current mail in emailContentEntityList, used to look back at earlier mail
        // from a sender accepted later.
        int iTemp = 0;
        for (EmailContentEntity emailContentEntity : emailContentEntityList) {
            // Lower-cased once, so all keyword checks below ignore case.
            String emailContent = emailContentEntity.getEmailContent().toLowerCase();
            // First try: only when "valid", "to" and "from" all appear is the text after "to"
            // searched for a date.
            if (emailContent.contains("valid") && emailContent.contains("to") && emailContent.contains("from")) {
                emailContentEntity.setVaildDate(Long.valueOf(analyzeValidDate(emailContent, "to")));
            }
            // Each later keyword is tried only while the date is still 0 or less, in the order
            // through, expire, end, until, valid, redeemed; analyzeValidDate returns "0" when
            // nothing parses, which keeps the chain going.
            if (emailContentEntity.getVaildDate() <= 0) {
                if (emailContent.contains("through")) {
                    emailContentEntity.setVaildDate(Long.valueOf(analyzeValidDate(emailContent, "through")));
                }
            }
            if (emailContentEntity.getVaildDate() <= 0) {
                if (emailContent.contains("expire")) {
                    emailContentEntity.setVaildDate(Long.valueOf(analyzeValidDate(emailContent, "expire")));
                }
            }
            if (emailContentEntity.getVaildDate() <= 0) {
                if (emailContent.contains("end")) {
                    emailContentEntity.setVaildDate(Long.valueOf(analyzeValidDate(emailContent, "end")));
                }
            }
            if (emailContentEntity.getVaildDate() <= 0) {
                if (emailContent.contains("until")) {
                    emailContentEntity.setVaildDate(Long.valueOf(analyzeValidDate(emailContent, "until")));
                }
            }
            if (emailContentEntity.getVaildDate() <= 0) {
                if (emailContent.contains("valid")) {
                    emailContentEntity.setVaildDate(Long.valueOf(analyzeValidDate(emailContent, "valid")));
                }
            }
            if (emailContentEntity.getVaildDate() <= 0) {
                if (emailContent.contains("redeemed")) {
                    emailContentEntity.setVaildDate(Long.valueOf(analyzeValidDate(emailContent, "redeemed")));
                }
            }
            // A sender already accepted in this batch needs no new analysis; the mail is simply
            // kept.
            boolean isAndSender = true;
            for (SenderEntity senderEntity : tempSenderEntitys) {
                if (TextUtils.equals(senderEntity.getSenderEmail(), emailContentEntity.getSenderEmail())) {
                    isAndSender = false;
                    tempEmailContentEntitys.add(emailContentEntity);
                    break;
                }
            }
            // First mail from a sender not accepted yet: a new SenderEntity with a random UUID id
            // is built and classified.
            if (isAndSender) {
                SenderEntity senderEntity = new SenderEntity();
                senderEntity.setId(UUID.randomUUID().toString());
                senderEntity.setSenderEmail(emailContentEntity.getSenderEmail());
                senderEntity.setRegEmail(emailContentEntity.getReciverEmail());
                senderEntity.setSenderName(emailContentEntity.getSenderName());
                //private sender analyze
                if (mSenderBeanPrivate != null && mSenderBeanPrivate.getItems() != null && mSenderBeanPrivate.getItems().size() > 0) {
                    for (SenderItemBean senderItemBean : mSenderBeanPrivate.getItems()) {
                        if (TextUtils.equals(senderItemBean.getSender(), senderEntity.getSenderEmail())) {
                            senderEntity.setTag(senderItemBean.getTag());
                            senderEntity.setTagName(senderItemBean.getTagName());
                            senderEntity.setIsConfirm(1);
                            senderEntity.setIsPublic(2);

                            for (EmailContentEntity emailContentEntityTemp : emailContentEntityList) {
                                if (TextUtils.equals(emailContentEntityTemp.getSenderEmail(), senderEntity.getSenderEmail())) {
                                    emailContentEntityTemp.setEmailTagId(senderEntity.getTag());
                                }
                            }
                            // Only matches with both a tag and a sender address are sent to the
                            // server and queued for moving; the loop stops at the first such
                            // match.
                            if (!TextUtils.isEmpty(senderItemBean.getTag()) && !TextUtils.isEmpty(senderItemBean.getSender())) {
                                Map<String, String> mapTemp = new HashMap<>();
                                mapTemp.put("isPublic", "2");
                                mapTemp.put("tag", senderItemBean.getTag());
                                mapTemp.put("sender", senderItemBean.getSender());
                                uploadSenderList.add(mapTemp);
                                privateSender.add(senderItemBean.getSender());
                                break;
                            }
                        }
                    }
                }
                // public sender analyze
                if (mSenderBeanPublic != null && mSenderBeanPublic.size() > 0) {
                    if (TextUtils.isEmpty(senderEntity.getTag())) {
                        for (AnalyzeSenderEntity analyzeSenderEntity : mSenderBeanPublic) {
                            if (TextUtils.equals(analyzeSenderEntity.getSender(), senderEntity.getSenderEmail())) {
                                senderEntity.setTag(analyzeSenderEntity.getTag());
                                senderEntity.setTagName(analyzeSenderEntity.getTagName());
                                senderEntity.setIsConfirm(0);
                                senderEntity.setIsPublic(1);
                                break;
                            }
                        }
                    }
                }
                //中立邮件判断
                if (TextUtils.isEmpty(senderEntity.getTag())) {
                    if (emailContent.contains("unsubscri") ||
                            emailContent.contains("opt-out") ||
                            emailContent.contains("退订")) {
                        senderEntity.setIsConfirm(0);
                        senderEntity.setIsPublic(3);
                    }
                }
                // Only senders with isPublic 1, 2 or 3 are kept; mail from other senders is not
                // stored.
                if (senderEntity.getIsPublic() == 1 || senderEntity.getIsPublic() == 2 || senderEntity.getIsPublic() == 3) {
                    // Brings in earlier mail from this sender that was dropped before; e.g. if
                    // mail 0 from A has no unsubscribe text and mail 1 from A has, mail 0 is
                    // dropped at index 0, then at index 1 A is accepted and the loop over indexes
                    // below 1 adds mail 0 before mail 1.
                    for (int i = 0; i < iTemp; i++) {
                        EmailContentEntity email = emailContentEntityList.get(i);
                        if (TextUtils.equals(email.getSenderEmail(), senderEntity.getSenderEmail())) {
                            tempEmailContentEntitys.add(email);
                        }
                    }
                    tempSenderEntitys.add(senderEntity);
                    tempEmailContentEntitys.add(emailContentEntity);
                }
            }
            // Counts every mail, kept or not, so it always equals the index of the next mail.
            iTemp += 1;
        }

        // Private tags found in this batch are sent to the server as one BindingSenderBean for the
        // account; the reply is ignored and errors are only printed.
        if (uploadSenderList.size() > 0) {
            BindingSenderBean bindingSenderBean = new BindingSenderBean(mMailAccountBean.getUsername(), uploadSenderList);
            List<BindingSenderBean> bindingSenderBeen = new ArrayList<>();
            bindingSenderBeen.add(bindingSenderBean);
            mModel.bindingSender(bindingSenderBeen)
                    .compose(RxUtils.applySchedulers(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {

                        @Override
                        public void onNext(@NonNull BaseJson baseJson) {

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            e.printStackTrace();
                        }
                    });
        }

        // Only kept mail and accepted senders are written, after every mail has been looked at.
        EmailDataHelp.getInstance().addMessageWithList(tempEmailContentEntitys);
        SenderDataHelp.getInstance().addSenderWithList(tempSenderEntitys);

        // Resets the retry counter before each account's move so retries never carry over from the
        // previous account.
        moveMailCount = 0;
        movePrivateMail(privateSender);
    }

    /**
     * Splits the lower-cased text on the keyword (split takes it as a regular expression) and
     * tries the start of each piece after an occurrence, in order; returns the first timestamp
     * string found, or "0".
     */
    private String analyzeValidDate(String emailContent, String keyword) {
        try {
            String validDateText;
            String[] dates = emailContent.toLowerCase().split(keyword);
            if (dates.length > 1) {
                // Piece 0 is the text before the first occurrence and is skipped; a keyword that
                // occurs inside longer words, such as "end" in "send", also starts a piece.
                for (int i = 1; i < dates.length; i++) {
                    String date = dates[i];
                    // Longer pieces are cut to their first 31 characters, so only text right after
                    // the keyword is searched; pieces of 30 characters or fewer are used whole and
                    // empty ones are skipped.
                    if (date.length() > 30) {
                        date = date.substring(0, 31);
                        validDateText = getValidDateText(date);
                        if (validDateText.length() > 0) {
                            return validDateText;
                        }
                    } else if (date.length() > 0) {
                        validDateText = getValidDateText(date);
                        if (validDateText.length() > 0) {
                            return validDateText;
                        }
                    }
                }
            }
            // "0" instead of an empty string so the caller's Long.valueOf parses it and the next
            // keyword is tried.
            return "0";
        } catch (Exception mE) {
            mE.printStackTrace();
            try {
                return "0";
            } catch (Exception mE1) {
                mE1.printStackTrace();
                return "0";
            }
        }
    }

    /**
     * Turns the text after a keyword into a timestamp string: punctuation becomes spaces, then
     * tokens fill day, month and year in turn; any missing part or any failure gives "".
     */
    private String getValidDateText(String validDate) {
        try {
            String day = "";
            String month = "";
            String year = "";
            // HTML spaces, tags, commas and semicolons become separators so tokens such as "15,"
            // or "<b>march" split cleanly.
            validDate = validDate.replace("&nbsp;", " ").replace("<", " ").replace(">", " ").replace(",", " ").replace(";", " ").replace("</div>", " ");
            // Slashes, dots and dashes also separate, so numeric forms like d/m/y or m-d-y become
            // three tokens; newlines are dropped, not turned into spaces.
            validDate = validDate.replace("/", " ").replace(".", " ").replace("-", " ").replace("\n", "");
            String[] array = validDate.split(" ");
            for (String arg : array) {
                if (!TextUtils.isEmpty(arg)) {
                    // First all-digit token is taken as the day.
                    if (TYTextUtils.getInstance().regEx("^[0-9]*$", arg) && TextUtils.isEmpty(day)) {
                        day = arg;
                        continue;
                    }
                    // A second two-digit number means the first number was the month; e.g. tokens
                    // "7", "15" and a four-digit number give day "7", then month "7" and day "15",
                    // then that number as year.
                    if (!TextUtils.isEmpty(day) && TYTextUtils.getInstance().regEx("^[0-9]*$", arg) && arg.length() == 2) {
                        month = day;
                        day = arg;
                        continue;
                    }
                    // A word fills the month only if toNumberMonth knows it; an unknown word
                    // returns null, which still counts as empty, so a later word can try.
                    if (TYTextUtils.getInstance().regEx("^[a-zA-Z]*$", arg) && TextUtils.isEmpty(month)) {
                        month = toNumberMonth(arg);
                        continue;
                    }
                    // Any other all-digit token becomes the year and ends the scan, so tokens
                    // after it are ignored.
                    if (TYTextUtils.getInstance().regEx("^[0-9]*$", arg)) {
                        year = arg;
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(day) && !TextUtils.isEmpty(month) && !TextUtils.isEmpty(year)) {
                // Parts are joined as year-month-day and parsed with the "yyyy-MM-dd" pattern; the
                // result is returned as a decimal string.
                String date = year + "-" + month + "-" + day;
                long timestamp = DateTimeUtils.getInstance().getDate2Timestamp("yyyy-MM-dd", date);
                return String.valueOf(timestamp);
            }
        } catch (Exception mE) {
            mE.printStackTrace();
        }
        return "";
    }

    /**
     * Maps a full English month name, in any case, to a two-digit month; abbreviations and other
     * words give null.
     */
    private String toNumberMonth(String text) {
        String month = null;
        if (!TextUtils.isEmpty(text)) {
            text = text.toLowerCase();
            if (TextUtils.equals(text, "january")) {
                month = "01";
            } else if (TextUtils.equals(text, "february")) {
                month = "02";
            } else if (TextUtils.equals(text, "march")) {
                month = "03";
            } else if (TextUtils.equals(text, "april")) {
                month = "04";
            } else if (TextUtils.equals(text, "may")) {
                month = "05";
            } else if (TextUtils.equals(text, "june")) {
                month = "06";
            } else if (TextUtils.equals(text, "july")) {
                month = "07";
            } else if (TextUtils.equals(text, "august")) {
                month = "08";
            } else if (TextUtils.equals(text, "september")) {
                month = "09";
            } else if (TextUtils.equals(text, "october")) {
                month = "10";
            } else if (TextUtils.equals(text, "november")) {
                month = "11";
            } else if (TextUtils.equals(text, "december")) {
                month = "12";
            }
        }
        return month;
    }

    /**
     * For Gmail and Outlook, moves all stored mail of this account from the given private senders
     * to the account's LumFolderID and then goes on to the next account; other account types skip
     * the move.
     */
    private void movePrivateMail(List<String> senders) {
        String accountType = mMailAccountBean.getAccountType();
        if (TextUtils.equals(accountType, "GmailAccount") || TextUtils.equals(accountType, "OutlookAccount")) {
            List<EmailContentEntity> emailContentEntities = new ArrayList<>();
            for (String sender : senders) {
                // Looks up stored mail for each sender, so mail saved in earlier syncs is moved
                // too, not just this batch.
                emailContentEntities.addAll(EmailDataHelp.getInstance().emailIdListWithReciver(mMailAccountBean.getUsername(), sender));
            }
            List<String> emailId = new ArrayList<>();
            for (EmailContentEntity emailContentEntity : emailContentEntities) {
                emailId.add(emailContentEntity.getEmailId());
            }
            switch (accountType) {
                case "GmailAccount":
                    // Gmail takes the mail ids and the target label; on success the account is
                    // reported as synced.
                    GmailUtils.getInstance().modifyBelongLabelGMail(mRootView.getActivity()
                            , mMailAccountBean.getUsername()
                            , emailId
                            , mMailAccountBean.getLumFolderID()
                            , GmailUtils.OPERATION_TYPE_TO$LUM
                            , new GmailUtils.GMModifyCallback() {
                                @Override
                                public void onSuccess(boolean b) {
                                    mRootView.mailCallback(true, mMailAccountBean);
                                    getMails();
                                }

                                @Override
                                public void onFailure(Exception mE) {
                                    mE.printStackTrace();
                                    mRootView.showMessage(mE.getMessage());
                                    if (moveMailCount < 3) {
                                        moveMailCount += 1;
                                        movePrivateMail(senders);
                                    } else {
                                        mRootView.mailCallback(false, mMailAccountBean);
                                        getMails();
                                    }
                                }
                            });
                    break;
                case "OutlookAccount":
                    // Outlook takes the full entities plus both the target folder and the inbox
                    // id, and reports through two lambdas that match the Gmail callbacks.
                    mOutLookUtils = new OutLookUtils(mRootView.getActivity());
                    mOutLookUtils.getMoveMessageList(mMailAccountBean.getUsername()
                            , emailContentEntities
                            , GmailUtils.OPERATION_TYPE_TO$LUM
                            , aBoolean -> {
                                mRootView.mailCallback(true, mMailAccountBean);
                                getMails();
                            }
                            , throwable -> {
                                throwable.printStackTrace();
                                if (moveMailCount < 3) {
                                    moveMailCount += 1;
                                    movePrivateMail(senders);
                                } else {
                                    mRootView.mailCallback(false, mMailAccountBean);
                                    getMails();
                                }
                            }
                            , mMailAccountBean.getLumFolderID()
                            , mMailAccountBean.getInboxID());
                    break;
                default:
                    break;
            }
        } else {
            // Accounts without a move report success at once; the next account starts only while
            // the view still exists.
            if (mRootView != null) {
                mRootView.mailCallback(true, mMailAccountBean);
                getMails();
            }
        }
    }

    /**
     * Forwarding the mail at the given list position: when SystemUtils reports an email client,
     * only the hint001 message is shown; otherwise ForwardMailActivity opens with the entity under
     * "email_data".
     */
    public void shareMail(int index) throws Exception {
        EmailContentEntity mEmailContentEntity = mRootView.getEmailListData().get(index);

        if (SystemUtils.getInstance().isEMailClientExist()) {
            mRootView.showMessage(mApplication.getString(R.string.hint001));
        } else {
            mRootView.launchActivity(new Intent(mRootView.getActivity()
                    , ForwardMailActivity.class)
                    .putExtra("email_data", mEmailContentEntity));
        }
    }

    /**
     * Toggles the favourite flag of the mail at the given position in memory and in the database,
     * keyed by email id and receiver; the list is not redrawn here.
     */
    public void collectionEmail(int index, SwipeMenuBridge menuBridge) {
        EmailContentEntity mEmailContentEntity = mRootView.getEmailListData().get(index);
        mEmailContentEntity.setCollection(!mEmailContentEntity.getCollection());
        EmailDataHelp.getInstance().collectionEmailWithRegEmail(mEmailContentEntity.getEmailId()
                , mEmailContentEntity.getReciverEmail(), mEmailContentEntity.getCollection());
    }

    /**
     * Flips the mail between unread (0) and read (1) in memory, in the database and on the server
     * through setRead; any other read value is left alone.
     */
    public void readEmail(int adapterPosition, final SwipeMenuBridge menuBridge) {
        EmailContentEntity mEmailContentEntity = mRootView.getEmailListData().get(adapterPosition);

        switch (mRootView.getEmailListData().get(adapterPosition).getRead()) {
            case 0:
                mEmailContentEntity.setRead(1);
                EmailDataHelp.getInstance().updateEmailIsRead(true
                        , mRootView.getEmailListData().get(adapterPosition).getEmailId()
                        , mRootView.getEmailListData().get(adapterPosition).getReciverEmail());

                setRead(adapterPosition, true);
                break;
            case 1:
                mEmailContentEntity.setRead(0);
                EmailDataHelp.getInstance().updateEmailIsRead(false
                        , mRootView.getEmailListData().get(adapterPosition).getEmailId()
                        , mRootView.getEmailListData().get(adapterPosition).getReciverEmail());

                setRead(adapterPosition, false);
                break;
            default:
                break;
        }

    }

    /**
     * Sends the read state to the mail's provider, found from the receiver address through
     * AccountManage; a mail without a receiver is skipped along with the badge refresh.
     */
    private void setRead(int index, boolean isRead) {
        EmailContentEntity emailContentEntity = mRootView.getEmailListData().get(index);
        if (!TextUtils.isEmpty(emailContentEntity.getReciverEmail())) {
            MailAccountBean mailAccountBean = AccountManage.getInstance().getAccount(emailContentEntity.getReciverEmail());
            String accountType = mailAccountBean.getAccountType();
            String username = mailAccountBean.getUsername();
            String password = mailAccountBean.getPassword();
            switch (accountType) {
                case "GmailAccount":
                    // Gmail, Outlook and the JavaMail calls get a null or empty callback, so a
                    // failed server update goes unnoticed here.
                    GmailUtils.getInstance().modifySeenGMail(mRootView.getActivity()
                            , username
                            , emailContentEntity.getEmailId()
                            , isRead, null);
                    break;
                case "YahooAccount":
                    // For Yahoo, iCloud and AOL the stored id holds a comma; the part after the
                    // first comma is parsed as a long, e.g. "x,123" gives 123.
                    String emailId = emailContentEntity.getEmailId().split(",")[1];
                    JavaMailUtils.getInstance().modifyYahooMail(Long.valueOf(emailId), username
                            , password
                            , isRead, null);
                    break;
                case "ICloudAccount":
                    emailId = emailContentEntity.getEmailId().split(",")[1];
                    JavaMailUtils.getInstance().modifyICloudMail(Long.valueOf(emailId), username
                            , password
                            , isRead, null);
                    break;
                case "OutlookAccount":
                    OutLookUtils outLookUtils = new OutLookUtils(mRootView.getActivity());
                    outLookUtils.isRead(emailContentEntity.getReciverEmail(), emailContentEntity.getEmailId(), isRead, aBoolean -> {
                    });
                    break;
                case "AolAccount":
                    emailId = emailContentEntity.getEmailId().split(",")[1];
                    JavaMailUtils.getInstance().modifyAolMail(Long.valueOf(emailId), username, password
                            , isRead, null);
                    break;
                default:
                    break;
            }
            // The total unread count changed, so the badge and the menu count are refreshed.
            allAccountsUnreadRefresh();
        }
    }

    /**
     * Shows the number of new subscription senders for the account, or hides the label at zero;
     * "AllAccount" queries with an empty string instead of a username.
     */
    public void setTvNewSubscription(MailAccountBean mailAccountBean) {
        int sizeNewSubscription;
        switch (mailAccountBean.getAccountType()) {
            case "AllAccount":
                sizeNewSubscription = SenderDataHelp.getInstance().newSubscriptionSenderCountWithRegEmail("").size();
                break;
            default:
                sizeNewSubscription = SenderDataHelp.getInstance().newSubscriptionSenderCountWithRegEmail(mailAccountBean.getUsername()).size();
                break;
        }
        if (sizeNewSubscription == 0) {
            mRootView.showTvNewSubscription(View.INVISIBLE);
        } else {
            mRootView.showTvNewSubscription(View.VISIBLE);
            mRootView.setTvNewSubscription("" + sizeNewSubscription);
        }
    }

    /**
     * Full home refresh for the current account: mail list, categories, subscription count and
     * left menu, in that order.
     */
    public void homeRefresh() {
        MailAccountBean mailAccountBean = AccountManage.getInstance().getCurrentAccount();
        emailListRefresh(mailAccountBean);
        categoryRefresh(mailAccountBean);
        setTvNewSubscription(mailAccountBean);
        leftMenuRefresh(mailAccountBean);
    }

    /**
     * Same refresh for a given account, used after logout before the view has re-read the current
     * account.
     */
    public void homeRefresh(MailAccountBean mailAccountBean) {
        emailListRefresh(mailAccountBean);
        categoryRefresh(mailAccountBean);
        setTvNewSubscription(mailAccountBean);
        leftMenuRefresh(mailAccountBean);
    }

    /**
     * Left menu: per-account counts, the total unread badge, then the all-accounts icon.
     */
    public void leftMenuRefresh(MailAccountBean mailAccountBean) {
        accountRefresh();
        allAccountsUnreadRefresh();
        ivAllAccountsRefresh(mailAccountBean);
    }

    /**
     * The all-accounts icon is visible only for the "AllAccount" entry.
     */
    public void ivAllAccountsRefresh(MailAccountBean mailAccountBean) {
        switch (mailAccountBean.getAccountType()) {
            case "AllAccount":
                mRootView.showIvAllAccounts(View.VISIBLE);
                break;
            default:
                mRootView.showIvAllAccounts(View.INVISIBLE);
                break;
        }
    }

    /**
     * EventBus handler for events tagged "HomePageRefresh"; the operation type picks whether the
     * rows are replaced, removed or the whole list is reloaded.
     */
    @Subscriber(tag = "HomePageRefresh")
    public void emailItemRefresh(HomeUpdateBean homeUpdateBean) {
        List<EmailContentEntity> mEmailContentEntities;
        List<EmailContentEntity> mEmailContentEntitiesAdapter;
        boolean subscriptionFlag = false;
        switch (homeUpdateBean.getOperateType()) {
            //已读/未读
            case 1210:
                //刷新
            case 1212:
                // Codes 1210 and 1212 both replace each visible row whose email id and receiver
                // match an entity in the event, and redraw that row.
                mEmailContentEntities = homeUpdateBean.getEmailContentEntity();
                mEmailContentEntitiesAdapter = mRootView.getEmailListAdapter().getData();
                for (EmailContentEntity mEmailContentEntity : mEmailContentEntities) {
                    if (!subscriptionFlag) {
                        // subscriptionFlag is set as soon as one entity has a tag other than this
                        // fixed id.
                        if (!mEmailContentEntity.getEmailTagId().equals("e566d749-812f-11e6-9e3b-00163e000b62")) {
                            subscriptionFlag = true;
                        }
                    }
                    for (int i = 0; i < mEmailContentEntitiesAdapter.size(); i++) {
                        if (mEmailContentEntitiesAdapter.get(i).getEmailId().equals(mEmailContentEntity.getEmailId()) &&
                                mEmailContentEntitiesAdapter.get(i).getReciverEmail().equals(mEmailContentEntity.getReciverEmail())
                        ) {
                            mRootView.getEmailListData().set(i, mEmailContentEntity);
                            mRootView.getEmailListAdapter().notifyItemChanged(i);
                        }
                    }
                }
                break;
            case 1211:
                // Code 1211 removes each visible row whose email id and receiver match an entity
                // in the event.
                mEmailContentEntities = homeUpdateBean.getEmailContentEntity();
                mEmailContentEntitiesAdapter = mRootView.getEmailListAdapter().getData();
                for (EmailContentEntity mEmailContentEntity : mEmailContentEntities) {
                    for (int i = 0; i < mEmailContentEntitiesAdapter.size(); i++) {
                        if (mEmailContentEntitiesAdapter.get(i).getEmailId().equals(mEmailContentEntity.getEmailId()) &&
                                mEmailContentEntitiesAdapter.get(i).getReciverEmail().equals(mEmailContentEntity.getReciverEmail())
                        ) {
                            mRootView.getEmailListData().remove(i);
                            mRootView.getEmailListAdapter().notifyItemRemoved(i);
                        }
                    }
                }
                break;
            // Code 1213 reloads the list, categories and subscription count for the current
            // account, leaving the left menu as it is.
            case 1213:
                MailAccountBean mailAccountBean = AccountManage.getInstance().getCurrentAccount();
                emailListRefresh(mailAccountBean);
                categoryRefresh(mailAccountBean);
                setTvNewSubscription(mailAccountBean);
                break;
            default:
                break;
        }
    }

    /**
     * Updates one row by position with the same codes as the event handler: 1210 and 1212 redraw
     * it, 1211 removes it from the list and the adapter.
     */
    public void emailItemRefresh(int homeUpdateType, int index) {
        switch (homeUpdateType) {
            //已读/未读
            case 1210:
                mRootView.getEmailListAdapter().notifyItemChanged(index);
                break;
            //删除
            case 1211:
                mRootView.getEmailListData().remove(index);
                mRootView.getEmailListAdapter().notifyItemRemoved(index);
                break;
            //刷新
            case 1212:
                mRootView.getEmailListAdapter().notifyItemChanged(index);
                mRootView.getEmailListAdapter().notifyItemChanged(index);
                break;
            default:
                break;
        }
    }

    /**
     * Reloads page 0 of the home list for the account, filtered by a fixed tag id; a null account
     * does nothing.
     */
    public void emailListRefresh(MailAccountBean mailAccountBean) {
        if (mailAccountBean != null) {
            List<EmailContentEntity> mEmailContentEntities;
            switch (mailAccountBean.getAccountType()) {
                case "AllAccount":
                    // "AllAccount" loads across accounts; other types load by username.
                    mEmailContentEntities = EmailDataHelp.getInstance().emailListWithTagId("e566d749-812f-11e6-9e3b-00163e000b62", 0);
                    break;
                default:
                    mEmailContentEntities = EmailDataHelp.getInstance().emailListWithTagId("e566d749-812f-11e6-9e3b-00163e000b62"
                            , mailAccountBean.getUsername()
                            , 0);
                    break;
            }
            // Page 0 is now shown, so the next load-more asks for page 1.
            emailPage = 1;
            mRootView.emailListAdapterSetNewData(mEmailContentEntities);
            boolean dataEmptyFlag = false, moreData = true;
            if (mEmailContentEntities.size() == 0) {
                dataEmptyFlag = true;
            }
            // Fewer than 10 results is taken as the last page; e.g. 7 results give dataEmptyFlag
            // false and moreData false, 0 results give true and false.
            if (mEmailContentEntities.size() < 10) {
                moreData = false;
            }
            mRootView.loadMoreFinish(dataEmptyFlag, moreData);
        }
    }

    /**
     * Appends the next page for the current account and applies the same empty and fewer-than-10
     * rules as emailListRefresh.
     */
    public void emailListLoadMore() {
        MailAccountBean mailAccountBean = AccountManage.getInstance().getCurrentAccount();
        List<EmailContentEntity> mEmailContentEntities;
        switch (mailAccountBean.getAccountType()) {
            case "AllAccount":
                mEmailContentEntities = EmailDataHelp.getInstance().emailListWithTagId("e566d749-812f-11e6-9e3b-00163e000b62", emailPage);
                break;
            default:
                mEmailContentEntities = EmailDataHelp.getInstance().emailListWithTagId("e566d749-812f-11e6-9e3b-00163e000b62"
                        , mailAccountBean.getUsername()
                        , emailPage);
                break;
        }
        // Incremented after the query, so after a refresh pages 1, 2, 3… are read in turn.
        emailPage = emailPage + 1;
        mRootView.addEmailListData(mEmailContentEntities);
        boolean dataEmptyFlag = false, moreData = true;
        if (mEmailContentEntities.size() == 0) {
            dataEmptyFlag = true;
        }
        if (mEmailContentEntities.size() < 10) {
            moreData = false;
        }
        mRootView.loadMoreFinish(dataEmptyFlag, moreData);
    }

    /**
     * Loads home categories for the account ("AllAccount" passes an empty string) and keeps them
     * for discoverControl.
     */
    public void categoryRefresh(MailAccountBean mailAccountBean) {
        switch (mailAccountBean.getAccountType()) {
            case "AllAccount":
                mCategoryOriginEntities = CategoryOriginDataHelp.getInstance().homeCategoryListWithRegEmail("");
                break;
            default:
                mCategoryOriginEntities = CategoryOriginDataHelp.getInstance().homeCategoryListWithRegEmail(mailAccountBean.getUsername());
                break;
        }
        mRootView.categoryAdapterSetNewData(mCategoryOriginEntities);
    }

    /**
     * Builds the account menu from per-account unread and favourite counts, adding a zeroed entry
     * for each account that has none yet, then updates the favourite badge and the adapter.
     */
    public void accountRefresh() {
        mEmailReadCollectionEntities = EmailDataHelp.getInstance().allEmailAccountUnreadCount();
        List<MailAccountBean> mMailAccountBeens = AccountManage.getInstance().getAllAccounts();

        // Equal sizes are taken as complete without comparing names.
        if (mMailAccountBeens.size() == mEmailReadCollectionEntities.size()) {
            favouriteNumberRefresh();
            mRootView.accountAdapterSetNewData(mEmailReadCollectionEntities);
        } else {
            boolean flag;
            for (MailAccountBean mailAccountBean : mMailAccountBeens) {
                // With no counts at all, every account gets a zeroed entry without searching.
                if (mEmailReadCollectionEntities.size() == 0) {
                    //创建
                    EmailReadCollectionEntity mNewEmailReadCollectionEntity = new EmailReadCollectionEntity();
                    mNewEmailReadCollectionEntity.setCollection(0);
                    mNewEmailReadCollectionEntity.setUnRead(0);
                    mNewEmailReadCollectionEntity.setAccounts(mailAccountBean.getUsername());
                    //添加进 mEmailReadCollectionEntities

                    mEmailReadCollectionEntities.add(mNewEmailReadCollectionEntity);

                } else {
                    // Otherwise an entry is added only for a username with no matching entry;
                    // entries whose account no longer exists are kept.
                    flag = true;
                    for (EmailReadCollectionEntity mEmailReadCollectionEntity : mEmailReadCollectionEntities) {
                        if (mailAccountBean.getUsername().equals(mEmailReadCollectionEntity.getAccounts())) {
                            flag = false;
                        }
                    }
                    if (flag) {
                        //创建
                        EmailReadCollectionEntity mNewEmailReadCollectionEntity = new EmailReadCollectionEntity();
                        mNewEmailReadCollectionEntity.setCollection(0);
                        mNewEmailReadCollectionEntity.setUnRead(0);
                        mNewEmailReadCollectionEntity.setAccounts(mailAccountBean.getUsername());
                        //添加进 mEmailReadCollectionEntities
                        mEmailReadCollectionEntities.add(mNewEmailReadCollectionEntity);
                    }
                }
            }

            favouriteNumberRefresh();
            mRootView.accountAdapterSetNewData(mEmailReadCollectionEntities);
        }
    }

    /**
     * Shows the total unread count on the menu and on the launcher icon, using ShortcutBadger
     * where badge counters are supported and a notification otherwise; zero hides the label and
     * clears the badge.
     */
    public void allAccountsUnreadRefresh() {
        int num = EmailDataHelp.getInstance().allUnreadCount();
        if (num == 0) {
            mRootView.showTvAccountUnread(View.INVISIBLE);
            if (!NotificationUtils.getInstance().isBadgeCounterSupported()) {
                NotificationUtils.getInstance().cancel();
            }else {
                ShortcutBadger.removeCount(mRootView.getActivity());
            }
        } else {
            mRootView.showTvAccountUnread(View.VISIBLE);
            mRootView.setTvAccountUnread("" + num);
            if (!NotificationUtils.getInstance().isBadgeCounterSupported()) {
                NotificationUtils.getInstance().notificationBadge(num);
            }else {
                ShortcutBadger.applyCount(mRootView.getActivity(), num);
            }
        }
    }

    /**
     * Shows the total favourite count, hidden when it is zero.
     */
    public void favouriteNumberRefresh() {
        int favouriteNumber = EmailDataHelp.getInstance().allCollectionCount();
        if (favouriteNumber == 0) {
            mRootView.showTvFavouriteNumber(View.INVISIBLE);
        } else {
            mRootView.showTvFavouriteNumber(View.VISIBLE);
            mRootView.setTvFavouriteNumber("" + favouriteNumber);
        }
    }

    /**
     * The position is an index into mEmailReadCollectionEntities as last built by accountRefresh;
     * the chosen account becomes current and the home screen reloads.
     */
    public void switchAccount(int account) {
        AccountManage.getInstance().setCurrentAccount(mEmailReadCollectionEntities.get(account).getAccounts());
        homeRefresh();
    }

    /**
     * For the "AllAccount" entry only a hint dialog is shown and nothing is logged out; for a
     * single account a confirm dialog calls logoutAccount.
     */
    public void logoutControl() {
        MailAccountBean mailAccountBean = AccountManage.getInstance().getCurrentAccount();
        switch (mailAccountBean.getAccountType()) {
            case "AllAccount":
                DialogUtils.getInstance().hintDialog(mRootView.getActivity()
                        , mApplication.getString(R.string.logout_hint_all_account)
                        , mApplication.getString(R.string.logout_msg_all_account));
                break;
            default:
                DialogUtils.getInstance().functionDialog(mRootView.getActivity()
                        , mApplication.getString(R.string.logout_hint)
                        , mApplication.getString(R.string.logout_msg) + " " + mailAccountBean.getUsername() + "?"
                        , o -> logoutAccount(mailAccountBean));
                break;
        }
    }

    /**
     * Deletes the account's stored mail, loaded-mail records, pending deletes and senders, removes
     * the account, signs Outlook out, then either returns to mailbox selection or switches to the
     * first remaining account.
     */
    private void logoutAccount(MailAccountBean mailAccountBean) {
        mOutLookUtils = new OutLookUtils(mRootView.getActivity());
        EmailDataHelp.getInstance().deleteEmailWithRegEmail(mailAccountBean.getUsername());
        EmailDataHelp.getInstance().deleteLoadedEmailWithReciver(mailAccountBean.getUsername());
        EmailDataHelp.getInstance().deleteWaitDelete(mailAccountBean.getUsername());
        SenderDataHelp.getInstance().deleteSenderWithRegEmail(mailAccountBean.getUsername());

        // The account is deleted before getAllAccounts is read below, so the count left excludes
        // it.
        AccountManage.getInstance().deleteAccount(mailAccountBean.getUsername());

        if (mailAccountBean.getAccountType().equals("OutlookAccount")) {
            mOutLookUtils.onSignOutClicked(mailAccountBean.getUsername());
        }
        List<MailAccountBean> mailAccountBeen = AccountManage.getInstance().getAllAccounts();
        // No accounts left: mailbox selection opens and the main screen is closed.
        if (mailAccountBeen.size() == 0) {
            ArmsUtils.startActivity(SelectMailboxActivity.class);
            mAppManager.killActivity(MainActivity.class);
        } else {
            // The first remaining account becomes current and is passed in directly to the
            // refresh.
            AccountManage.getInstance().setCurrentAccount(mailAccountBeen.get(0).getUsername());
            homeRefresh(mailAccountBeen.get(0));
        }
    }

    /**
     * Opens Discover for the category at the given position in the list from the last
     * categoryRefresh.
     */
    public void discoverControl(int index) {
        mRootView.launchActivity(new Intent(mRootView.getActivity()
                , DiscoverActivity.class)
                .putExtra("discovery_type", "Subscription")
                .putExtra("category_entity", mCategoryOriginEntities.get(index)));
    }

    public void discoverControl() {
        mRootView.launchActivity(new Intent(mRootView.getActivity()
                , DiscoverActivity.class)
                .putExtra("discovery_type", "Discover"));
    }

    /**
     * Opens the detail screen for the tapped mail with display code 1302, marks it read if it was
     * unread and redraws its row.
     */
    public void MailDetailControl(int index) {
        Intent intent = new Intent(mRootView.getActivity(), MailDetailActivity.class);
        intent.putExtra("mailDetailShow", 1302);

        intent.putExtra("EmailContentEntity", mRootView.getEmailListData().get(index));
        mRootView.launchActivity(intent);

        // readEmail flips the state, so it is called only when the mail is unread; a read mail is
        // not flipped back to unread.
        if (mRootView.getEmailListData().get(index).getRead() == 0)
            readEmail(index, null);
        emailItemRefresh(1210, index);
    }

    /**
     * Builds the swipe menus: a read/unread item on the left and favourite, forward and delete on
     * the right; viewType is used as an index into the mail list.
     */
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu,
                             int viewType) {

        int rightWidth = mApplication.getResources().getDimensionPixelSize(R.dimen.dp_60);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        // 1. MATCH_PARENT 自适应高度，保持和内容一样高；也可以指定菜单具体高度，也可以用WRAP_CONTENT。
        // 2. 指定具体的高，比如80;
        // 3. WRAP_CONTENT，自身高度，不推荐;
        SwipeMenuItem readItem = new SwipeMenuItem(mRootView.getActivity());
        readItem.setBackgroundColor(ContextCompat.getColor(LoveURMailApplication.getInstance(), R.color.word_blue_unread));
        readItem.setHeight(height);
        readItem.setTextSize(SystemUtils.getInstance().spToPx(4));
        // A failure loading the typeface only drops the font; the other settings are still
        // applied.
        try {
            readItem.setTextTypeface(TypefaceUtils.getInstance().getTypeface(TypefaceUtils.T.FONT_TYPE_COMMON));
        } catch (Exception mE) {
            mE.printStackTrace();
        }
        readItem.setTextColor(ContextCompat.getColor(LoveURMailApplication.getInstance(), R.color.white));
        // Text and the wider dp_90 width are set only when the list holds a mail at that index.
        if (mRootView.getEmailListData() != null && mRootView.getEmailListData().get(viewType) != null) {

            readItem.setText(mApplication.getString(R.string.read_unread));
            readItem.setWidth(mApplication.getResources().getDimensionPixelSize(R.dimen.dp_90));
            switch (mRootView.getEmailListData().get(viewType).getRead()) {
                case 0:
                    break;
                case 1:
                    break;
                default:
                    break;
            }
        }

        // The read item is the only left-menu item.
        leftMenu.addMenuItem(readItem);

        // 添加菜单项
        SwipeMenuItem favoriteItem = new SwipeMenuItem(mRootView.getActivity());
        // Each right item is first created bare so that, if the builder chain throws (for example
        // while loading the typeface), a plain item is still added and the menu keeps its three
        // positions.
        try {
            favoriteItem = new SwipeMenuItem(mRootView.getActivity()).setText(mApplication.getString(R.string.favorite))
                    .setWidth(rightWidth)
                    .setTextTypeface(TypefaceUtils.getInstance().getTypeface(TypefaceUtils.T.FONT_TYPE_COMMON))
                    .setTextSize(SystemUtils.getInstance().spToPx(4))
                    .setTextColor(ContextCompat.getColor(LoveURMailApplication.getInstance(), R.color.word_black_light))// 文字颜色。
                    .setHeight(height);
        } catch (Exception mE) {
            mE.printStackTrace();
        }
        favoriteItem.setImage(R.mipmap.ic_collect_unselect);

        // Right-menu positions follow this add order: favourite, forward, delete.
        rightMenu.addMenuItem(favoriteItem);// 添加一个按钮到右侧菜单。

        SwipeMenuItem forwardItem = new SwipeMenuItem(mRootView.getActivity());
        try {
            forwardItem = new SwipeMenuItem(mRootView.getActivity()).setText(mApplication.getString(R.string.forward))
                    .setImage(R.mipmap.ic_forward_boxmail)
                    .setWidth(rightWidth)
                    .setTextTypeface(TypefaceUtils.getInstance().getTypeface(TypefaceUtils.T.FONT_TYPE_COMMON))
                    .setTextSize(SystemUtils.getInstance().spToPx(4))
                    .setTextColor(ContextCompat.getColor(LoveURMailApplication.getInstance(), R.color.word_black_light))// 文字颜色。
                    .setHeight(height);
        } catch (Exception mE) {
            mE.printStackTrace();
        }
        rightMenu.addMenuItem(forwardItem);// 添加一个按钮到右侧菜单。

        SwipeMenuItem deleteItem = new SwipeMenuItem(mRootView.getActivity());
        try {
            deleteItem = new SwipeMenuItem(mRootView.getActivity()).setText(mApplication.getString(R.string.delete))
                    .setImage(R.mipmap.ic_delete)
                    .setWidth(rightWidth)
                    .setTextSize(SystemUtils.getInstance().spToPx(4))
                    .setTextTypeface(TypefaceUtils.getInstance().getTypeface(TypefaceUtils.T.FONT_TYPE_COMMON))
                    .setTextColor(ContextCompat.getColor(LoveURMailApplication.getInstance(), R.color.word_black_light))// 文字颜色。
                    .setHeight(height);
        } catch (Exception mE) {
            mE.printStackTrace();
        }
        rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
    }

    /**
     * Undoes the pending delete by putting the cached mail back at the position saved by
     * deleteEmailWithId; Cache.deleteCacheEmail must be set, and it is cleared afterwards.
     */
    public void revocationDelete() {
        EmailContentEntity mEmailContentEntity = Cache.deleteCacheEmail;
        mRootView.getEmailListData().add(mEmailContentEntity.getIndex(), mEmailContentEntity);
        mRootView.getEmailListAdapter().notifyItemInserted(mEmailContentEntity.getIndex());
        mRootView.showIvRevocation(View.GONE);
        Cache.deleteCacheEmail = null;
    }

    /**
     * Starts an undoable delete: any earlier pending delete is first written to the database, so
     * only one can be undone at a time; this mail and its position are then cached and the undo
     * button is shown. The row and database are not touched here.
     */
    public void deleteEmailWithId(int index) {
        deleteEmail();
        EmailContentEntity mEmailContentEntity = mRootView.getEmailListData().get(index);
        mEmailContentEntity.setIndex(index);
        Cache.deleteCacheEmail = mEmailContentEntity;
        mRootView.showIvRevocation(View.VISIBLE);
        mRootView.ivRevocationStartAnimation();
    }

    /**
     * Writes the pending delete to the database by email id, receiver and sender, then clears it;
     * does nothing when none is pending.
     */
    public void deleteEmail() {
        EmailContentEntity mEmailContentEntity = Cache.deleteCacheEmail;
        if (mEmailContentEntity != null) {
            EmailDataHelp.getInstance().deleteEmailWithId(
                    mEmailContentEntity.getEmailId()
                    , mEmailContentEntity.getReciverEmail()
                    , mEmailContentEntity.getSenderEmail());
            Cache.deleteCacheEmail = null;
        }
    }

    /**
     * Opens the external mail app chosen in preferences ("manufacture_app" unless set): Gmail by
     * package name, or the system email package with a generic email-app intent as fallback; with
     * no email apps installed nothing happens.
     */
    public void privateEmailControl() {
        String privateMailbox = SPUtils.getInstance().
                getString("l_userinfo", "private_mailbox"
                        , "manufacture_app");
        List<EmailBox> mEmailBoxList = getItemInfos();

        switch (privateMailbox) {
            case "gmail_app":
                if (mEmailBoxList.size() >= 1) {
                    boolean gmFlag = false;
                    // Every matching entry is launched, so a package listed more than once is
                    // started more than once.
                    for (EmailBox mEmailBox : mEmailBoxList) {
                        if (mEmailBox.getPackageName().equals("com.google.android.gm")) {
                            startApp(mRootView.getActivity(), mEmailBox.getPackageName());
                            gmFlag = true;
                        }
                    }
                    if (!gmFlag) {
                        Toast.makeText(mRootView.getActivity(), "Please install Gmail.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "manufacture_app":
                if (mEmailBoxList.size() >= 1) {
                    boolean systemEmailFlag = false;
                    for (EmailBox mEmailBox : mEmailBoxList) {
                        if (mEmailBox.getPackageName().equals("com.android.email")) {
                            startApp(mRootView.getActivity(), mEmailBox.getPackageName());
                            systemEmailFlag = true;
                        }
                    }
                    if (!systemEmailFlag) {
                        // No system email package: a MAIN intent with CATEGORY_APP_EMAIL lets the
                        // system pick an email app.
                        Intent mIntent = new Intent(Intent.ACTION_MAIN);
                        mIntent.addCategory(Intent.CATEGORY_APP_EMAIL);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mRootView.launchActivity(mIntent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lists every activity that answers MAIN with CATEGORY_APP_EMAIL, one EmailBox each with icon,
     * label and package name; an app with several such activities appears several times.
     */
    public List<EmailBox> getItemInfos() {

        List<EmailBox> itemInfos = new ArrayList<>();

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_EMAIL);
        PackageManager packageManager = mApplication.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.GET_SIGNATURES);

        for (ResolveInfo resolveInfo : resolveInfos) {

            EmailBox itemInfo = new EmailBox();

            itemInfo.setLogo(resolveInfo.loadIcon(packageManager));
            itemInfo.setAppName(resolveInfo.loadLabel(packageManager).toString());
            itemInfo.setPackageName(resolveInfo.activityInfo.packageName);
            itemInfos.add(itemInfo);
            L.gi().writeLog("itemInfo:" + itemInfo.toString());
        }

        return itemInfos;
    }

    /**
     * Launches an app by package; getLaunchIntentForPackage returns null when the package has no
     * launch activity, and that exception or any other ends in the "no installation" toast.
     */
    public void startApp(Context context, String appPackageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(appPackageName);
            // NEW_TASK is added because the context passed in may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception mE) {
            mE.printStackTrace();
            Toast.makeText(context, "Failure, no installation", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports the device with the stored location and method; with no stored location an IP lookup
     * runs first.
     */
    public void deviceLogic() {
        String location = LocationUtils.getInstance().getLocationData();
        if (TextUtils.isEmpty(location)) {
            ipLocation();
        } else {
            device(location, LocationUtils.getInstance().getMethod());
        }
    }

    /**
     * Looks up location by IP, stores it as "country region city" with the IP method, then reports
     * the device; bound to the view's lifecycle, and errors go to the shared error handler.
     */
    private void ipLocation() {
        mModel.ipLocation()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ipLocation>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ipLocation ipLocation) {
                        LocationUtils.getInstance().setLocationData(ipLocation.getCountry_name() + " "
                                + ipLocation.getRegion() + " " + ipLocation.getCity()
                                , LocationUtils.LOCATION_METHOD_IP);
                        device(LocationUtils.getInstance().getLocationData()
                                , LocationUtils.getInstance().getMethod());
                    }
                });
    }

    /**
     * Sends location and method to the server; the response is ignored.
     */
    private void device(String location, int method) {
        mModel.device(location, method)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson ipLocation) {
                    }
                });
    }

    /**
     * Holder for one installed email app as returned by getItemInfos.
     */
    private class EmailBox {
        private Drawable logo;

        public Drawable getLogo() {
            return logo;
        }

        public void setLogo(Drawable logo) {
            this.logo = logo;
        }

        private String appName;

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        private String packageName;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public String toString() {
            return "ItemInfo{" +
                    "logo=" + logo +
                    ", appName='" + appName + '\'' +
                    ", packageName='" + packageName + '\'' +
                    '}';
        }
    }
}

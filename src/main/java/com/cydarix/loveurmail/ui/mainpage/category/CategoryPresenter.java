/*
 * Moves a sender into a chosen category in three steps, each run only after the one before it
 * succeeds. First the sender's mails are relabelled at the mail provider, then the backend gets
 * the new sender-to-tag binding, and last the local sender and mail records are rewritten and the
 * screens refreshed. The view supplies the current mail account and sender and shows errors. Gmail
 * and Outlook accounts do the provider step through their helpers, and any other account type goes
 * straight to the backend. Failures show the error text, or a generic move-failed message when the
 * error has none.
 */
package com.cydarix.loveurmail.ui.mainpage.category;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.RxUtils;
import com.cydarix.loveurmail.mailbox.gmail.GmailUtils;
import com.cydarix.loveurmail.mailbox.outlook.outlook.OutLookUtils;
import com.cydarix.loveurmail.model.entity.BaseJson;
import com.cydarix.loveurmail.model.entity.HomeUpdateBean;
import com.cydarix.loveurmail.model.entity.request.BindingSenderBean;
import com.cydarix.loveurmail.model.greendao.CategoryOriginEntity;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.cydarix.loveurmail.model.greendao.SenderDataHelp;
import com.cydarix.loveurmail.model.greendao.SenderEntity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

@ActivityScope
public class CategoryPresenter extends BasePresenter<CategoryContract.Model, CategoryContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    /**
     * Made again on each Outlook move, around the activity that is current at that moment.
     */
    private OutLookUtils mOutLookUtils;

    @Inject
    public CategoryPresenter(CategoryContract.Model model, CategoryContract.View rootView, RxErrorHandler handler,
                             Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    /**
     * Clears the injected helpers so the presenter no longer holds them once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * 移动标签
     */
    public void moveLabel(Activity activity, CategoryOriginEntity categoryOriginEntity, int operationType) {
        // Collects the ids of every local mail from this sender in this account; these are the
        // mails relabelled at the provider.
        List<EmailContentEntity> emailContentEntities = EmailDataHelp.getInstance().emailIdListWithReciver(mRootView.getMailAccountBean().getUsername(), mRootView.getSenderEntity().getSenderEmail());
        List<String> emailId = new ArrayList<>();
        for (EmailContentEntity emailContentEntity : emailContentEntities) {
            emailId.add(emailContentEntity.getEmailId());
        }
        // The account type string picks the provider path, and the match is exact, so any other
        // value takes the backend-only path.
        if (TextUtils.equals(mRootView.getMailAccountBean().getAccountType(), "GmailAccount")) {
            GmailUtils.getInstance().modifyBelongLabelGMail(activity, mRootView.getMailAccountBean().getUsername(), emailId,
                    mRootView.getMailAccountBean().getLumFolderID(), operationType, new GmailUtils.GMModifyCallback() {
                        @Override
                        public void onSuccess(boolean b) {
                            // A false result counts as failure, and the backend and local data are
                            // left as they were.
                            if (b) {
                                bindingSender(categoryOriginEntity);
                            } else {
                                mRootView.showMessage(mRootView.getActivity().getResources().getString(R.string.move_failed));
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                            if (e.getMessage() != null) {
                                mRootView.showMessage(e.getMessage());
                            } else {
                                mRootView.showMessage(mRootView.getActivity().getResources().getString(R.string.move_failed));
                            }
                        }
                    });
        } else if (TextUtils.equals(mRootView.getMailAccountBean().getAccountType(), "OutlookAccount")) {// 发送请求更新后台
            // Uses the application's current activity, not the argument; if there is none, nothing
            // else runs and no message is shown.
            Activity currentActivity = LoveURMailApplication.getInstance().getActivity();
            if (currentActivity != null) {
                mOutLookUtils = new OutLookUtils(currentActivity);
                // Outlook takes the full mail entities plus the label folder and inbox ids, where
                // Gmail was given only the ids and the label folder.
                mOutLookUtils.getMoveMessageList(mRootView.getMailAccountBean().getUsername(), emailContentEntities, operationType,
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // The Boolean is not checked, so any success callback moves on to
                                // the backend step.
                                bindingSender(categoryOriginEntity);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                if (throwable.getMessage() != null) {
                                    mRootView.showMessage(throwable.getMessage());
                                } else {
                                    mRootView.showMessage(mRootView.getActivity().getResources().getString(R.string.move_failed));
                                }
                            }
                        }, mRootView.getMailAccountBean().getLumFolderID(), mRootView.getMailAccountBean().getInboxID());
            }
        } else {// 发送请求更新后台
            // Other account types have no provider step.
            bindingSender(categoryOriginEntity);
        }
    }

    /**
     * 发送请求更新后台
     */
    private void bindingSender(final CategoryOriginEntity categoryOriginEntity) {
        // Builds a one-entry request that binds this sender's email to the category id, with
        // isPublic fixed at "2", and wraps it for the current account.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("sender", mRootView.getSenderEntity().getSenderEmail());
        stringMap.put("tag", categoryOriginEntity.getId());
        stringMap.put("isPublic", "2");
        List<Map<String, String>> mapList = new ArrayList<>();
        mapList.add(stringMap);
        BindingSenderBean bindingSenderBean = new BindingSenderBean(mRootView.getMailAccountBean().getUsername(), mapList);
        List<BindingSenderBean> bindingSenderBeen = new ArrayList<>();
        bindingSenderBeen.add(bindingSenderBean);
        // The view is passed to applySchedulers, and ErrorHandleSubscriber carries the result; its
        // onError is overridden here to show the message.
        mModel.bindingSender(bindingSenderBeen)
                .compose(RxUtils.<BaseJson>applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        // Local records change only after the backend reports success.
                        if (baseJson.isSuccess()) {
                            updateDB(categoryOriginEntity);
                        } else {
                            mRootView.showMessage(mRootView.getActivity().getResources().getString(R.string.move_failed));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        if (e.getMessage() != null) {
                            mRootView.showMessage(e.getMessage());
                        } else {
                            mRootView.showMessage(mRootView.getActivity().getResources().getString(R.string.move_failed));
                        }
                    }
                });
    }

    /**
     * 跟新本地数据库
     */
    private void updateDB(CategoryOriginEntity categoryOriginEntity) {
        // The view's own sender object is changed in place, so the new tag, tag name and confirm
        // flag of 1 are already there when updateView runs.
        SenderEntity senderEntity = mRootView.getSenderEntity();
        senderEntity.setTag(categoryOriginEntity.getId());
        senderEntity.setTagName(categoryOriginEntity.getTagName());
        senderEntity.setIsConfirm(1);
        List<SenderEntity> senderEntities = new ArrayList<>();
        senderEntities.add(senderEntity);
        // The sender record is saved first, then the mails of that sender in this account take the
        // new tag from the same one-item list.
        SenderDataHelp.getInstance().updateSenderInfo(senderEntities, mRootView.getMailAccountBean().getUsername());
        EmailDataHelp.getInstance().updateEmailTagWithSenderList(senderEntities, mRootView.getMailAccountBean().getUsername());

        // The mails are read again after the tag update and posted with code 1213 under the
        // "HomePageRefresh" tag, so the home page can redraw those rows.
        List<EmailContentEntity> emailContentEntities = EmailDataHelp.getInstance().emailIdListWithReciver(mRootView.getMailAccountBean().getUsername(), senderEntity.getSenderEmail());
        HomeUpdateBean homeUpdateBean = new HomeUpdateBean(1213, emailContentEntities);
        EventBus.getDefault().post(homeUpdateBean, "HomePageRefresh");
        mRootView.updateView();
    }
}

/*
 * Presenter for editing an account's own categories and moving senders between them. addTag and
 * deleteTag call the server first and change the local category table only after a success reply,
 * then ask the view to refresh. Moving senders runs as a chain: moveLabel moves the senders'
 * stored mails in the real mailbox, bindingSender then records the new sender tags on the server,
 * and updateDB finally rewrites the local sender and mail rows. Each step starts only after the
 * previous one succeeds, so a failure shows a message and leaves the later stores untouched. The
 * account used throughout is read from the view on each call.
 */
package com.cydarix.loveurmail.ui.categorypage.categorysubscription;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.RxUtils;
import com.cydarix.loveurmail.mailbox.gmail.GmailUtils;
import com.cydarix.loveurmail.mailbox.outlook.outlook.OutLookUtils;
import com.cydarix.loveurmail.model.entity.BaseJson;
import com.cydarix.loveurmail.model.entity.request.BindingSenderBean;
import com.cydarix.loveurmail.model.entity.response.ClassificationTagBean;
import com.cydarix.loveurmail.model.greendao.CategoryOriginDataHelp;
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

@ActivityScope
public class CategorySubscriptionPresenter extends BasePresenter<CategorySubscriptionContract.Model, CategorySubscriptionContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    /**
     * Created anew on every Outlook move and kept here; null until the first one.
     */
    private OutLookUtils mOutLookUtils;

    @Inject
    public CategorySubscriptionPresenter(CategorySubscriptionContract.Model model, CategorySubscriptionContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected references once the presenter is destroyed.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * 添加专属标签
     */
    public void addTag(String name) {
        // The tag belongs to this username, and the same value is later stored on the local rows.
        String regEmail = mRootView.getMailAccountBean().getUsername();
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("isPublic", "2");
        map.put("regEmail", regEmail);
        List<Map<String, String>> mapList = new ArrayList<>();
        mapList.add(map);
        // The body has the shape data: [ {name, isPublic 2, regEmail} ], a list holding one map,
        // so each call adds a single tag.
        Map<String, List<Map<String, String>>> rootMap = new HashMap<>();
        rootMap.put("data", mapList);
        mModel.addTag(rootMap)
                .compose(RxUtils.<BaseJson<List<ClassificationTagBean>>>applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ClassificationTagBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ClassificationTagBean>> listBaseJson) {
                        // On success each returned tag becomes a local category row built from its
                        // id, name and path plus the account's regEmail, stored with
                        // insert-or-replace; the view then gets refresh code 2 with no mail list.
                        if (listBaseJson.isSuccess()) {
                            List<CategoryOriginEntity> categoryOriginEntities = new ArrayList<>();
                            for (ClassificationTagBean classificationTagBean : listBaseJson.getData()) {
                                categoryOriginEntities.add(new CategoryOriginEntity(classificationTagBean.getId(), classificationTagBean.getName(), 2, 1, 1, classificationTagBean.getPath(), regEmail));
                            }
                            CategoryOriginDataHelp.getInstance().addPublicCategoryWithList(categoryOriginEntities);
                            mRootView.updateView(2, null);
                        } else {
                            // A failure code leaves the local table unchanged.
                            mRootView.showMessage("Failed to add the category");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // Shows the error's own message, or a fixed text when it has none.
                        mRootView.showMessage(e.getMessage() != null ? e.getMessage() : "Failed to add the category");
                    }
                });
    }

    /**
     * 删除专属标签
     */
    public void deleteTag(CategoryOriginEntity categoryOriginEntity) {
        Map<String, String> map = new HashMap<>();
        // Only the tag id and its owner go to the server.
        map.put("id", categoryOriginEntity.getId());
        map.put("regEmail", mRootView.getMailAccountBean().getUsername());
        mModel.deleteTag(map)
                .compose(RxUtils.<BaseJson>applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        // The local row is removed by id only after the server confirms, so a
                        // failed call keeps it listed.
                        if (baseJson.isSuccess()) {
                            CategoryOriginDataHelp.getInstance().deleteCategory(categoryOriginEntity);
                            mRootView.updateView(2, null);
                        } else {
                            mRootView.showMessage("Failed to delete the category");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        mRootView.showMessage(e.getMessage() != null ? e.getMessage() : "Failed to delete the category");
                    }
                });
    }

    /**
     * 移动标签(Gmail/Outlook先在服务器上移动邮件,再更新后台)
     */
    public void moveLabel(Activity activity, CategoryOriginEntity categoryOriginEntity, List<SenderEntity> senderEntities, int operationType) {
        // Collects every stored mail that this account received from each selected sender; a
        // sender with no stored mail adds nothing.
        List<EmailContentEntity> emailContentEntities = new ArrayList<>();
        for (SenderEntity senderEntity : senderEntities) {
            emailContentEntities.addAll(EmailDataHelp.getInstance().emailIdListWithReciver(mRootView.getMailAccountBean().getUsername(), senderEntity.getSenderEmail()));
        }
        // Gmail takes only the mail ids, while the Outlook call takes the full entities.
        List<String> emailId = new ArrayList<>();
        for (EmailContentEntity emailContentEntity : emailContentEntities) {
            emailId.add(emailContentEntity.getEmailId());
        }
        // The account type picks the mailbox: Gmail and Outlook move mail on the provider first,
        // and any other type goes straight to the server update.
        if (TextUtils.equals(mRootView.getMailAccountBean().getAccountType(), "GmailAccount")) {
            // The account's lumFolderID and the caller's operationType are passed along unchanged
            // with the ids.
            GmailUtils.getInstance().modifyBelongLabelGMail(activity, mRootView.getMailAccountBean().getUsername(), emailId,
                    mRootView.getMailAccountBean().getLumFolderID(), operationType, new GmailUtils.GMModifyCallback() {
                        @Override
                        public void onSuccess(boolean b) {
                            // A false result counts as a failed move, so the server is not
                            // updated.
                            if (b) {
                                bindingSender(categoryOriginEntity, senderEntities);
                            } else {
                                mRootView.showMessage(mRootView.getActivity().getResources().getString(R.string.move_failed));
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                            // Prefers the exception's message, falling back to the move_failed
                            // string.
                            if (e.getMessage() != null) {
                                mRootView.showMessage(e.getMessage());
                            } else {
                                mRootView.showMessage(mRootView.getActivity().getResources().getString(R.string.move_failed));
                            }
                        }
                    });
        } else if (TextUtils.equals(mRootView.getMailAccountBean().getAccountType(), "OutlookAccount")) {
            // A new helper is made on each call and stored in mOutLookUtils, replacing any earlier
            // one.
            mOutLookUtils = new OutLookUtils(activity);
            // Unlike the Gmail call, this one also receives the inbox id after the lumFolderID.
            mOutLookUtils.getMoveMessageList(mRootView.getMailAccountBean().getUsername(), emailContentEntities, operationType,
                    new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // The Boolean value is not checked: any success callback continues to
                            // bindingSender.
                            bindingSender(categoryOriginEntity, senderEntities);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            mRootView.showMessage(mRootView.getActivity().getResources().getString(R.string.move_failed));
                        }
                    }, mRootView.getMailAccountBean().getLumFolderID(), mRootView.getMailAccountBean().getInboxID());
        } else {
            // No mailbox move happens here; only the server and local records change.
            bindingSender(categoryOriginEntity, senderEntities);
        }
    }

    /**
     * 发送请求更新后台
     */
    public void bindingSender(CategoryOriginEntity categoryOriginEntity, List<SenderEntity> senderEntities) {
        // One map per sender, each pointing at this tag with isPublic 2; e.g. two senders give a
        // list of two maps.
        List<Map<String, String>> mapList = new ArrayList<>();
        for (SenderEntity senderEntity : senderEntities) {
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("sender", senderEntity.getSenderEmail());
            stringMap.put("tag", categoryOriginEntity.getId());
            stringMap.put("isPublic", "2");
            mapList.add(stringMap);
        }
        // All maps go into a single BindingSenderBean for this username, sent as a one-element
        // list.
        BindingSenderBean bindingSenderBean = new BindingSenderBean(mRootView.getMailAccountBean().getUsername(), mapList);
        List<BindingSenderBean> bindingSenderBeen = new ArrayList<>();
        bindingSenderBeen.add(bindingSenderBean);
        mModel.bindingSender(bindingSenderBeen)
                .compose(RxUtils.<BaseJson>applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        // Local rows are changed only after the server accepts the binding.
                        if (baseJson.isSuccess()) {
                            updateDB(categoryOriginEntity, senderEntities);
                        } else {
                            mRootView.showMessage(mRootView.getActivity().getResources().getString(R.string.move_failed));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // Same fallback as the move step: the exception message, else move_failed.
                        if (e.getMessage() != null) {
                            mRootView.showMessage(e.getMessage());
                        } else {
                            mRootView.showMessage(mRootView.getActivity().getResources().getString(R.string.move_failed));
                        }
                    }
                });
    }

    /**
     * 更新本地数据库
     */
    private void updateDB(CategoryOriginEntity categoryOriginEntity, List<SenderEntity> senderEntities) {
        String regEmail = mRootView.getMailAccountBean().getUsername();
        // The caller's sender objects are changed in place, so whoever passed them sees the new
        // tag, isConfirm 1 and check false.
        for (SenderEntity senderEntity : senderEntities) {
            senderEntity.setTag(categoryOriginEntity.getId());
            senderEntity.setTagName(categoryOriginEntity.getTagName());
            senderEntity.setIsConfirm(1);
            senderEntity.setCheck(false);
        }
        // Senders are saved before the mail tags are rewritten from the updated sender list; both
        // updates are scoped to regEmail.
        SenderDataHelp.getInstance().updateSenderInfo(senderEntities, regEmail);
        EmailDataHelp.getInstance().updateEmailTagWithSenderList(senderEntities, regEmail);

        // Mails are queried again after both updates, and the view receives them with refresh code
        // 1.
        List<EmailContentEntity> emailContentEntities = new ArrayList<>();
        for (SenderEntity senderEntity : senderEntities) {
            emailContentEntities.addAll(EmailDataHelp.getInstance().emailIdListWithReciver(regEmail, senderEntity.getSenderEmail()));
        }
        mRootView.updateView(1, emailContentEntities);
    }
}

/*
 * Presenter for the mail detail screen. It reorders a sender's mails so the opened one comes
 * first, toggles and stores a mail's collected flag, and wraps mail HTML for the web view. It also
 * makes two server calls through the model: one only reports a view, and the other fetches
 * content, saves it under the mail id and asks the screen to redraw. Results reach the screen
 * through mRootView, which the base presenter holds, and onDestroy drops the injected helpers.
 */
package com.cydarix.loveurmail.ui.mail.maildetail;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.cydarix.loveurmail.app.utils.DiscoverSaveUtils;
import com.cydarix.loveurmail.app.utils.RxUtils;
import com.cydarix.loveurmail.app.utils.SystemUtils;
import com.cydarix.loveurmail.app.utils.db.DBUtils;
import com.cydarix.loveurmail.model.entity.BaseJson;
import com.cydarix.loveurmail.model.entity.response.DiscoverContentBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.cydarix.loveurmail.ui.mail.forwardmail.ForwardMailActivity;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class MailDetailPresenter extends BasePresenter<MailDetailContract.Model, MailDetailContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    @Inject
    public MailDetailPresenter(MailDetailContract.Model model, MailDetailContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Loads the mails that share this receiver and sender, then moves the one with a matching id
     * to index 0 and keeps the rest in order. For example, ids [a, b, c] with c opened become [c,
     * a, b]. If nothing matches, the list is returned as loaded. The returned list must be
     * mutable, because remove and add change it in place.
     */
    public List<EmailContentEntity> loadMailData(EmailContentEntity fromDetailE) {
        List<EmailContentEntity> mDataList = EmailDataHelp.getInstance().emailIdListWithReciver(fromDetailE.getReciverEmail(), fromDetailE.getSenderEmail());

        for (int index = 0; index < mDataList.size(); index++) {
            EmailContentEntity emailContentEntity = mDataList.get(index);
            if (TextUtils.equals(fromDetailE.getEmailId(), emailContentEntity.getEmailId())) {
                // Only the first matching entry is moved; the loop stops there.
                EmailContentEntity entity = mDataList.remove(index);
                mDataList.add(0, entity);
                break;
            }
        }
        return mDataList;
    }

    public void shareMail(EmailContentEntity mEmailContentEntity) {
        mRootView.launchActivity(new Intent(mRootView.getActivity(), ForwardMailActivity.class)
                .putExtra("email_data", mEmailContentEntity));
    }

    public void collectMail(EmailContentEntity mEmailContentEntity, boolean isCDB) throws Exception {
        // The flag is flipped on the entity before anything is stored, so if storage fails below,
        // the in-memory entity stays flipped.
        boolean isCollect = !mEmailContentEntity.getCollection();
        mEmailContentEntity.setCollection(isCollect);

        // A Discover mail with a database id is updated as a whole row. Any other mail is stored
        // by email id and receiver only when isCDB is set; otherwise only the in-memory flag
        // changes.
        if (mEmailContentEntity.getMId() != null
                && TextUtils.equals(mEmailContentEntity.getEmailType(), "Discover")) {
            DBUtils.getDaoSession().getEmailContentEntityDao().update(mEmailContentEntity);
        } else if (isCDB) {
            EmailDataHelp.getInstance().collectionEmailWithRegEmail(
                    mEmailContentEntity.getEmailId(),
                    mEmailContentEntity.getReciverEmail(),
                    isCollect);
        }
        // If updateView throws, the exception propagates to the caller and the success message is
        // not shown.
        mRootView.updateView();
        mRootView.showMessage("Success");

    }

    /**
     * Wraps a body fragment in html and body tags with word wrapping and appends a viewport meta
     * tag of width 700px before the closing tags. For example, "Hi" becomes the head string, then
     * "Hi", then the meta tag, then "</body></html>".
     */
    public String spliceContentDetail(String contentDetail) {
        String headContent = "<html><body style=\"word-wrap:break-word;\">";
        contentDetail = headContent + contentDetail + "<meta name=\"viewport\" content=\"width=700px, maximum-scale=1\">" + "</body></html>";
        return contentDetail;
    }

    /**
     * Reports a view of this mail along with the device id; the response body is ignored.
     */
    public void setViewedTimes(String mailID) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("deviceId", SystemUtils.getInstance().getDeviceId());
        stringMap.put("emailId", mailID);
        mModel.viewedTimes(stringMap).compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                    }

                    // This override does not call super, so a failure only prints a stack trace
                    // and never reaches the error handler given to the subscriber.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * mailID is final so the anonymous subscriber can use it as the storage key when the response
     * arrives.
     */
    public void getDiscoverContent(final String mailID) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("emailId", mailID);
        mModel.viewedContent(stringMap).compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<DiscoverContentBean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<DiscoverContentBean> baseJson) {
                        // A null data payload or a throwing updateView is caught here, so the
                        // content may already be saved even though the screen is not refreshed.
                        try {
                            DiscoverContentBean dcBean = baseJson.getData();
                            DiscoverSaveUtils.getInstance().setDiscoverContent(mailID, dcBean.getEmailContent());
                            mRootView.updateView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }
                });
    }
}

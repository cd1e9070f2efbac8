/*
 * Defines the main screen's MVP contract in two halves. The View half exposes the hosting
 * Activity, setters for badges and icons, and calls that feed the email, category and account
 * adapters or report how a load-more ended. The Model half covers four network calls: device
 * registration, IP location lookup, the public sender list and sender binding. Each Model call
 * returns an RxJava Observable, so no request runs until something subscribes to it.
 */
package com.cydarix.loveurmail.ui.mainpage.main;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.cydarix.loveurmail.model.entity.BaseJson;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.entity.request.BindingSenderBean;
import com.cydarix.loveurmail.model.entity.response.SenderBean;
import com.cydarix.loveurmail.model.entity.response.ipLocation;
import com.cydarix.loveurmail.model.greendao.CategoryOriginEntity;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailReadCollectionEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MainContract {
    interface View extends IView {
        Activity getActivity();

        /**
         * Reports that a page load has finished, with one flag for an empty result and a separate
         * flag for whether more pages remain.
         */
        void loadMoreFinish(boolean isEmpty,boolean hasMore);

        /**
         * Reports a failed page load with a numeric status and a message.
         */
        void loadMoreError(int statusCode, String errorMessage);

        void ivRevocationStartAnimation();

        void showIvRevocation(int visibility);

        void showTvNewSubscription(int visibility);

        void setTvNewSubscription(String text);

        void showTvAccountUnread(int visibility);

        void setTvAccountUnread(String text);

        void setTvFavouriteNumber(String text);

        void showTvFavouriteNumber(int visibility);

        List<EmailContentEntity> getEmailListData();

        EmailListAdapter getEmailListAdapter();

        void setNewEmailListData(List<EmailContentEntity> emailList);

        void emailListAdapterSetNewData(List<EmailContentEntity> emailList);

        void addEmailListData(List<EmailContentEntity> emailList);

        void categoryAdapterSetNewData(List<CategoryOriginEntity> categoryList);

        void accountAdapterSetNewData(List<EmailReadCollectionEntity> accountList);

        void showIvAllAccounts(int visibility);

        void setSwipeMenuCreator();

        /**
         * Reports whether an operation on a mail account succeeded, together with the account bean
         * it concerned.
         */
        void mailCallback(boolean isSuccess, MailAccountBean bean);
    }

    interface Model extends IModel {
        /**
         * Sends device details to the server; isNewDevice is an int rather than a boolean and is
         * passed through as given.
         */
        Observable<BaseJson> device(String locationInfo,int isNewDevice);

        /**
         * Looks up location data from the public IP address, with no user token involved.
         */
        Observable<ipLocation> ipLocation();

        Observable<BaseJson<SenderBean>> getPublicSenderList(Map<String,Object> params);

        Observable<BaseJson> bindingSender(List<BindingSenderBean> bindingSenderBeen);
    }
}

/*
 * Contract between the category screen, its presenter and its model. The View exposes the account,
 * the hosting Activity and a reload callback. The Model exposes three server calls that return
 * RxJava Observables.
 */
package com.cydarix.loveurmail.ui.categorypage.categorysubscription;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.cydarix.loveurmail.model.entity.BaseJson;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.entity.request.BindingSenderBean;
import com.cydarix.loveurmail.model.entity.response.ClassificationTagBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface CategorySubscriptionContract {
    interface View extends IView {
        MailAccountBean getMailAccountBean();

        /**
         * In the activity, type 1 reloads the sender groups and posts refresh events; any other
         * value reloads the categories.
         */
        void updateView(int type, List<EmailContentEntity> emailContentEntities);

        Activity getActivity();
    }

    interface Model extends IModel {
        /**
         * Sends sender-to-category bindings to the server.
         */
        Observable<BaseJson> bindingSender(List<BindingSenderBean> bindingSenderBeen);

        /**
         * The map value holds a list of string maps for the tags to create; the reply carries the
         * tags as ClassificationTagBean items.
         */
        Observable<BaseJson<List<ClassificationTagBean>>> addTag(Map<String, List<Map<String, String>>> mapList);

        Observable<BaseJson> deleteTag(Map<String, String> map);
    }
}

/*
 * Defines the two sides the mail detail presenter talks to: the screen, which supplies context and
 * redraws, and the data layer. The data layer's two calls take string parameter maps and return
 * observables of server responses.
 */
package com.cydarix.loveurmail.ui.mail.maildetail;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.cydarix.loveurmail.model.entity.BaseJson;
import com.cydarix.loveurmail.model.entity.response.DiscoverContentBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;

import io.reactivex.Observable;

import java.util.Map;

public interface MailDetailContract {
    interface View extends IView {
        Activity getActivity();

        int getScreenWidth();

        /**
         * May throw. collectMail passes the exception on to its caller, while getDiscoverContent
         * catches it and prints it.
         */
        void updateView() throws Exception;

        void updateList(EmailContentEntity emailContentEntity);
    }

    interface Model extends IModel {
        Observable<BaseJson> viewedTimes(Map<String, String> stringMap);

        Observable<BaseJson<DiscoverContentBean>> viewedContent(Map<String, String> stringMap);
    }
}

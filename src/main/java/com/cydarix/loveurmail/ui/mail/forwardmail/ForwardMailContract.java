/*
 * Defines what the presenter may call on the forward-mail screen: the host activity, the sender
 * and subject labels, the quoted message and the typed recipient. The model interface adds
 * nothing.
 */
package com.cydarix.loveurmail.ui.mail.forwardmail;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;

/**
 * @desc: forward mail page
 */
public interface ForwardMailContract {

    interface View extends IView {

        Activity getActivity();
        void setTvFromEmail(String tvFromEmail);
        void setTvSubject(String tvSubject);
        void showWbForwardMail(EmailContentEntity emailContentEntity);
        String getToEmailAddress();
    }

    interface Model extends IModel {

    }
}

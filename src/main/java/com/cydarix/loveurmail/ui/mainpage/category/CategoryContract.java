/*
 * Pairs the category screen's view and model interfaces. The view exposes the current account, the
 * sender on screen, a full reload and the host activity. The model sends sender bindings to the
 * server and returns the reply as an Observable.
 */
package com.cydarix.loveurmail.ui.mainpage.category;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.cydarix.loveurmail.app.BaseWEActivity;
import com.cydarix.loveurmail.model.entity.BaseJson;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.entity.request.BindingSenderBean;
import com.cydarix.loveurmail.model.greendao.SenderEntity;

import io.reactivex.Observable;

import java.util.List;

public interface CategoryContract {
    interface View extends IView {
        MailAccountBean getMailAccountBean();

        SenderEntity getSenderEntity();

        void updateView();

        BaseWEActivity getActivity();
    }

    interface Model extends IModel {
        Observable<BaseJson> bindingSender(List<BindingSenderBean> bindingSenderBeen);
    }
}

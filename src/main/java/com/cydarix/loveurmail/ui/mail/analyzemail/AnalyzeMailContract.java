/*
 * Pairs the view and model interfaces of the analyze-mail screen. The view lets the presenter
 * close its popup, report that analysis is done and reach the hosting activity. The model exposes
 * the network calls as Observables, each wrapped in BaseJson except ipLocation, which returns its
 * type directly.
 */
package com.cydarix.loveurmail.ui.mail.analyzemail;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.cydarix.loveurmail.app.BaseWEActivity;
import com.cydarix.loveurmail.model.entity.BaseJson;
import com.cydarix.loveurmail.model.entity.request.BindingBean;
import com.cydarix.loveurmail.model.entity.request.BindingSenderBean;
import com.cydarix.loveurmail.model.entity.response.BindingRBean;
import com.cydarix.loveurmail.model.entity.response.PublicClassificationBean;
import com.cydarix.loveurmail.model.entity.response.SenderBean;
import com.cydarix.loveurmail.model.entity.response.ipLocation;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public  interface AnalyzeMailContract {
    interface View extends IView {

        void dismissMailAnalyzeDialog();


        void analyzeFinish();

        /**
         * Gives the presenter the hosting activity wherever a BaseWEActivity is needed.
         */
        BaseWEActivity getActivity();
    }


    interface Model extends IModel {

        Observable<BaseJson<BindingRBean>> bindingDevice(BindingBean bindingBean);

        Observable<BaseJson<PublicClassificationBean>> getPublicClassificationList(Map<String, String> data);

        Observable<BaseJson<SenderBean>> getPrivateSenderList(Map<String, String> data);

        Observable<BaseJson<SenderBean>> getPublicSenderList(Map<String, Object> data);

        /**
         * Uses raw BaseJson, so callers get the envelope without a typed payload.
         */
        Observable<BaseJson> bindingSender(List<BindingSenderBean> bindingSenderBeen);

        /**
         * Unlike the other calls, the result is not wrapped in BaseJson.
         */
        Observable<ipLocation> ipLocation();
    }
}

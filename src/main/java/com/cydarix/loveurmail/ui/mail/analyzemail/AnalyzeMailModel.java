/*
 * Network model for the analyze-mail screen. It obtains CommonService from the repository manager
 * in the constructor and forwards each contract call to it. The four calls other than
 * bindingDevice and ipLocation first read the user token from SPUtils, under the "l_userinfo"
 * store and "userinfo_token" key. They pass it as the first argument. Each method returns the
 * service's Observable as is, leaving subscription and threading to the caller.
 */
package com.cydarix.loveurmail.ui.mail.analyzemail;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.cydarix.loveurmail.app.utils.SPUtils;
import com.cydarix.loveurmail.model.api.service.CommonService;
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

import javax.inject.Inject;

@ActivityScope
public class AnalyzeMailModel extends BaseModel implements AnalyzeMailContract.Model {

    private Gson mGson;
    private Application mApplication;
    private CommonService mCommonService;

    @Inject
    public AnalyzeMailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
        // The service is fetched once and reused by every call except ipLocation.
        mCommonService=mRepositoryManager.obtainRetrofitService(CommonService.class);
    }

    @Override
    public void onDestroy() {
        // Only Gson and Application are cleared; mCommonService stays set.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseJson<BindingRBean>> bindingDevice(BindingBean bindingBean) {

        // No token is sent with this call, unlike the four calls below.
        return mCommonService.bindingDevice(bindingBean);
    }

    @Override
    public Observable<BaseJson<PublicClassificationBean>> getPublicClassificationList(Map<String, String> data) {
        // The token is read again on every call, so a token saved after this model was built is
        // still picked up.
        String token = SPUtils.getInstance().getString("l_userinfo","userinfo_token");
        return mCommonService.getPublicClassificationList(token,data);
    }

    @Override
    public Observable<BaseJson<SenderBean>> getPrivateSenderList(Map<String, String> data) {
        String token = SPUtils.getInstance().getString("l_userinfo","userinfo_token");
        return mCommonService.getPrivateSenderList(token,data);
    }

    @Override
    public Observable<BaseJson<SenderBean>> getPublicSenderList(Map<String, Object> data) {
        String token = SPUtils.getInstance().getString("l_userinfo","userinfo_token");
        return mCommonService.getPublicSenderList(token,data);
    }

    @Override
    public Observable<BaseJson> bindingSender(List<BindingSenderBean> bindingSenderBeen) {
        String token = SPUtils.getInstance().getString("l_userinfo","userinfo_token");
        return mCommonService.bindingSender(token,bindingSenderBeen);

    }

    @Override
    public Observable<ipLocation> ipLocation() {
        // Fetches the service from the repository manager again instead of using mCommonService,
        // and calls its freegeoIp endpoint.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).freegeoIp();
    }
}

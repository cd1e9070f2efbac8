/*
 * Implements the main screen's Model by turning each call into a Retrofit request on
 * CommonService, which it obtains from the repository manager. bindingSender, device and
 * getPublicSenderList first read the user token through SPUtils (store "l_userinfo", key
 * "userinfo_token") and send it with the request. Because the token is read on every call, a token
 * stored after this object was built is still used. device also assembles a DeviceBean from
 * SystemUtils values and the OS release.
 */
package com.cydarix.loveurmail.ui.mainpage.main;

import android.app.Application;
import android.os.Build;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.cydarix.loveurmail.app.utils.SPUtils;
import com.cydarix.loveurmail.app.utils.SystemUtils;
import com.cydarix.loveurmail.model.api.service.CommonService;
import com.cydarix.loveurmail.model.entity.BaseJson;
import com.cydarix.loveurmail.model.entity.request.BindingSenderBean;
import com.cydarix.loveurmail.model.entity.request.DeviceBean;
import com.cydarix.loveurmail.model.entity.response.SenderBean;
import com.cydarix.loveurmail.model.entity.response.ipLocation;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class MainModel extends BaseModel implements MainContract.Model {
    private Gson mGson;
    private Application mApplication;

    /**
     * Created once in the constructor and reused by bindingSender, device and getPublicSenderList.
     */
    private CommonService mCommonService;

    @Inject
    public MainModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
        mCommonService=mRepositoryManager.obtainRetrofitService(CommonService.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // No method here reads mGson or mApplication, so clearing them only releases the
        // references; mCommonService stays set.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseJson> bindingSender(List<BindingSenderBean> bindingSenderBeen) {
        // The token is read on each call rather than cached, so the latest stored value is the one
        // sent.
        String token=SPUtils.getInstance().getString("l_userinfo","userinfo_token");
        return mCommonService.bindingSender(token,bindingSenderBeen);
    }

    @Override
    public Observable<BaseJson> device(String locationInfo,int isNewDevice) {
        // The arguments must follow DeviceBean's constructor order: device id, OS release, the
        // device model in two consecutive positions, the literal "Android", then location info and
        // the new-device flag unchanged.
        DeviceBean deviceBean=new DeviceBean(SystemUtils.getInstance().getDeviceId(),
                Build.VERSION.RELEASE,
                SystemUtils.getInstance().getDeviceModel(),
                SystemUtils.getInstance().getDeviceModel(),
                "Android",
                locationInfo,
                isNewDevice);
        String token=SPUtils.getInstance().getString("l_userinfo","userinfo_token");
        return mCommonService.device(token,deviceBean);
    }

    @Override
    public Observable<ipLocation> ipLocation() {
        // Unlike the other calls, this one sends no token and obtains the service from the
        // repository manager on each call.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).freegeoIp();
    }

    @Override
    public Observable<BaseJson<SenderBean>> getPublicSenderList(Map<String, Object> params) {
        String token=SPUtils.getInstance().getString("l_userinfo","userinfo_token");
        return mCommonService.getPublicSenderList(token,params);
    }
}

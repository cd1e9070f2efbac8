/*
 * Data layer for the mail detail screen. Each call reads a stored user token and sends it with the
 * given parameters through a Retrofit service obtained once from the repository manager. The
 * observable is returned without subscribing, so the caller chooses the threads and when the
 * subscription happens.
 */
package com.cydarix.loveurmail.ui.mail.maildetail;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.cydarix.loveurmail.app.utils.SPUtils;
import com.cydarix.loveurmail.model.api.service.CommonService;
import com.cydarix.loveurmail.model.entity.BaseJson;
import com.cydarix.loveurmail.model.entity.response.DiscoverContentBean;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class MailDetailModel extends BaseModel implements MailDetailContract.Model {
    private Gson mGson;
    private Application mApplication;
    private CommonService mCommonService;

    @Inject
    public MailDetailModel(IRepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
        // Obtained once per model instance; onDestroy leaves it in place.
        mCommonService = mRepositoryManager.obtainRetrofitService(CommonService.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseJson> viewedTimes(Map<String, String> stringMap) {
        // The token is read on every call rather than cached, so a token stored after this model
        // was built is still used. viewedContent reads the same preferences and key.
        String token = SPUtils.getInstance().getString("l_userinfo", "userinfo_token");
        return mCommonService.viewedTimes(token, stringMap);
    }

    @Override
    public Observable<BaseJson<DiscoverContentBean>> viewedContent(Map<String, String> stringMap) {
        String token = SPUtils.getInstance().getString("l_userinfo", "userinfo_token");
        return mCommonService.viewedContent(token, stringMap);
    }
}

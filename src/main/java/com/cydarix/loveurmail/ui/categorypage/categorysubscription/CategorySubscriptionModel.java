/*
 * Sends the screen's sender-binding, tag-creation and tag-deletion requests through a Retrofit
 * service taken from the repository manager. Each call reads the user token from SPUtils at call
 * time, so a token stored after construction is still used. The service's Observable is returned
 * unchanged for the presenter to subscribe to.
 */
package com.cydarix.loveurmail.ui.categorypage.categorysubscription;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.cydarix.loveurmail.app.utils.SPUtils;
import com.cydarix.loveurmail.model.api.service.CommonService;
import com.cydarix.loveurmail.model.entity.BaseJson;
import com.cydarix.loveurmail.model.entity.request.BindingSenderBean;
import com.cydarix.loveurmail.model.entity.response.ClassificationTagBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class CategorySubscriptionModel extends BaseModel implements CategorySubscriptionContract.Model {
    /**
     * Injected along with the Application; neither is read by the calls below, and both are
     * released in onDestroy.
     */
    private Gson mGson;
    private Application mApplication;
    private CommonService mCommonService;

    @Inject
    public CategorySubscriptionModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
        // The service is obtained once here and reused by all three calls.
        mCommonService = mRepositoryManager.obtainRetrofitService(CommonService.class);
    }

    @Override
    public Observable<BaseJson> bindingSender(List<BindingSenderBean> bindingSenderBeen) {
        // The token comes from store "l_userinfo", key "userinfo_token", and is passed as the
        // service call's first argument.
        String token = SPUtils.getInstance().getString("l_userinfo", "userinfo_token");
        return mCommonService.bindingSender(token, bindingSenderBeen);
    }

    @Override
    public Observable<BaseJson<List<ClassificationTagBean>>> addTag(Map<String, List<Map<String, String>>> mapList) {
        String token = SPUtils.getInstance().getString("l_userinfo", "userinfo_token");
        // The tag map goes to the service as given; duplicate names are screened out earlier by
        // the activity's addTag.
        return mCommonService.addTag(token, mapList);
    }

    @Override
    public Observable<BaseJson> deleteTag(Map<String, String> map) {
        String token = SPUtils.getInstance().getString("l_userinfo", "userinfo_token");
        return mCommonService.deleteTag(token, map);
    }

    /**
     * After the base cleanup, drops the Gson and Application references; mCommonService is kept.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}

/*
 * Network side of the category screen: it obtains CommonService from the repository manager once,
 * at construction, and bindingSender forwards a list of sender bindings together with the stored
 * user token.
 */
package com.cydarix.loveurmail.ui.mainpage.category;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.cydarix.loveurmail.app.utils.SPUtils;
import com.cydarix.loveurmail.model.api.service.CommonService;
import com.cydarix.loveurmail.model.entity.BaseJson;
import com.cydarix.loveurmail.model.entity.request.BindingSenderBean;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class CategoryModel extends BaseModel implements CategoryContract.Model {
    private Gson mGson;
    private Application mApplication;
    private CommonService mCommonService;

    @Inject
    public CategoryModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
        this.mCommonService = mRepositoryManager.obtainRetrofitService(CommonService.class);
    }

    @Override
    public void onDestroy() {
        // Drops the Gson and Application references; the service reference is kept.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseJson> bindingSender(List<BindingSenderBean> bindingSenderBeen) {
        // The token is read from shared storage on every call, so a token stored later is used on
        // the next call.
        String token = SPUtils.getInstance().getString("l_userinfo", "userinfo_token");
        return mCommonService.bindingSender(token, bindingSenderBeen);
    }
}

/*
 * Builds a paged discover-list request and sends it through the Retrofit CommonService obtained
 * from the repository manager. The request carries the device id, the tag, the page number, a
 * fixed page size of 10, and a registered email chosen from the current account. The stored login
 * token travels as a separate argument to the service call.
 */
package com.cydarix.loveurmail.ui.discover.discoverlist;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.SPUtils;
import com.cydarix.loveurmail.app.utils.SystemUtils;
import com.cydarix.loveurmail.model.api.service.CommonService;
import com.cydarix.loveurmail.model.entity.BaseJson;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.entity.request.DiscoverListRequest;
import com.cydarix.loveurmail.model.entity.response.DiscoverListResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class DiscoverListModel extends BaseModel implements DiscoverListContract.Model {

  private Gson mGson;
  private Application mApplication;

  @Inject
  public DiscoverListModel(IRepositoryManager repositoryManager, Gson gson,
      Application application) {
    super(repositoryManager);
    this.mGson = gson;
    this.mApplication = application;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mGson = null;
    this.mApplication = null;
  }

  @Override
  public Observable<BaseJson<DiscoverListResponse>> discoverList(String tagId, int pageNo) {
    DiscoverListRequest request = new DiscoverListRequest();
    // The token is read on every call rather than kept in a field, so a changed token is used
    // without rebuilding the model.
    String token = SPUtils.getInstance().getString("l_userinfo", "userinfo_token");
    request.setDeviceId(SystemUtils.getInstance().getDeviceId());
    request.setPageNo(pageNo);
    request.setTagId(tagId);

    MailAccountBean mMailAccountBean = AccountManage.getInstance().getCurrentAccount();
    // An account of type AllAccount sends the literal all in place of a username; every other type
    // sends that account's username. A null current account or a null type makes this switch
    // throw.
    switch (mMailAccountBean.getAccountType()) {
      case "AllAccount":
        request.setRegEmail("all");
        break;
      default:
        request.setRegEmail(mMailAccountBean.getUsername());
        break;
    }
    // Every page asks for 10 items; callers choose only which page.
    request.setPageSize(10);

    // Retrofit's RxJava call is cold, so no request is sent until the returned Observable is
    // subscribed.
    return mRepositoryManager.obtainRetrofitService(CommonService.class)
        .discoverList(token, request);
  }
}

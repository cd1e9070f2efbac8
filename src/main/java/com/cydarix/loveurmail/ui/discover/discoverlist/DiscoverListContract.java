/*
 * Defines the two sides of the discover list screen. The view replaces or appends rows of emails
 * and controls the adapter's load-more state. The model returns one page of server results for a
 * tag as an Observable.
 */
package com.cydarix.loveurmail.ui.discover.discoverlist;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.cydarix.loveurmail.model.entity.BaseJson;
import com.cydarix.loveurmail.model.entity.response.DiscoverListResponse;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.ui.mainpage.main.EmailAdapter;

import io.reactivex.Observable;

import java.util.List;

public interface DiscoverListContract {
  interface View extends IView {
    void emailListAdapterSetNewData(List<EmailContentEntity> mEmailContentEntities);

    void emailListAdapterAddNewData(List<EmailContentEntity> mEmailContentEntities);

    void setLoadMoreEnd(boolean flag);

    void setMoreComplete();

    EmailAdapter getEmailAdapter();
  }

  interface Model extends IModel {
    /**
     * pageNo goes into the request unchanged, while the page size is fixed inside
     * DiscoverListModel rather than chosen by callers.
     */
    Observable<BaseJson<DiscoverListResponse>> discoverList(String tagId, int pageNo);
  }
}

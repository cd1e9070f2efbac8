/*
 * MVP contract for the discover-category screen: an empty model interface and the view calls a
 * presenter uses. They replace or append email list data, finish a load-more with or without data,
 * animate and show ivRevocation, and reach the Activity, EmailListAdapter, current list and
 * RecyclerView.
 */
package com.cydarix.loveurmail.ui.discover.discovercategory;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.ui.mainpage.main.EmailListAdapter;

import java.util.List;

public interface DiscoverCategoryContract {

    interface Model extends IModel {
    }

    interface View extends IView {
        void emailListAdapterSetNewData(List<EmailContentEntity> emailContentEntities);
        void addEmailListData(List<EmailContentEntity> emailContentEntities);
        void ivRevocationStartAnimation();

        void loadMoreFinish(boolean isLoadMore, boolean isNoData);
        Activity getActivity();
        void showIvRevocation(int type);

        EmailListAdapter getEmailListAdapter();
        List<EmailContentEntity> getEmailListData();
        RecyclerView getRecyclerView();
    }
}

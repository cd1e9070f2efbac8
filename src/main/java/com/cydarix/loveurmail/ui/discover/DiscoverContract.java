/*
 * Sets the contract between the discover presenter and its activity. View lists the UI operations
 * the presenter can call: toggling category views, setting labels, choosing a tab color and
 * installing one of two fragment layouts. Model adds nothing beyond IModel.
 */
package com.cydarix.loveurmail.ui.discover;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.cydarix.loveurmail.model.greendao.CategoryOriginEntity;

public interface DiscoverContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void showRlCategoryList(int visibility);

        void showLlCategory(int visibility);

        void setTvDiscoverCategory(String mTagName);

        void setToolbarTitle(String mTagName);

        Activity getActivity();

        void setDiscoveryTypeFragment();

        void setSubscriptionsTypeFragment(CategoryOriginEntity mCategoryOriginEntity);

        void setDiscoveryTypeColor(int colorResId);
    }

    interface Model extends IModel {

    }
}

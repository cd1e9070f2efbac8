/*
 * Declares the calls FavoritePresenter uses to drive the favorite list screen; the Model side adds
 * nothing beyond IModel.
 */
package com.cydarix.loveurmail.ui.mainpage.favorite;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.ui.mainpage.main.EmailAdapter;

import java.util.List;

public interface FavoriteContract {

    interface View extends IView {
        void emailListAdapterSetNewData(List<EmailContentEntity> mEmailContentEntities);

        void emailListAdapterAddNewData(List<EmailContentEntity> mEmailContentEntities);

        /**
         * False ends paging and true enables it again.
         */
        void setLoadMoreEnd(boolean flag);

        void setMoreComplete();

        EmailAdapter getEmailAdapter();
    }

    interface Model extends IModel {
    }

}

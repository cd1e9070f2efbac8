/*
 * Declares the view and model roles the settings presenter talks to.
 */
package com.cydarix.loveurmail.ui.mainpage.settings;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface SettingsContract {

    interface View extends IView {

        void moveLlSelectInboxToTop();

        void moveLlSelectInboxToBottom();

        /**
         * resId is a drawable resource; the presenter passes either R.mipmap.ic_select or
         * R.mipmap.ic_unselect.
         */
        void setIvGmailAppSelect(int resId);

        void setIvManufactureAppSelectImage(int resId);
    }

    interface Model extends IModel {
    }
}

/*
 * Model and view contracts for the search screen. The view must expose its email adapter and host
 * Activity so the presenter can update rows and show dialogs.
 */
package com.cydarix.loveurmail.ui.mainpage.search;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.cydarix.loveurmail.ui.mainpage.main.EmailAdapter;

public interface SearchContract {
    interface View extends IView{
        EmailAdapter getEmailAdapter();
        Activity getActivity();
    }

    interface Model extends IModel {
    }
}

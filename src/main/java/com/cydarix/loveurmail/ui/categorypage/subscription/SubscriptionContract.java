/*
 * Empty view and model interfaces that bind the subscription screen to the MVP base types.
 */
package com.cydarix.loveurmail.ui.categorypage.subscription;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface SubscriptionContract {
    interface View extends IView {
        }
    interface Model extends IModel {

    }


}

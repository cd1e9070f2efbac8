/*
 * Empty MVP view and model interfaces for the subscription management screen, extending IView and
 * IModel.
 */
package com.cydarix.loveurmail.ui.categorypage.subscriptionmanagement;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface SubscriptionManagementContract {
    interface View extends IView {
        }
    interface Model extends IModel {

    }

}

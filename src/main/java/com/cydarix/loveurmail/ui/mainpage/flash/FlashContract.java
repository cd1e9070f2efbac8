/*
 * Empty view and model contracts that tie the flash screen's MVP pieces together.
 */
package com.cydarix.loveurmail.ui.mainpage.flash;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface FlashContract {
    interface View extends IView {

    }

    interface Model extends IModel {

    }
}

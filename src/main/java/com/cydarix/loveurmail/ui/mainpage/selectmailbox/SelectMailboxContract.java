/*
 * Names the view and model roles of the mailbox selection screen; the view adds only
 * startAnalyzeMail, and the model adds nothing to IModel.
 */
package com.cydarix.loveurmail.ui.mainpage.selectmailbox;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.cydarix.loveurmail.model.entity.MailAccountBean;

public interface SelectMailboxContract {
    interface View extends IView {
        void startAnalyzeMail(MailAccountBean mailAccountBean);
    }

    interface Model extends IModel {

    }
}

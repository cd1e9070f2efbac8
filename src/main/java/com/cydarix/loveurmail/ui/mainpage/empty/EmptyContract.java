/*
 * Defines the view and model roles here: the view supplies the Outlook helper and starts mail
 * analysis for a logged-in account, while the model adds nothing to IModel.
 */
package com.cydarix.loveurmail.ui.mainpage.empty;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.cydarix.loveurmail.mailbox.outlook.outlook.OutLookUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;

public interface EmptyContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息

    interface View extends IView {
        OutLookUtils getOutlook();

        void startAnalyzeMail(MailAccountBean mailAccountBean);

    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }
}

/*
 * Defines the View operations that LoginPresenter calls on LoginActivity; the Model interface adds
 * nothing to IModel.
 */
package com.cydarix.loveurmail.ui.mainpage.login;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.cydarix.loveurmail.model.entity.MailAccountBean;

public interface LoginContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void setLogo(int rId);

        void setMailIdHint(String hint);

        void showProtocolText(boolean isShow);

        /**
         * type is an android.text.InputType flag set applied to the password field, and rId is the
         * drawable shown on the toggle icon.
         */
        void setPWInputState(int type, int rId);

        void startProtocol(String url);

        void startAnalyzeMail(MailAccountBean mailAccountBean);
    }

    //必须继承IModel,定义一些关于模块方面的接口
    interface Model extends IModel {

    }

}

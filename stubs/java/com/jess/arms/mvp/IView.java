/* Stand-in for MVPArms (JessYan) com.jess.arms.mvp.IView: only the members LUM calls. */
package com.jess.arms.mvp;

import android.content.Intent;

public interface IView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void launchActivity(Intent intent);

    void killMyself();
}

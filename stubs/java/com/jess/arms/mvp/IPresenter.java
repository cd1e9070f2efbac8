/* Stand-in for MVPArms (JessYan) com.jess.arms.mvp.IPresenter: only the members LUM calls. */
package com.jess.arms.mvp;

public interface IPresenter {

    void onDestroy();
}

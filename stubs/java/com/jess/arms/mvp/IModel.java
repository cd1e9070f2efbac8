/* Stand-in for MVPArms (JessYan) com.jess.arms.mvp.IModel: only the members LUM calls. */
package com.jess.arms.mvp;

public interface IModel {

    void onDestroy();
}

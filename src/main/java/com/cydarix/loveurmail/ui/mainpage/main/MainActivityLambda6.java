package com.cydarix.loveurmail.ui.mainpage.main;

import android.support.v7.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

final class MainActivityLambda6 implements OnItemStateChangedListener {
    private static final MainActivityLambda6 instance = new MainActivityLambda6();

    private MainActivityLambda6() {
    }

    public static OnItemStateChangedListener lambdaFactory$() {
        return instance;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        MainActivity._lambda$initData$6(viewHolder,actionState);
    }
}

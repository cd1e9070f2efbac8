/* Stand-in for MVPArms (JessYan) com.jess.arms.utils.RxLifecycleUtils: ends a stream when the view's lifecycle is destroyed (androidx Lifecycle instead of RxLifecycle). */
package com.jess.arms.utils;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.jess.arms.mvp.IView;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

public class RxLifecycleUtils {

    private RxLifecycleUtils() {
    }

    /**
     * The view must be a LifecycleOwner (an AppCompatActivity or a Fragment).
     */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        PublishSubject<Object> destroyed = PublishSubject.create();
        ((LifecycleOwner) view).getLifecycle().addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    destroyed.onNext(event);
                    destroyed.onComplete();
                }
            }
        });
        return upstream -> upstream.takeUntil(destroyed);
    }
}

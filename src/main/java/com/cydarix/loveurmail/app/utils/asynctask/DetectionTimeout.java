/*
 * Schedules a timeout for a TimeoutAsyncTask on a caller-supplied Handler: after the delay it
 * cancels the task with interruption and calls taskTimeout, unless detectionEnd removes the
 * pending callback first.
 */
package com.cydarix.loveurmail.app.utils.asynctask;

import android.os.Handler;

/**
 * 描述: 检测超时类
 */

public class DetectionTimeout {
    private Handler handler;
    private Runnable runnable;

    public void detectionTimeout(Handler h, TimeoutAsyncTask timeoutAsyncTask, long timeout) {
        handler = h;
        runnable = () -> {
            timeoutAsyncTask.cancel(true);
            timeoutAsyncTask.taskTimeout();
        };
        handler.postDelayed(runnable, timeout);
    }

    public void detectionEnd() {
        handler.removeCallbacks(runnable);
        handler = null;
        runnable = null;
    }
}

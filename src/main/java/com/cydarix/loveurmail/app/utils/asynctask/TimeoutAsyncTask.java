/*
 * AsyncTask base with an empty taskTimeout hook, which DetectionTimeout calls after cancelling an
 * overrunning task.
 */
package com.cydarix.loveurmail.app.utils.asynctask;

import android.os.AsyncTask;

/**
 * 描述: 自定义任务类 - 增加超时检测
 */

public abstract class TimeoutAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public void taskTimeout() {
    }
}

/* Stand-in for RxErrorHandler (JessYan) me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener. */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {

    void handleResponseError(Context context, Throwable t);
}

/*
 * Builds and shows prompt dialogs over the given Activity with the app's AlertDialog builder, each
 * with a title, a message and one or two buttons. Confirm buttons hand control back to the caller
 * by emitting one empty string into the supplied RxJava Consumer. With no scheduler set, that
 * callback runs right away on the thread handling the click. Cancel buttons do nothing in their
 * own listeners, except in the overload that takes a second Consumer. The class holds no state
 * apart from its lazily created singleton.
 */
package com.cydarix.loveurmail.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jess.arms.integration.AppManager;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.ui.widget.AlertDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * The type Dialog utils.
 */
public class DialogUtils {
    /**
     * Volatile so that a thread reading a non-null value in getInstance sees a fully built
     * instance.
     */
    private static volatile DialogUtils dialogUtils;

    private DialogUtils() {
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static DialogUtils getInstance() {
        if (dialogUtils == null) {
            synchronized (AppManager.class) {
                // Checked again inside the lock so that two threads that both saw null outside it
                // still create only one instance.
                if (dialogUtils == null) {
                    dialogUtils = new DialogUtils();
                }
            }
        }
        return dialogUtils;
    }


    /**
     * Uses ACTION_DIAL, so the dialer opens with the number filled in and the user still has to
     * place the call; for phone_num "12345" the data URI becomes "tel:12345".
     */
    public void call_to_passenger(Activity context, String phone_num) {
        AlertDialog alertDialog = new AlertDialog(context);
        alertDialog.builder().setTitle(context.getString(R.string.hint)).setMsg("Call phone " + phone_num
                + "?").setPositiveButton(context.getString(R.string.confirm), v ->
                {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri uri = Uri.parse("tel:" + phone_num);
                    intent.setData(uri);
                    context.startActivity(intent);
                })
                .setNegativeButton(context.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * @param onNext 回调
     */
    public void hintDialog(Activity context, String msg, Consumer onNext) {
        AlertDialog alertDialog = new AlertDialog(context);
        alertDialog.builder().setTitle(context.getString(R.string.hint)).setMsg(msg)
                .setPositiveButton(context.getString(R.string.confirm), v ->
                {
                    // The empty string only triggers the callback; because Consumer is used as a
                    // raw type, the caller receives it as an Object and can ignore it.
                    Observable.just("").subscribe(onNext);
                }).show();
    }

    /**
     * @param onNext 回调
     */
    public void functionDialog(Activity context, String hint, String msg, Consumer onNext) {
        AlertDialog alertDialog = new AlertDialog(context);
        alertDialog.builder().setTitle(hint).setMsg(msg)
                .setPositiveButton(context.getString(R.string.confirm), v ->
                {
                    Observable.just("").subscribe(onNext);
                })
                .setNegativeButton(context.getString(R.string.dialog_cancel), v -> {

                }).show();
    }

    /**
     * @param onNext 回调
     */
    public void functionDialog(Activity context, String hint, String msg, String btnS, Consumer onNext) {
        AlertDialog alertDialog = new AlertDialog(context);
        alertDialog.builder().setTitle(hint).setMsg(msg)
                .setPositiveButton(btnS, v ->
                {
                    Observable.just("").subscribe(onNext);
                }).show();
    }

    /**
     * @param onNext 回调
     */
    public void functionDialog(Activity context, String hint, String msg, String positiveButton, String negativeButton,
                               Consumer onNext) {
        AlertDialog alertDialog = new AlertDialog(context);
        alertDialog.builder().setTitle(hint).setMsg(msg)
                .setPositiveButton(positiveButton, v ->
                {
                    Observable.just("").subscribe(onNext);
                })
                .setNegativeButton(negativeButton, v -> {
                    // 不用做处理
                }).show();
    }
    
    /**
     * @param onNextP 回调
     * @param onNextN 回调
     */
    public void functionDialog(Activity context, String hint, String msg, String positiveButton, Consumer onNextP,
                               String negativeButton, Consumer onNextN) {
        AlertDialog alertDialog = new AlertDialog(context);
        alertDialog.builder().setTitle(hint).setMsg(msg)
                .setPositiveButton(positiveButton, v ->
                {
                    Observable.just("").subscribe(onNextP);
                })
                .setNegativeButton(negativeButton, v -> {
                    Observable.just("").subscribe(onNextN);
                }).show();
    }


    /**
     * Hint dialog
     *
     * @param context the context
     * @param hint   hint
     * @param msg    Description
     */
    public void hintDialog(Activity context, String hint, String msg) {
        AlertDialog alertDialog = new AlertDialog(context);
        alertDialog.builder().setTitle(hint).setMsg(msg)
                .setPositiveButton(context.getString(R.string.confirm), v -> {
                }).show();
    }
}

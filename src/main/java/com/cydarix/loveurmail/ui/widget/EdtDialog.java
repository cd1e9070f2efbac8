/*
 * Shows an AlertDialog built around an inflated layout with an input field and cancel and confirm
 * buttons, and passes non-empty input back through a CallBack. The constructor creates the builder
 * and calls init right away. init inflates the layout, wires both buttons to this listener and
 * creates the dialog once, so show and dismiss both act on that same instance.
 */
package com.cydarix.loveurmail.ui.widget;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cydarix.loveurmail.R;

public class EdtDialog implements View.OnClickListener {
    private Context mContext;

    private AlertDialog.Builder builder = null;
    private androidx.appcompat.app.AlertDialog mAlertDialog = null;

    public EditText edtInfo;
    private TextView btnCancel, btnConfirm;
    private CallBack mCallBack;

    public EdtDialog(Context context, CallBack callBack) {
        mContext = context;
        mCallBack = callBack;
        builder = new AlertDialog.Builder(mContext);
        init();
    }

    /**
     * <p>Title: init</p>
     * <p>Description: 初始化dialog页面各个组件</p>
     */
    private void init() {
        // The view is inflated with a null parent, so the layout's root params are not applied
        // here; the builder attaches the view to the dialog instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select, null, false);
        builder.setView(view);
        findById(view);
        mAlertDialog = builder.create();
    }

    public void findById(View view) {
        edtInfo = (EditText) view.findViewById(R.id.edt_info);
        btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        btnConfirm = (TextView) view.findViewById(R.id.btn_confim);

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confim:
                // Empty text shows a toast and keeps the dialog open. Non-empty text goes to the
                // callback, and the dialog also stays open, so closing it is left to the caller
                // through dismiss.
                if (!TextUtils.isEmpty(edtInfo.getText().toString())) {
                    mCallBack.confirm(edtInfo.getText().toString());
                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.dialog_info), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * <p>Title: show</p>
     * <p>Description: 显示自定义dialog</p>
     */
    public void show() {
        mAlertDialog.show();
    }

    public void dismiss() {
        mAlertDialog.dismiss();
    }


    public interface CallBack {
        void confirm(String input);
    }

}

/*
 * Dialog version of the analyze screen: the CustomViewDialog superclass supplies the layout, and
 * the five text views and the loading image are looked up from it. As in the popup variant,
 * isFirst toggles the text block, the guide flag is stored as "second" and the start button opens
 * a GuidePopupwindow. Here the guide is anchored on the view passed to the constructor.
 */
package com.cydarix.loveurmail.ui.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jess.arms.utils.DataHelper;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.ui.widget.GuidePopupwindow;

public class MailAnalyzeDialog extends CustomViewDialog{
    TextView mTvWelcome,mTvTitle,mTvEnjoy,mTvStep,mTvStart;

    public MailAnalyzeDialog(final Context context, boolean isFirst,final View view) {
        super(context, R.layout.dialog_mail_analyze);

        mTvWelcome = (TextView)findViewById(R.id.tv_welcome);
        mTvTitle = (TextView)findViewById(R.id.tv_title);
        mTvEnjoy = (TextView) findViewById(R.id.tv_enjoy);
        mTvStep = (TextView) findViewById(R.id.tv_step);
        mTvStart = (TextView)findViewById(R.id.tv_start);

        isFirst(isFirst);
        DataHelper.setStringSF(context,"guide_analyze_isfirst","second");

        //GIF图片加载
        ImageView imageView = (ImageView)findViewById(R.id.mailAnalyzeLoadImg);
        Glide.with(context).load("android.resource://com.cydarix.loveurmail/raw/icon_analyze_load").into(imageView);

        // With cancelable off, the dialog stays until code dismisses it. The start button only
        // opens the guide and does not dismiss the dialog.
        setCancelable(false);
        mTvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGuidePopupwindow=new GuidePopupwindow(context);
                mGuidePopupwindow.show(view);
            }
        });
    }

    /**
     * All five text views change visibility together, so false hides the whole welcome block.
     */
    public void isFirst(boolean isFirst){
        if(isFirst){
            mTvWelcome.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.VISIBLE);
            mTvEnjoy.setVisibility(View.VISIBLE);
            mTvStep.setVisibility(View.VISIBLE);
            mTvStart.setVisibility(View.VISIBLE);
        }else{
            mTvWelcome.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.GONE);
            mTvEnjoy.setVisibility(View.GONE);
            mTvStep.setVisibility(View.GONE);
            mTvStart.setVisibility(View.GONE);
        }
    }
    GuidePopupwindow mGuidePopupwindow;
}

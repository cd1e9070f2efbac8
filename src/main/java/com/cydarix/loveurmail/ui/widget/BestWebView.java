/*
 * Each constructor runs init. init sets wide-viewport and zoom options and installs a
 * WebViewClient and a WebChromeClient that read two fields the host sets later: the activity that
 * opens non-web links, and the progress bar to update. Both fields are optional, and while either
 * is null the behaviour that needs it is skipped.
 */
package com.cydarix.loveurmail.ui.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * WebView for mail bodies: fits wide mails to the screen with zoom, shows the load progress on a ProgressBar,
 * follows web links inside and hands other links (mailto:, tel:, market:...) to the apps of the base activity.
 */
public class BestWebView extends WebView {
    private Activity mBaseActivity;
    private ProgressBar mProgressBar;

    public BestWebView(Context context) {
        super(context);
        init();
    }

    public BestWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BestWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // Without a base activity the link is dropped, because the method still returns
                // true and so the WebView does not load it.
                if (mBaseActivity != null) {
                    try {
                        mBaseActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                    // The bar is hidden once progress reaches 100; onPageFinished hides it as
                    // well.
                    mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public void setBaseActivity(Activity activity) {
        mBaseActivity = activity;
    }

    public void setProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }
}

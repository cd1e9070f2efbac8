/*
 * Connects the forward-mail activity's fields and click handler to views in its layout, and
 * disconnects them on unbind. The constructor looks up each required view under the given source,
 * which defaults to the window's decor view. It assigns the activity's fields and routes both
 * clickable views to onViewClicked. unbind clears the fields and listeners, and can succeed only
 * once.
 */
package com.cydarix.loveurmail.ui.mail.forwardmail;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.ui.widget.BestWebView;
import com.cydarix.loveurmail.ui.widget.CommonFontTextView;

public class ForwardMailActivity_ViewBinding implements Unbinder {
  private ForwardMailActivity target;

  /**
   * Kept so that unbind can detach the listeners set on these views.
   */
  private View toolbarFunctionView;
  private View rlFromEmailView;

  @UiThread
  public ForwardMailActivity_ViewBinding(ForwardMailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardMailActivity_ViewBinding(ForwardMailActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type. The string names the
    // field in that error.
    target.mTvFromEmail = Utils.findRequiredViewAsType(source, R.id.tv_from_email, "field 'mTvFromEmail'", CommonFontTextView.class);
    target.mEtToEmail = Utils.findRequiredViewAsType(source, R.id.et_to_email, "field 'mEtToEmail'", EditText.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", CommonFontTextView.class);
    target.mProgressBarForwardMail = Utils.findRequiredViewAsType(source, R.id.progress_bar_forward_mail, "field 'mProgressBarForwardMail'", ProgressBar.class);
    target.mWbForwardMail = Utils.findRequiredViewAsType(source, R.id.wb_forward_mail, "field 'mWbForwardMail'", BestWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_function, "method 'onViewClicked'");
    toolbarFunctionView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap on send reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_from_email, "method 'onViewClicked'");
    rlFromEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardMailActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFromEmail = null;
    target.mEtToEmail = null;
    target.mTvSubject = null;
    target.mProgressBarForwardMail = null;
    target.mWbForwardMail = null;

    toolbarFunctionView.setOnClickListener(null);
    toolbarFunctionView = null;
    rlFromEmailView.setOnClickListener(null);
    rlFromEmailView = null;
  }
}

/*
 * Butter Knife binding for AnalyzeMailActivity. The constructor finds the six annotated views by
 * id under a root view and assigns them to the activity's fields. unbind clears those fields and
 * the target, and a second unbind is refused.
 */
package com.cydarix.loveurmail.ui.mail.analyzemail;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydarix.loveurmail.R;

public class AnalyzeMailActivity_ViewBinding implements Unbinder {
  private AnalyzeMailActivity target;

  @UiThread
  public AnalyzeMailActivity_ViewBinding(AnalyzeMailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set. Otherwise the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalyzeMailActivity_ViewBinding(AnalyzeMailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.mTvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'mTvWelcome'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mMailAnalyzeLoadImg = Utils.findRequiredViewAsType(source, R.id.mailAnalyzeLoadImg, "field 'mMailAnalyzeLoadImg'", ImageView.class);
    target.mTvEnjoy = Utils.findRequiredViewAsType(source, R.id.tv_enjoy, "field 'mTvEnjoy'", TextView.class);
    target.mTvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'mTvStep'", TextView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyzeMailActivity target = this.target;
    // Because target is nulled below, calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWelcome = null;
    target.mTvTitle = null;
    target.mMailAnalyzeLoadImg = null;
    target.mTvEnjoy = null;
    target.mTvStep = null;
    target.mTvStart = null;
  }
}

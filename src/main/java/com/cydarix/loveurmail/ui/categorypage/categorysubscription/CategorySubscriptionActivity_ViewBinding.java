/*
 * Binds the activity's three view fields to views found by id, and clears them on unbind. The
 * one-argument constructor searches the activity window's decor view.
 */
package com.cydarix.loveurmail.ui.categorypage.categorysubscription;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydarix.loveurmail.R;

public class CategorySubscriptionActivity_ViewBinding implements Unbinder {
  private CategorySubscriptionActivity target;

  @UiThread
  public CategorySubscriptionActivity_ViewBinding(CategorySubscriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategorySubscriptionActivity_ViewBinding(CategorySubscriptionActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field when the id is missing from the
    // layout or has the wrong type.
    target.mRwCategory = Utils.findRequiredViewAsType(source, R.id.rw_category_subscription, "field 'mRwCategory'", RecyclerView.class);
    target.mView = Utils.findRequiredView(source, R.id.view_background, "field 'mView'");
    target.mRwHeader = Utils.findRequiredViewAsType(source, R.id.rw_header, "field 'mRwHeader'", RecyclerView.class);
  }

  /**
   * Can run only once: target is nulled before the fields are cleared, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CategorySubscriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRwCategory = null;
    target.mView = null;
    target.mRwHeader = null;
  }
}

/*
 * Binds DiscoverCategoryFragment to a root view the caller supplies. It sets the swipe-menu
 * recycler field and the iv_revocation image, sends the image's debounced clicks to onViewClicked,
 * and keeps the image here so unbind() can detach its listener exactly once.
 */
package com.cydarix.loveurmail.ui.discover.discovercategory;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydarix.loveurmail.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DiscoverCategoryFragment_ViewBinding implements Unbinder {
  private DiscoverCategoryFragment target;

  private View view2131755226;

  @UiThread
  public DiscoverCategoryFragment_ViewBinding(final DiscoverCategoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step and throws if the id is missing or the
    // view is not a SwipeMenuRecyclerView.
    target.mSwipeMenuRvCategory = Utils.findRequiredViewAsType(source, R.id.swipe_menu_rv_category, "field 'mSwipeMenuRvCategory'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_revocation, "field 'iv_revocation' and method 'onViewClicked'");
    target.iv_revocation = Utils.castView(view, R.id.iv_revocation, "field 'iv_revocation'", ImageView.class);
    view2131755226 = view;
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
    DiscoverCategoryFragment target = this.target;
    // A second unbind() throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeMenuRvCategory = null;
    target.iv_revocation = null;

    view2131755226.setOnClickListener(null);
    view2131755226 = null;
  }
}

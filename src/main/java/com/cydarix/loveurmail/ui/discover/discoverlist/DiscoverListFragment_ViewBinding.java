/*
 * Sets the fragment's RecyclerView field from the view with id rv_discover_list in the given root
 * when constructed, and clears it again on unbind.
 */
package com.cydarix.loveurmail.ui.discover.discoverlist;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydarix.loveurmail.R;

public class DiscoverListFragment_ViewBinding implements Unbinder {
  private DiscoverListFragment target;

  @UiThread
  public DiscoverListFragment_ViewBinding(DiscoverListFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view found is not a RecyclerView.
    target.mRvDiscoverList = Utils.findRequiredViewAsType(source, R.id.rv_discover_list, "field 'mRvDiscoverList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverListFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDiscoverList = null;
  }
}

/*
 * Binds DiscoverActivity's view fields and click handlers. The constructor looks up each view by
 * id in the source view and casts it to the field's type. For the four clickable views it installs
 * a listener that forwards to target.onClick. Those four views are kept so that unbind can detach
 * their listeners, and unbind also nulls every bound field. A binding can be unbound only once.
 */
package com.cydarix.loveurmail.ui.discover;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.ui.widget.CommonFontTextView;

public class DiscoverActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private DiscoverActivity target;

  /**
   * These four fields hold the clickable views so unbind can remove their listeners.
   */
  private View view2131624134;

  private View view2131624135;

  private View view2131624127;

  private View view2131624132;

  @UiThread
  public DiscoverActivity_ViewBinding(DiscoverActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverActivity_ViewBinding(final DiscoverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // string names the field in that error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", CommonFontTextView.class);
    target.mRlCategoryList = Utils.findRequiredViewAsType(source, R.id.rl_category_list, "field 'mRlCategoryList'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // For views that are both a field and a click target, the lookup and the cast are separate
    // steps, so the same View reference can be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_discover_category, "field 'mTvDiscoverCategory' and method 'onClick'");
    target.mTvDiscoverCategory = Utils.castView(view, R.id.tv_discover_category, "field 'mTvDiscoverCategory'", CommonFontTextView.class);
    view2131624134 = view;
    // DebouncingOnClickListener drops clicks that come right after one it has just dispatched, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discover, "field 'mTvDiscover' and method 'onClick'");
    target.mTvDiscover = Utils.castView(view, R.id.tv_discover, "field 'mTvDiscover'", CommonFontTextView.class);
    view2131624135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'mLlCategory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_guide_five, "field 'mGuideFive' and method 'onClick'");
    target.mGuideFive = Utils.castView(view, R.id.img_guide_five, "field 'mGuideFive'", ImageView.class);
    view2131624127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDiscover = Utils.findRequiredViewAsType(source, R.id.ll_discover, "field 'mDiscover'", LinearLayout.class);
    // img_category_list has a click handler but no field, so only the view reference is kept.
    view = Utils.findRequiredView(source, R.id.img_category_list, "method 'onClick'");
    view2131624132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRlCategoryList = null;
    target.mToolbar = null;
    target.mTvDiscoverCategory = null;
    target.mTvDiscover = null;
    target.mLlCategory = null;
    target.mGuideFive = null;
    target.mDiscover = null;

    // Removing the listeners stops the views from holding on to the activity through the anonymous
    // listeners.
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
    view2131624135.setOnClickListener(null);
    view2131624135 = null;
    view2131624127.setOnClickListener(null);
    view2131624127 = null;
    view2131624132.setOnClickListener(null);
    view2131624132 = null;
  }
}

/*
 * Binds CategoryActivity's views. Nine required views are found and cast straight into the
 * activity's fields. Four LinearLayouts also get debounced click listeners that all call onClick,
 * and these four are kept here so unbind() can detach them. The one-argument constructor searches
 * the window decor view, so the activity's content must already be set, and any missing or wrongly
 * typed id fails at construction. unbind() works once: it nulls all thirteen activity fields,
 * removes the four listeners and leaves the binding unusable.
 */
package com.cydarix.loveurmail.ui.mainpage.category;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.ui.widget.CommonFontTextView;
import com.google.android.material.appbar.AppBarLayout;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  /**
   * These four fields hold the clickable layouts so unbind() can still clear their listeners after
   * the activity fields are nulled.
   */
  private View view2131755178;

  private View view2131755179;

  private View view2131755180;

  private View view2131755181;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // Falls back to the decor view as the search root, which requires setContentView to have run
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType locates and casts in one step and throws if the id is missing or the
    // view has the wrong class; the quoted text names the field in that error.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'mIndicator'", CommonFontTextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", CommonFontTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mVpCategory = Utils.findRequiredViewAsType(source, R.id.vp_category, "field 'mVpCategory'", ViewPager.class);
    target.categorySenderName = Utils.findRequiredViewAsType(source, R.id.categorySenderName, "field 'categorySenderName'", CommonFontTextView.class);
    target.categoryConfirmImage = Utils.findRequiredViewAsType(source, R.id.categoryConfirmImage, "field 'categoryConfirmImage'", ImageView.class);
    target.categoryConfirmText = Utils.findRequiredViewAsType(source, R.id.categoryConfirmText, "field 'categoryConfirmText'", CommonFontTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", CommonFontTextView.class);
    // Clickable layouts use a separate find and cast so the same found view can also be stored
    // here and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_unsubscrip, "field 'mLlUnsubscrip' and method 'onClick'");
    target.mLlUnsubscrip = Utils.castView(view, R.id.ll_unsubscrip, "field 'mLlUnsubscrip'", LinearLayout.class);
    view2131755178 = view;
    // All four listeners forward to one onClick, which tells the layouts apart by the view it
    // receives. Debouncing drops repeat taps that arrive before the listener re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person, "field 'mLlPerson' and method 'onClick'");
    target.mLlPerson = Utils.castView(view, R.id.ll_person, "field 'mLlPerson'", LinearLayout.class);
    view2131755179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'mLlOther' and method 'onClick'");
    target.mLlOther = Utils.castView(view, R.id.ll_other, "field 'mLlOther'", LinearLayout.class);
    view2131755180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_confirm, "field 'mLlConfirm' and method 'onClick'");
    target.mLlConfirm = Utils.castView(view, R.id.ll_confirm, "field 'mLlConfirm'", LinearLayout.class);
    view2131755181 = view;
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
    CategoryActivity target = this.target;
    // Guards against a second unbind(): the first call nulls target, so a repeat throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mAppbar = null;
    target.mVpCategory = null;
    target.categorySenderName = null;
    target.categoryConfirmImage = null;
    target.categoryConfirmText = null;
    target.mTvTitle = null;
    target.mLlUnsubscrip = null;
    target.mLlPerson = null;
    target.mLlOther = null;
    target.mLlConfirm = null;

    // Listeners are detached through the stored views, because the matching activity fields were
    // nulled just above.
    view2131755178.setOnClickListener(null);
    view2131755178 = null;
    view2131755179.setOnClickListener(null);
    view2131755179 = null;
    view2131755180.setOnClickListener(null);
    view2131755180 = null;
    view2131755181.setOnClickListener(null);
    view2131755181 = null;
  }
}

/*
 * Wires MainActivity's layout to its view fields and sends taps on seventeen views to the
 * activity's single onViewClicked, which must tell them apart by the clicked view. These include
 * the drawer items, the account and favourite rows and the guide image. The constructor finds each
 * view under source and casts the ones stored as activity fields. It also keeps its own reference
 * to every clickable view, since most of them have no activity field. unbind reverses all of this
 * and may run only once, because a second call throws IllegalStateException.
 */
package com.cydarix.loveurmail.ui.mainpage.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.ui.widget.CommonFontTextView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here is how unbind detects a repeat
   * call.
   */
  private MainActivity target;

  /**
   * This field and the sixteen below each hold one view that got a click listener, so unbind can
   * detach it; only two of those views are also stored on the activity.
   */
  private View view2131755226;

  private View view2131755227;

  private View view2131755238;

  private View view2131755237;

  private View view2131755223;

  private View view2131755228;

  private View view2131755233;

  private View view2131755235;

  private View view2131755240;

  private View view2131755241;

  private View view2131755242;

  private View view2131755243;

  private View view2131755244;

  private View view2131755245;

  private View view2131755246;

  private View view2131755247;

  private View view2131755248;

  /**
   * Searches the window's decor view, so the activity's content must already be set or the
   * required lookups fail.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException if the id is absent under source, and
   * castView throws if the view has another type. A layout missing any of these views therefore
   * fails here rather than later with a null field.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a lookup and a listener.
    View view;
    // Field-only bindings: these views get no listener from this class.
    target.swipeMenuRv = Utils.findRequiredViewAsType(source, R.id.swipe_menu_rv, "field 'swipeMenuRv'", SwipeMenuRecyclerView.class);
    target.mIdSwipeLy = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'mIdSwipeLy'", SwipeRefreshLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", CommonFontTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvAccount = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'mRvAccount'", RecyclerView.class);
    target.mRvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mRvCategory'", RecyclerView.class);
    target.mTvNewSubscription = Utils.findRequiredViewAsType(source, R.id.tv_new_subscription, "field 'mTvNewSubscription'", TextView.class);
    target.mTvAccountsUnread = Utils.findRequiredViewAsType(source, R.id.tv_accounts_unread, "field 'mTvAccountsUnread'", TextView.class);
    // The description names both the field and the handler and only appears in the error raised
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_revocation, "field 'iv_revocation' and method 'onViewClicked'");
    target.iv_revocation = Utils.castView(view, R.id.iv_revocation, "field 'iv_revocation'", ImageView.class);
    // Kept so unbind can remove the listener from this exact view.
    view2131755226 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // re-enable has been posted back to the main thread. That gate is shared by all such
    // listeners, so two fast taps on different items run onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvAllAccounts = Utils.findRequiredViewAsType(source, R.id.iv_all_accounts, "field 'mIvAllAccounts'", ImageView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mTvFavouriteNumber = Utils.findRequiredViewAsType(source, R.id.tv_favourite_number, "field 'mTvFavouriteNumber'", TextView.class);
    // The guide image is both an activity field and a click target, like iv_revocation above.
    view = Utils.findRequiredView(source, R.id.img_guide_four, "field 'mImgGuideFour' and method 'onViewClicked'");
    target.mImgGuideFour = Utils.castView(view, R.id.img_guide_four, "field 'mImgGuideFour'", ImageView.class);
    view2131755227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'mRlMain'", RelativeLayout.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
    // Listener-only binding: the activity has no field for this view, so the reference kept here
    // is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.ll_subscription_management, "method 'onViewClicked'");
    view2131755238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_private_email, "method 'onViewClicked'");
    view2131755237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_discover, "method 'onViewClicked'");
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_all_accounts, "method 'onViewClicked'");
    view2131755228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_account, "method 'onViewClicked'");
    view2131755233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_favourite, "method 'onViewClicked'");
    view2131755235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ti_ menu items and the like, feedback and settings rows all forward to the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ti_help, "method 'onViewClicked'");
    view2131755240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ti_about, "method 'onViewClicked'");
    view2131755241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ti_rate_lum, "method 'onViewClicked'");
    view2131755242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ti_donation, "method 'onViewClicked'");
    view2131755243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ti_share_lum, "method 'onViewClicked'");
    view2131755244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_facebook_like, "method 'onViewClicked'");
    view2131755245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    view2131755246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ti_settings, "method 'onViewClicked'");
    view2131755247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ti_logout, "method 'onViewClicked'");
    view2131755248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads and nulls target before anything else, so a second call hits the null check and throws;
   * subclasses overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fifteen activity fields set by the constructor, so the activity keeps no
    // references into the old view tree.
    target.swipeMenuRv = null;
    target.mIdSwipeLy = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mRvAccount = null;
    target.mRvCategory = null;
    target.mTvNewSubscription = null;
    target.mTvAccountsUnread = null;
    target.iv_revocation = null;
    target.mIvAllAccounts = null;
    target.mDrawerLayout = null;
    target.mTvFavouriteNumber = null;
    target.mImgGuideFour = null;
    target.mRlMain = null;
    target.mLlLoading = null;

    // Each listener captures target, so detaching it stops the views from holding the activity and
    // from calling onViewClicked after unbind; the field is then nulled.
    view2131755226.setOnClickListener(null);
    view2131755226 = null;
    view2131755227.setOnClickListener(null);
    view2131755227 = null;
    view2131755238.setOnClickListener(null);
    view2131755238 = null;
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    view2131755228.setOnClickListener(null);
    view2131755228 = null;
    view2131755233.setOnClickListener(null);
    view2131755233 = null;
    view2131755235.setOnClickListener(null);
    view2131755235 = null;
    view2131755240.setOnClickListener(null);
    view2131755240 = null;
    view2131755241.setOnClickListener(null);
    view2131755241 = null;
    view2131755242.setOnClickListener(null);
    view2131755242 = null;
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755244.setOnClickListener(null);
    view2131755244 = null;
    view2131755245.setOnClickListener(null);
    view2131755245 = null;
    view2131755246.setOnClickListener(null);
    view2131755246 = null;
    view2131755247.setOnClickListener(null);
    view2131755247 = null;
    view2131755248.setOnClickListener(null);
    view2131755248 = null;
  }
}

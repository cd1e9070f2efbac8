/*
 * Binds SelectMailboxActivity to the views of its window in the two-argument constructor. It
 * stores three required views in the activity's fields. It also gives five mailbox rows (rl_gmail,
 * rl_yahoo, rl_icloud, rl_outlook, rl_Aol) one debouncing click listener each, and every listener
 * passes the tapped view to target.onViewClicked, so the activity tells the rows apart by the view
 * it receives. Each row is kept in its own field so that unbind can detach its listener. unbind
 * empties the activity's fields and these listeners, and a second call to it throws.
 */
package com.cydarix.loveurmail.ui.mainpage.selectmailbox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.ui.widget.CommonFontTextView;

public class SelectMailboxActivity_ViewBinding implements Unbinder {
  private SelectMailboxActivity target;

  private View view2131755261;

  private View view2131755258;

  private View view2131755259;

  private View view2131755262;

  private View view2131755260;

  @UiThread
  public SelectMailboxActivity_ViewBinding(SelectMailboxActivity target) {
    // The window's decor view is used as the search root, so a view anywhere in the activity's
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMailboxActivity_ViewBinding(final SelectMailboxActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout mismatch fails here at bind time rather than at first use.
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", CommonFontTextView.class);
    target.tvServiceLink = Utils.findRequiredViewAsType(source, R.id.tv_service_link, "field 'tvServiceLink'", CommonFontTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rl_gmail, "method 'onViewClicked'");
    view2131755261 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yahoo, "method 'onViewClicked'");
    view2131755258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_icloud, "method 'onViewClicked'");
    view2131755259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_outlook, "method 'onViewClicked'");
    view2131755262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Aol, "method 'onViewClicked'");
    view2131755260 = view;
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
    SelectMailboxActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind stops at this check instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvService = null;
    target.tvServiceLink = null;
    target.mToolbar = null;

    // Removing the listeners drops their references to the activity, so a row view that outlives
    // it does not keep it reachable.
    view2131755261.setOnClickListener(null);
    view2131755261 = null;
    view2131755258.setOnClickListener(null);
    view2131755258 = null;
    view2131755259.setOnClickListener(null);
    view2131755259 = null;
    view2131755262.setOnClickListener(null);
    view2131755262 = null;
    view2131755260.setOnClickListener(null);
    view2131755260 = null;
  }
}

/*
 * Connects SubscriptionManagementActivity to its layout. The constructor looks up five required
 * views, casts each one to ImageTextTextView and stores it in the activity's field. It also
 * attaches a debounced click listener to each view that forwards to onViewClicked. Each view is
 * kept in a field here as well, so unbind() can later detach its listener. unbind() may run only
 * once: it clears the activity fields and listeners, and nulling the target marks the binding as
 * used.
 */
package com.cydarix.loveurmail.ui.categorypage.subscriptionmanagement;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.ui.widget.ImageTextTextView;

public class SubscriptionManagementActivity_ViewBinding implements Unbinder {
  private SubscriptionManagementActivity target;

  /**
   * The five view fields exist so unbind() can remove the listeners; they hold the same views as
   * the activity's fields.
   */
  private View view2131755275;

  private View view2131755276;

  private View view2131755277;

  private View view2131755278;

  private View view2131755279;

  @UiThread
  public SubscriptionManagementActivity_ViewBinding(SubscriptionManagementActivity target) {
    // With no explicit root, the lookup searches the window's decor view, so the activity's layout
    // must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscriptionManagementActivity_ViewBinding(final SubscriptionManagementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The quoted text names both the field and the
    // method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.smNewSubscription, "field 'smNewSubscription' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageTextTextView.
    target.smNewSubscription = Utils.castView(view, R.id.smNewSubscription, "field 'smNewSubscription'", ImageTextTextView.class);
    view2131755275 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its re-enable task has
    // run on the view's queue, so rapid repeat taps reach onViewClicked once. All five views share
    // that one handler, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smInbox, "field 'smInbox' and method 'onViewClicked'");
    target.smInbox = Utils.castView(view, R.id.smInbox, "field 'smInbox'", ImageTextTextView.class);
    view2131755276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smNewSocial, "field 'smNewSocial' and method 'onViewClicked'");
    target.smNewSocial = Utils.castView(view, R.id.smNewSocial, "field 'smNewSocial'", ImageTextTextView.class);
    view2131755277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smSubscriptions, "field 'smSubscriptions' and method 'onViewClicked'");
    target.smSubscriptions = Utils.castView(view, R.id.smSubscriptions, "field 'smSubscriptions'", ImageTextTextView.class);
    view2131755278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smUnsubscribe, "field 'smUnsubscribe' and method 'onViewClicked'");
    target.smUnsubscribe = Utils.castView(view, R.id.smUnsubscribe, "field 'smUnsubscribe'", ImageTextTextView.class);
    view2131755279 = view;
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
    // Copying target into a local lets the method null the field first, so a second unbind() hits
    // the check and throws IllegalStateException.
    SubscriptionManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smNewSubscription = null;
    target.smInbox = null;
    target.smNewSocial = null;
    target.smSubscriptions = null;
    target.smUnsubscribe = null;

    // Listeners are removed through the stored views, because the activity fields were already
    // nulled above.
    view2131755275.setOnClickListener(null);
    view2131755275 = null;
    view2131755276.setOnClickListener(null);
    view2131755276 = null;
    view2131755277.setOnClickListener(null);
    view2131755277 = null;
    view2131755278.setOnClickListener(null);
    view2131755278 = null;
    view2131755279.setOnClickListener(null);
    view2131755279 = null;
  }
}

/*
 * Binds the mail detail screen's views into a MailDetailActivity and later releases them. The
 * constructor looks up each view by resource id under a source view, casts it to the field's type
 * and stores it on the activity. Six of these views (share, delete, collect, page up, page down,
 * revocation) also get a click listener that forwards to the activity's single onViewClicked,
 * which must tell them apart by the clicked view. Those six are also kept in private fields so
 * unbind can detach their listeners. unbind may run only once; a second call throws.
 */
package com.cydarix.loveurmail.ui.mail.maildetail;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.ui.widget.BestWebView;
import com.cydarix.loveurmail.ui.widget.CommonFontTextView;

public class MailDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MailDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the activity's own fields are cleared
   * separately.
   */
  private View shareView;
  private View deleteView;
  private View collectView;
  private View pageUpView;
  private View pageDownView;
  private View revocationView;

  @UiThread
  public MailDetailActivity_ViewBinding(MailDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist in the
    // activity's current content and the activity must have set its layout before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailDetailActivity_ViewBinding(final MailDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the source has no view with the id, so a
    // layout missing any bound id fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.titleMailDetailShare, "field 'titleMailDetailShare' and method 'onViewClicked'");
    target.titleMailDetailShare = Utils.castView(view, R.id.titleMailDetailShare, "field 'titleMailDetailShare'", ImageView.class);
    shareView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so one gesture does not fire the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleMailDetailDelete, "field 'titleMailDetailDelete' and method 'onViewClicked'");
    target.titleMailDetailDelete = Utils.castView(view, R.id.titleMailDetailDelete, "field 'titleMailDetailDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleMailDetailCollect, "field 'titleMailDetailCollect' and method 'onViewClicked'");
    target.titleMailDetailCollect = Utils.castView(view, R.id.titleMailDetailCollect, "field 'titleMailDetailCollect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that only display content use a combined lookup and cast, with no listener and no
    // private field.
    target.mailDetailWebView = Utils.findRequiredViewAsType(source, R.id.mailDetailWebView, "field 'mailDetailWebView'", BestWebView.class);
    target.mailDetailProgressBar = Utils.findRequiredViewAsType(source, R.id.mailDetailProgressBar, "field 'mailDetailProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.mailDetailPageUp, "field 'mailDetailPageUp' and method 'onViewClicked'");
    target.mailDetailPageUp = Utils.castView(view, R.id.mailDetailPageUp, "field 'mailDetailPageUp'", ImageView.class);
    pageUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mailDetailSender = Utils.findRequiredViewAsType(source, R.id.mailDetailSender, "field 'mailDetailSender'", CommonFontTextView.class);
    target.mailDetailCount = Utils.findRequiredViewAsType(source, R.id.mailDetailCount, "field 'mailDetailCount'", CommonFontTextView.class);
    view = Utils.findRequiredView(source, R.id.mailDetailPageDown, "field 'mailDetailPageDown' and method 'onViewClicked'");
    target.mailDetailPageDown = Utils.castView(view, R.id.mailDetailPageDown, "field 'mailDetailPageDown'", ImageView.class);
    pageDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mailDetailNavigation = Utils.findRequiredViewAsType(source, R.id.mailDetailNavigation, "field 'mailDetailNavigation'", FrameLayout.class);
    target.mailDetailExpiring = Utils.findRequiredViewAsType(source, R.id.mailDetailExpiring, "field 'mailDetailExpiring'", CommonFontTextView.class);
    view = Utils.findRequiredView(source, R.id.mailDetailRevocation, "field 'mailDetailRevocation' and method 'onViewClicked'");
    target.mailDetailRevocation = Utils.castView(view, R.id.mailDetailRevocation, "field 'mailDetailRevocation'", ImageView.class);
    revocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MailDetailActivity target = this.target;
    // The target is read into a local and the field is nulled before anything else, so a second
    // unbind throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleMailDetailShare = null;
    target.titleMailDetailDelete = null;
    target.titleMailDetailCollect = null;
    target.mailDetailWebView = null;
    target.mailDetailProgressBar = null;
    target.mailDetailPageUp = null;
    target.mailDetailSender = null;
    target.mailDetailCount = null;
    target.mailDetailPageDown = null;
    target.mailDetailNavigation = null;
    target.mailDetailExpiring = null;
    target.mailDetailRevocation = null;

    // Listener removal uses the saved views rather than the activity fields, which were nulled
    // just above.
    shareView.setOnClickListener(null);
    shareView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    pageUpView.setOnClickListener(null);
    pageUpView = null;
    pageDownView.setOnClickListener(null);
    pageDownView = null;
    revocationView.setOnClickListener(null);
    revocationView = null;
  }
}

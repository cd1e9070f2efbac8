/*
 * Wires SearchActivity's search screen to its fields. The cancel button, the input, four filter
 * labels (unread, expiring, expired, favorite) and a delete icon are each stored on the activity
 * and send taps to onViewClicked. The result list and the default layout are only stored. A
 * private reference to each of the seven clickable views lets unbind remove their listeners, and
 * unbind clears all nine activity fields and may run only once.
 */
package com.cydarix.loveurmail.ui.mainpage.search;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.ui.widget.CommonFontTextView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and a second unbind call throws on it.
   */
  private SearchActivity target;

  /**
   * This field and the six below hold the clickable views in the order the constructor binds them,
   * for unbind to detach.
   */
  private View view2131755250;

  private View view2131755249;

  private View view2131755252;

  private View view2131755253;

  private View view2131755254;

  private View view2131755255;

  private View view2131755257;

  /**
   * Uses the window's decor view, so the layout must already be set or the lookups fail.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view missing under source, or of the wrong type, makes the lookup throw
   * IllegalStateException, so binding fails here instead of leaving a null field.
   */
  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.searchCancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.searchCancel, "field 'searchCancel'", CommonFontTextView.class);
    view2131755250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input is a click target too, so onViewClicked must handle its id alongside the buttons.
    view = Utils.findRequiredView(source, R.id.searchInput, "field 'searchInput' and method 'onViewClicked'");
    target.searchInput = Utils.castView(view, R.id.searchInput, "field 'searchInput'", EditText.class);
    view2131755249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field only: taps on the list are not routed through this class.
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecyclerView, "field 'searchRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.searchUnreadMessages, "field 'searchUnreadMessages' and method 'onViewClicked'");
    target.searchUnreadMessages = Utils.castView(view, R.id.searchUnreadMessages, "field 'searchUnreadMessages'", CommonFontTextView.class);
    view2131755252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchExpiringMessages, "field 'searchExpiringMessages' and method 'onViewClicked'");
    target.searchExpiringMessages = Utils.castView(view, R.id.searchExpiringMessages, "field 'searchExpiringMessages'", CommonFontTextView.class);
    view2131755253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchExpiredMessages, "field 'searchExpiredMessages' and method 'onViewClicked'");
    target.searchExpiredMessages = Utils.castView(view, R.id.searchExpiredMessages, "field 'searchExpiredMessages'", CommonFontTextView.class);
    view2131755254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchFavoriteMessages, "field 'searchFavoriteMessages' and method 'onViewClicked'");
    target.searchFavoriteMessages = Utils.castView(view, R.id.searchFavoriteMessages, "field 'searchFavoriteMessages'", CommonFontTextView.class);
    view2131755255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchDelete, "field 'searchDelete' and method 'onViewClicked'");
    target.searchDelete = Utils.castView(view, R.id.searchDelete, "field 'searchDelete'", ImageView.class);
    view2131755257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and only as a field.
    target.searchDefaultLayout = Utils.findRequiredViewAsType(source, R.id.searchDefaultLayout, "field 'searchDefaultLayout'", LinearLayout.class);
  }

  /**
   * Nulls target first, so a repeat call throws; overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the old views.
    target.searchCancel = null;
    target.searchInput = null;
    target.searchRecyclerView = null;
    target.searchUnreadMessages = null;
    target.searchExpiringMessages = null;
    target.searchExpiredMessages = null;
    target.searchFavoriteMessages = null;
    target.searchDelete = null;
    target.searchDefaultLayout = null;

    // Detaching each listener releases the activity it captures and stops clicks reaching
    // onViewClicked after unbind.
    view2131755250.setOnClickListener(null);
    view2131755250 = null;
    view2131755249.setOnClickListener(null);
    view2131755249 = null;
    view2131755252.setOnClickListener(null);
    view2131755252 = null;
    view2131755253.setOnClickListener(null);
    view2131755253 = null;
    view2131755254.setOnClickListener(null);
    view2131755254 = null;
    view2131755255.setOnClickListener(null);
    view2131755255 = null;
    view2131755257.setOnClickListener(null);
    view2131755257 = null;
  }
}

/*
 * Butter Knife binding for LoginActivity. It stores the logo, the two input fields, the password
 * toggle and the protocol text in the activity. Clicks on the toggle, the protocol text and the
 * login button all go to one onViewClicked handler, which tells them apart by the view passed in.
 * unbind undoes all of this and may run only once.
 */
package com.cydarix.loveurmail.ui.mainpage.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.ui.widget.CommonFontTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clicked views are kept here so unbind can detach their listeners; the login button has no
   * field on the activity and is held only here.
   */
  private View view2131755205;

  private View view2131755207;

  private View view2131755206;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginLogo = Utils.findRequiredViewAsType(source, R.id.loginLogo, "field 'loginLogo'", ImageView.class);
    target.loginMailId = Utils.findRequiredViewAsType(source, R.id.loginMailId, "field 'loginMailId'", EditText.class);
    target.loginMailPassword = Utils.findRequiredViewAsType(source, R.id.loginMailPassword, "field 'loginMailPassword'", EditText.class);
    // findRequiredView throws if the id is missing from the layout; castView then checks the type,
    // so the one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.loginMailPasswordShow, "field 'loginMailPasswordShow' and method 'onViewClicked'");
    target.loginMailPasswordShow = Utils.castView(view, R.id.loginMailPasswordShow, "field 'loginMailPasswordShow'", ImageView.class);
    view2131755205 = view;
    // DebouncingOnClickListener drops clicks that arrive before its shared flag is reset on the
    // main thread, so a fast double tap, even across these three views, reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginProtocol, "field 'loginProtocol' and method 'onViewClicked'");
    target.loginProtocol = Utils.castView(view, R.id.loginProtocol, "field 'loginProtocol'", CommonFontTextView.class);
    view2131755207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onViewClicked'");
    view2131755206 = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginLogo = null;
    target.loginMailId = null;
    target.loginMailPassword = null;
    target.loginMailPasswordShow = null;
    target.loginProtocol = null;

    // Listeners are removed before the references are dropped, so a late click cannot call into an
    // activity that has been unbound.
    view2131755205.setOnClickListener(null);
    view2131755205 = null;
    view2131755207.setOnClickListener(null);
    view2131755207 = null;
    view2131755206.setOnClickListener(null);
    view2131755206 = null;
  }
}

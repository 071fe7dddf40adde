/*
 * Binds ten views of the login layout into LoginActivity's fields, and clears them again later.
 * bind hands the finder, target and source to InnerUnbinder. Its constructor looks up each view by
 * id and expected type and assigns it to the matching field. The returned Unbinder's unbind later
 * nulls those same fields and drops its target reference, so it may be called only once.
 */
package com.evterix.longding.ui.loginregister;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;
import com.evterix.longding.widget.ClearEditText;

public class LoginActivity$$ViewBinder<T extends com.evterix.longding.ui.loginregister.LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup happens right away in the constructor. A missing or wrongly typed view
    // therefore fails during bind, and the error names the quoted field.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.evterix.longding.ui.loginregister.LoginActivity> implements Unbinder {
    /**
     * Held until unbind. Once it is null, the bindings count as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutBack = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.edtPhoneNumber = finder.findRequiredViewAsType(source, R.id.edt_phoneNumber, "field 'edtPhoneNumber'", ClearEditText.class);
      target.edtPassWord = finder.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassWord'", ClearEditText.class);
      target.btnLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
      target.ivLoading = finder.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
      target.layoutLoading = finder.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
      target.tvForgetPwd = finder.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
      target.tvRegister = finder.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here instead of quietly nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.layoutBack = null;
      target.ivRight = null;
      target.edtPhoneNumber = null;
      target.edtPassWord = null;
      target.btnLogin = null;
      target.ivLoading = null;
      target.layoutLoading = null;
      target.tvForgetPwd = null;
      target.tvRegister = null;

      // Cleared last, so the guard above rejects any later call.
      this.target = null;
    }
  }
}

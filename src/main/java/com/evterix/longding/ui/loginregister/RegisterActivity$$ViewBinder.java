/*
 * Binds thirteen views of the register layout into RegisterActivity's fields, and clears them
 * again later. bind passes the finder, target and source to InnerUnbinder. Its constructor
 * resolves every view by id and expected type and assigns it at once. unbind nulls the same fields
 * and the stored target, and a second call throws.
 */
package com.evterix.longding.ui.loginregister;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;
import com.evterix.longding.widget.ClearEditText;

public class RegisterActivity$$ViewBinder<T extends com.evterix.longding.ui.loginregister.RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup is required. A missing id, or a view of another type, stops binding with an
    // error that names the field.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.evterix.longding.ui.loginregister.RegisterActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Ids such as tv_title and layout_back are also used by the login binder, but each is looked
      // up only within this source.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutBack = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.edtUserName = finder.findRequiredViewAsType(source, R.id.edt_userName, "field 'edtUserName'", ClearEditText.class);
      target.edtPhoneNumber = finder.findRequiredViewAsType(source, R.id.edt_phoneNumber, "field 'edtPhoneNumber'", ClearEditText.class);
      target.edtSms = finder.findRequiredViewAsType(source, R.id.edt_sms, "field 'edtSms'", ClearEditText.class);
      target.btnGetSms = finder.findRequiredViewAsType(source, R.id.btn_getSms, "field 'btnGetSms'", Button.class);
      target.edtPassWord = finder.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassWord'", ClearEditText.class);
      target.btnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
      target.ivLoading = finder.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
      target.layoutLoading = finder.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
      // The view in the layout must be a CheckBox, or this lookup fails.
      target.cbFollowRule = finder.findRequiredViewAsType(source, R.id.cb_follow_rule, "field 'cbFollowRule'", CheckBox.class);
      target.tvStatement = finder.findRequiredViewAsType(source, R.id.tv_statement, "field 'tvStatement'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Stops the bindings from being cleared twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.layoutBack = null;
      target.ivRight = null;
      target.edtUserName = null;
      target.edtPhoneNumber = null;
      target.edtSms = null;
      target.btnGetSms = null;
      target.edtPassWord = null;
      target.btnSubmit = null;
      target.ivLoading = null;
      target.layoutLoading = null;
      target.cbFollowRule = null;
      target.tvStatement = null;

      // Cleared after the fields, so the guard catches any later call.
      this.target = null;
    }
  }
}

/*
 * Connects ForgetPwdActivity's fields to the views of its layout and later releases them. bind
 * creates an InnerUnbinder, whose constructor looks up each view by id and stores it straight into
 * the target's field, so all ten fields are set once bind returns. unbind sets the same fields
 * back to null.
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

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }



  protected static class InnerUnbinder<T extends ForgetPwdActivity> implements Unbinder {
    protected T target;



    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing id or a view of another type raises an exception whose message uses the given
      // field description, so bind fails as a whole instead of leaving a field null.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutBack = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.edtPhoneNumber = finder.findRequiredViewAsType(source, R.id.edt_phoneNumber, "field 'edtPhoneNumber'", ClearEditText.class);
      target.edtSms = finder.findRequiredViewAsType(source, R.id.edt_sms, "field 'edtSms'", ClearEditText.class);
      target.btnGetSms = finder.findRequiredViewAsType(source, R.id.btn_getSms, "field 'btnGetSms'", Button.class);
      target.edtPassWord = finder.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassWord'", ClearEditText.class);
      target.btnEnsure = finder.findRequiredViewAsType(source, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
      target.ivLoading = finder.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
      target.layoutLoading = finder.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
    }

    @Override  public void unbind() {
      T target = this.target;
      // Clearing target marks the binding as used up, so a second unbind call throws instead of
      // nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Dropping the view references keeps the activity from holding its views after unbinding.
      target.tvTitle = null;
      target.layoutBack = null;
      target.ivRight = null;
      target.edtPhoneNumber = null;
      target.edtSms = null;
      target.btnGetSms = null;
      target.edtPassWord = null;
      target.btnEnsure = null;
      target.ivLoading = null;
      target.layoutLoading = null;

      this.target = null;
    }
  }
}

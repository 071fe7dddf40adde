/*
 * Binds the second account-opening screen's views for ButterKnife. The InnerUnbinder constructor
 * looks up seven required views by id in source, including the phone field as a ClearEditText and
 * the loading image and layout. It assigns them to the activity's fields, and unbind later nulls
 * them all and drops the target.
 */
package com.evterix.longding.ui.openaccount;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;
import com.evterix.longding.widget.ClearEditText;

public class OpenAccountSecondActivity$$ViewBinder<T extends com.evterix.longding.ui.openaccount.OpenAccountSecondActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.evterix.longding.ui.openaccount.OpenAccountSecondActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutBack = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
      // The layout's view under this id must be a ClearEditText, or the lookup throws because the
      // type does not match.
      target.edtPhoneNumber = finder.findRequiredViewAsType(source, R.id.edt_phoneNumber, "field 'edtPhoneNumber'", ClearEditText.class);
      target.ivLoading = finder.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
      target.layoutLoading = finder.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets the target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.layoutBack = null;
      target.tvRight = null;
      target.btnNext = null;
      target.edtPhoneNumber = null;
      target.ivLoading = null;
      target.layoutLoading = null;

      // Clearing the reference lets the activity be released and arms the repeated-unbind check
      // above.
      this.target = null;
    }
  }
}

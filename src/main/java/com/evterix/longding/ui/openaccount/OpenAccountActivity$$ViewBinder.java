/*
 * Binds the first account-opening screen's views for ButterKnife. bind creates an InnerUnbinder
 * whose constructor looks up four required views by id in source and assigns them to the
 * activity's fields. unbind nulls those same fields and drops the target.
 */
package com.evterix.longding.ui.openaccount;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class OpenAccountActivity$$ViewBinder<T extends com.evterix.longding.ui.openaccount.OpenAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.evterix.longding.ui.openaccount.OpenAccountActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has another type; the
      // quoted field name is used in that error.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutBack = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.btnOpenAccount = finder.findRequiredViewAsType(source, R.id.btn_openaccount, "field 'btnOpenAccount'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is cleared at the end of the first unbind, so a second unbind call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.layoutBack = null;
      target.tvRight = null;
      target.btnOpenAccount = null;

      // Releasing the activity reference here is what makes the check above detect a repeated
      // unbind.
      this.target = null;
    }
  }
}

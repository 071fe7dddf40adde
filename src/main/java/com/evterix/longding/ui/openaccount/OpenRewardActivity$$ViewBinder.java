/*
 * Binds the four view fields of OpenRewardActivity. bind hands the target, finder and source to
 * InnerUnbinder, whose constructor looks up each view by id and stores it on the target. unbind
 * later sets those fields back to null. Each lookup is required, so a layout missing one of the
 * ids fails at bind time.
 */
package com.evterix.longding.ui.openaccount;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class OpenRewardActivity$$ViewBinder<T extends com.evterix.longding.ui.openaccount.OpenRewardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>( target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.evterix.longding.ui.openaccount.OpenRewardActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutBack = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.btnOpenAccount = finder.findRequiredViewAsType(source, R.id.btn_open_account, "field 'btnOpenAccount'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each unbinder clears its fields
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.layoutBack = null;
      target.tvRight = null;
      target.btnOpenAccount = null;

      this.target = null;
    }
  }
}

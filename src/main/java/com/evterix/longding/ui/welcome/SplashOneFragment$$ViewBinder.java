/*
 * Binds SplashOneFragment's circle, logo, hand and text image views, plus a plain View cover, into
 * its fields and clears them on unbind. bind returns an InnerUnbinder, whose constructor does the
 * lookups against source and whose unbind nulls the fields and drops the target.
 */
package com.evterix.longding.ui.welcome;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class SplashOneFragment$$ViewBinder<T extends com.evterix.longding.ui.welcome.SplashOneFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }
  protected static class InnerUnbinder<T extends com.evterix.longding.ui.welcome.SplashOneFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout missing one of these ids fails the bind instead of
      // leaving a null field.
      target.ivCircle = finder.findRequiredViewAsType(source, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
      target.ivCenter = finder.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
      target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
      target.ivHand = finder.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", ImageView.class);
      target.ivYiduiyi = finder.findRequiredViewAsType(source, R.id.iv_yiduiyi, "field 'ivYiduiyi'", ImageView.class);
      target.ivFuwu = finder.findRequiredViewAsType(source, R.id.iv_fuwu, "field 'ivFuwu'", ImageView.class);
      target.ivQinxin = finder.findRequiredViewAsType(source, R.id.iv_qinxin, "field 'ivQinxin'", ImageView.class);
      // view is looked up without a type cast, so any View with this id is accepted.
      target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, since the first call clears target; the fragment calls this once,
      // in onDestroyView.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCircle = null;
      target.ivCenter = null;
      target.ivLogo = null;
      target.ivHand = null;
      target.ivYiduiyi = null;
      target.ivFuwu = null;
      target.ivQinxin = null;
      target.view = null;

      this.target = null;
    }
  }
}

/*
 * Connects the views of the third splash page's layout to fields of SplashThirdFragment, and later
 * clears them. bind hands the work to InnerUnbinder. Its constructor looks up each id in source
 * and assigns the matching field, and its unbind nulls those same fields. The unbinder holds the
 * target only until unbind runs, so unbind can run just once.
 */
package com.evterix.longding.ui.welcome;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class SplashThirdFragment$$ViewBinder<T extends SplashThirdFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SplashThirdFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails the binding when the id is absent from source or its view is
      // not an ImageView; the quoted field name is what appears in that error.
      target.ivCircle = finder.findRequiredViewAsType(source, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
      target.ivCenter = finder.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
      target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
      target.ivHand = finder.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", ImageView.class);
      target.ivLiduo = finder.findRequiredViewAsType(source, R.id.iv_liduo, "field 'ivLiduo'", ImageView.class);
      target.ivHangqing = finder.findRequiredViewAsType(source, R.id.iv_hangqing, "field 'ivHangqing'", ImageView.class);
      target.ivGuoji = finder.findRequiredViewAsType(source, R.id.iv_guoji, "field 'ivGuoji'", ImageView.class);
      target.ivEia = finder.findRequiredViewAsType(source, R.id.iv_eia, "field 'ivEia'", ImageView.class);
      target.ivMeiguo = finder.findRequiredViewAsType(source, R.id.iv_meiguo, "field 'ivMeiguo'", ImageView.class);
      // This field is a plain View, so the lookup needs no type check, but the id must still be
      // present.
      target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Because target is cleared at the end, a second unbind throws here instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCircle = null;
      target.ivCenter = null;
      target.ivLogo = null;
      target.ivHand = null;
      target.ivLiduo = null;
      target.ivHangqing = null;
      target.ivGuoji = null;
      target.ivEia = null;
      target.ivMeiguo = null;
      target.view = null;

      this.target = null;
    }
  }
}

/*
 * Binds the second splash page's six image views to SplashTwoFragment fields, and later releases
 * them. bind returns an InnerUnbinder whose constructor does the lookups in source and whose
 * unbind nulls the same fields.
 */
package com.evterix.longding.ui.welcome;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class SplashTwoFragment$$ViewBinder<T extends SplashTwoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SplashTwoFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails the binding if the id is missing from source or its view is not an
      // ImageView; the quoted name identifies the field in the error.
      target.ivCircle = finder.findRequiredViewAsType(source, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
      target.ivCenter = finder.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
      target.ivHand = finder.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", ImageView.class);
      target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
      target.ivShiting = finder.findRequiredViewAsType(source, R.id.iv_shiting, "field 'ivShiting'", ImageView.class);
      target.ivHudong = finder.findRequiredViewAsType(source, R.id.iv_hudong, "field 'ivHudong'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Clearing target at the end of unbind makes a repeated unbind throw here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCircle = null;
      target.ivCenter = null;
      target.ivHand = null;
      target.ivLogo = null;
      target.ivShiting = null;
      target.ivHudong = null;

      this.target = null;
    }
  }
}

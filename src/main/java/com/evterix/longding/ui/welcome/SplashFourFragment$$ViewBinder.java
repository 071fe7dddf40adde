/*
 * Binds the views of SplashFourFragment's layout into its package-private fields, and clears them
 * again. bind wraps the work in an InnerUnbinder. Its constructor looks up each view by id in
 * source and casts it to the field's type. Its unbind nulls the same fields, and the fragment
 * keeps that unbinder so it can call unbind once when its view goes away.
 */
package com.evterix.longding.ui.welcome;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class SplashFourFragment$$ViewBinder<T extends com.evterix.longding.ui.welcome.SplashFourFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }
  protected static class InnerUnbinder<T extends com.evterix.longding.ui.welcome.SplashFourFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.iv_circle = finder.findRequiredViewAsType(source, R.id.iv_circle, "field 'iv_circle'", ImageView.class);
      // The field iv_redbox is filled from R.id.iv_logo, so the layout id and the field name
      // differ; a required lookup fails the bind if that id is missing or is not an ImageView.
      target.iv_redbox = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_redbox'", ImageView.class);
      target.iv_coin = finder.findRequiredViewAsType(source, R.id.iv_coin, "field 'iv_coin'", ImageView.class);
      target.iv_fireworks = finder.findRequiredViewAsType(source, R.id.iv_firework, "field 'iv_fireworks'", ImageView.class);
      target.layout_view = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layout_view'", TextView.class);
      target.btn_welcome = finder.findRequiredViewAsType(source, R.id.btn_welcome, "field 'btn_welcome'", Button.class);
      target.ivCenter = finder.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
      target.ivQinlong = finder.findRequiredViewAsType(source, R.id.iv_qinlong, "field 'ivQinlong'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first call has already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_circle = null;
      target.iv_redbox = null;
      target.iv_coin = null;
      target.iv_fireworks = null;
      target.layout_view = null;
      target.btn_welcome = null;
      target.ivCenter = null;
      target.ivQinlong = null;

      this.target = null;
    }
  }
}

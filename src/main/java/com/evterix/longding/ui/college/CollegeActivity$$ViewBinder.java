/*
 * Butter Knife binder for CollegeActivity: bind creates an InnerUnbinder, whose constructor looks
 * up five required views in source and assigns them to the activity's fields, and unbind sets
 * those fields back to null. The unbinder keeps the target only until unbind, so a second unbind
 * call fails.
 */
package com.evterix.longding.ui.college;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class CollegeActivity$$ViewBinder<T extends CollegeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CollegeActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so a layout missing any of these ids makes binding fail, and the
     * quoted text names the field in that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutBack = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
      target.ivLoading = finder.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.layoutBack = null;
      target.tvRight = null;
      target.webView = null;
      target.ivLoading = null;

      // Clearing target marks the bindings as released, which the null check above turns into an
      // exception on a repeat call.
      this.target = null;
    }
  }
}

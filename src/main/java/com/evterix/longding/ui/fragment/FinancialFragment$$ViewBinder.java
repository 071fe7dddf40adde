/*
 * Binds the eight views of the financial web page layout to a FinancialFragment's fields and
 * clears them again. bind builds an InnerUnbinder whose constructor does every lookup before it
 * returns. unbind nulls the same fields, which is why the fragment's later callbacks test them for
 * null.
 */
package com.evterix.longding.ui.fragment;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;
import com.evterix.longding.widget.TouchWebView;

public class FinancialFragment$$ViewBinder<T extends FinancialFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FinancialFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // mWebView is cast to TouchWebView, so the view under the webView id must be that widget
      // type. An id that is missing or of another type makes the lookup fail with the quoted field
      // name.
      target.mWebView = finder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", TouchWebView.class);
      target.ivLoading = finder.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
      target.noNet = finder.findRequiredViewAsType(source, R.id.no_net, "field 'noNet'", TextView.class);
      target.btnLoad = finder.findRequiredViewAsType(source, R.id.load_btn, "field 'btnLoad'", Button.class);
      target.tvCheckNet = finder.findRequiredViewAsType(source, R.id.tv_checknet, "field 'tvCheckNet'", TextView.class);
      target.layoutRefresh = finder.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", LinearLayout.class);
      target.layoutRoot = finder.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
      target.layoutError = finder.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which throws rather than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mWebView = null;
      target.ivLoading = null;
      target.noNet = null;
      target.btnLoad = null;
      target.tvCheckNet = null;
      target.layoutRefresh = null;
      target.layoutRoot = null;
      target.layoutError = null;

      // Once target is cleared, the binder keeps no hold on the fragment.
      this.target = null;
    }
  }
}

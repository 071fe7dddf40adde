/*
 * Binds the views of a MessageFragment for ButterKnife. bind returns an InnerUnbinder whose
 * constructor looks up each view by id in source and stores it in the matching package-visible
 * field of the fragment, and whose unbind later nulls those same fields. The eight fields set in
 * the constructor and the eight cleared in unbind must stay in step when a view is added or
 * removed.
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

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws an exception naming the field if the id is absent from
      // source or the view is not of the given class, so the layout must contain all eight ids.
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
      // Unbinding is one-shot: target is nulled at the end, so a second call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mWebView = null;
      target.ivLoading = null;
      target.noNet = null;
      target.btnLoad = null;
      target.tvCheckNet = null;
      target.layoutRefresh = null;
      target.layoutRoot = null;
      target.layoutError = null;

      this.target = null;
    }
  }
}

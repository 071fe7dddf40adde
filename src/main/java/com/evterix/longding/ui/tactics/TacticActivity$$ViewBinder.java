/*
 * Wires a TacticActivity's nine view fields to the views found in a given source, and clears them
 * again. bind returns an InnerUnbinder whose constructor does every lookup at once, so all fields
 * are set before bind returns. unbind nulls the same fields and then drops its own target
 * reference, so a second unbind call throws.
 */
package com.evterix.longding.ui.tactics;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class TacticActivity$$ViewBinder<T extends TacticActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new TacticActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TacticActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: the Finder is asked for the view with this id, cast to the stated
      // type. The quoted field name goes into its error message when the view is absent or of
      // another type.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutBack = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
      target.ivNoMessage = finder.findRequiredViewAsType(source, R.id.iv_no_message, "field 'ivNoMessage'", ImageView.class);
      target.tvNoNet = finder.findRequiredViewAsType(source, R.id.tv_no_net, "field 'tvNoNet'", TextView.class);
      target.btnAgain = finder.findRequiredViewAsType(source, R.id.btn_again, "field 'btnAgain'", Button.class);
      target.layoutNoNet = finder.findRequiredViewAsType(source, R.id.layout_no_net, "field 'layoutNoNet'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated unbind fails loudly with this
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.layoutBack = null;
      target.tvRight = null;
      target.recyclerView = null;
      target.swipeRefresh = null;
      target.ivNoMessage = null;
      target.tvNoNet = null;
      target.btnAgain = null;
      target.layoutNoNet = null;

      this.target = null;
    }
  }
}

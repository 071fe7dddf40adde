/*
 * Binds the views of a DiscoverFragment layout to the fragment's fields and clears them again
 * later. bind returns an InnerUnbinder whose constructor does every lookup, so the fields are
 * filled before bind returns. The fragment keeps that Unbinder and calls unbind when its view goes
 * away, which nulls the same nine fields.
 */
package com.evterix.longding.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DiscoverFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup searches source by id and casts the view to the given type. A missing view
      // fails here with a message built from the quoted field name, so a layout without one of
      // these ids cannot be bound at all.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      // headerLayoutMain is typed as a plain View, so this lookup needs no cast.
      target.headerLayoutMain = finder.findRequiredView(source, R.id.header_layout_main, "field 'headerLayoutMain'");
      target.layoutQinlongCollege = finder.findRequiredViewAsType(source, R.id.layout_qinlong_college, "field 'layoutQinlongCollege'", LinearLayout.class);
      target.layoutFinancialNews = finder.findRequiredViewAsType(source, R.id.layout_financial_news, "field 'layoutFinancialNews'", LinearLayout.class);
      target.layoutActivityCenter = finder.findRequiredViewAsType(source, R.id.layout_activity_center, "field 'layoutActivityCenter'", LinearLayout.class);
      target.layoutOpenAccount = finder.findRequiredViewAsType(source, R.id.layout_open_account, "field 'layoutOpenAccount'", LinearLayout.class);
      target.layoutQualityCentification = finder.findRequiredViewAsType(source, R.id.layout_quality_centification, "field 'layoutQualityCentification'", LinearLayout.class);
      target.rootLayout = finder.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivRight = null;
      target.headerLayoutMain = null;
      target.layoutQinlongCollege = null;
      target.layoutFinancialNews = null;
      target.layoutActivityCenter = null;
      target.layoutOpenAccount = null;
      target.layoutQualityCentification = null;
      target.rootLayout = null;

      // Dropping the reference marks the binder as spent, so it no longer holds the fragment.
      this.target = null;
    }
  }
}

/*
 * Binds the suggestion list, its swipe-to-refresh container and the two empty-state views onto
 * SuggestFragment's fields, and nulls them on unbind.
 */
package com.evterix.longding.ui.suggest;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class SuggestFragment$$ViewBinder<T extends SuggestFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SuggestFragment> implements Unbinder {
    protected T target;

    /**
     * Lookups run against source, the fragment's inflated root; a missing id or a wrong view type
     * makes the matching call fail with the quoted field name.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
      target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
      target.ivNoMessage = finder.findRequiredViewAsType(source, R.id.iv_no_message, "field 'ivNoMessage'", ImageView.class);
      target.layoutNoDate = finder.findRequiredViewAsType(source, R.id.layout_no_date, "field 'layoutNoDate'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is set to null after the first call clears the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listView = null;
      target.swipeRefresh = null;
      target.ivNoMessage = null;
      target.layoutNoDate = null;

      this.target = null;
    }
  }
}

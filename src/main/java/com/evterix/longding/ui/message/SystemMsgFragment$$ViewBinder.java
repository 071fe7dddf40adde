/*
 * Binds four views of SystemMsgFragment from a source view: the list, the empty-state image, the
 * empty-state panel and the swipe-refresh layout. unbind() sets those four fields back to null.
 * All lookups happen in the InnerUnbinder constructor, which keeps the target until unbind() runs
 * once.
 */
package com.evterix.longding.ui.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class SystemMsgFragment$$ViewBinder<T extends SystemMsgFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SystemMsgFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookup: a missing id, or a view of another class, fails with an error naming the
      // quoted field.
      target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
      target.ivNoMessage = finder.findRequiredViewAsType(source, R.id.iv_no_message, "field 'ivNoMessage'", ImageView.class);
      target.layoutNoMessage = finder.findRequiredViewAsType(source, R.id.layout_no_message, "field 'layoutNoMessage'", RelativeLayout.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind() nulls target, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;
      target.ivNoMessage = null;
      target.layoutNoMessage = null;
      target.swipeRefreshLayout = null;

      // After this line, any further unbind() throws.
      this.target = null;
    }
  }
}

/*
 * Connects VideoListCourseFragment's recycler view and its two empty-state panels to the views of
 * an inflated layout, and clears them again. bind hands back an InnerUnbinder whose constructor
 * fills the three fields by required lookups, so a missing id fails at bind time. unbind nulls the
 * fields and then its own target.
 */
package com.evterix.longding.ui.videolist;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class VideoListCourseFragment$$ViewBinder<T extends com.evterix.longding.ui.videolist.VideoListCourseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.evterix.longding.ui.videolist.VideoListCourseFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.layoutNoOpend = finder.findRequiredViewAsType(source, R.id.layout_no_opend, "field 'layoutNoOpend'", LinearLayout.class);
      target.layoutNoTime = finder.findRequiredViewAsType(source, R.id.layout_no_time, "field 'layoutNoTime'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one left target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.layoutNoOpend = null;
      target.layoutNoTime = null;

      this.target = null;
    }
  }
}

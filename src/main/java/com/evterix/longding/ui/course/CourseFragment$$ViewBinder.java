/*
 * Butter Knife binder for CourseFragment: bind builds an InnerUnbinder that finds the list,
 * refresh layout and empty-state views in source and stores them in the fragment's fields; unbind
 * clears the same four fields and drops the target. A second unbind throws because target is
 * already null.
 */
package com.evterix.longding.ui.course;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class CourseFragment$$ViewBinder<T extends CourseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CourseFragment> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required, so a missing id in the inflated layout makes binding throw.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.lvCourse = finder.findRequiredViewAsType(source, R.id.lv_course, "field 'lvCourse'", ListView.class);
      target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
      target.ivNoMessage = finder.findRequiredViewAsType(source, R.id.iv_no_message, "field 'ivNoMessage'", ImageView.class);
      target.layoutNoMessage = finder.findRequiredViewAsType(source, R.id.layout_no_message, "field 'layoutNoMessage'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvCourse = null;
      target.swipeRefresh = null;
      target.ivNoMessage = null;
      target.layoutNoMessage = null;

      // Nulling the fields is what lets CourseFragment's late callbacks detect that its views are
      // gone.
      this.target = null;
    }
  }
}

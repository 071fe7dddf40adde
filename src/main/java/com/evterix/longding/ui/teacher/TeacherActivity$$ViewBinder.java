/*
 * Sets a TeacherActivity's nine view fields, including its ListView and swipe layout, from views
 * found in a given source, and clears them on unbind. The returned InnerUnbinder does all lookups
 * in its constructor, so binding is complete once bind returns. unbind nulls the fields and then
 * its own target, after which another unbind throws.
 */
package com.evterix.longding.ui.teacher;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class TeacherActivity$$ViewBinder<T extends TeacherActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new TeacherActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TeacherActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent or the view is not of the stated class.
      // The quoted name goes into that failure message.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutBack = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
      target.ivNoMessage = finder.findRequiredViewAsType(source, R.id.iv_no_message, "field 'ivNoMessage'", ImageView.class);
      target.tvNoNet = finder.findRequiredViewAsType(source, R.id.tv_no_net, "field 'tvNoNet'", TextView.class);
      target.btnAgain = finder.findRequiredViewAsType(source, R.id.btn_again, "field 'btnAgain'", Button.class);
      target.layoutNoNet = finder.findRequiredViewAsType(source, R.id.layout_no_net, "field 'layoutNoNet'", RelativeLayout.class);
      target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.layoutBack = null;
      target.tvRight = null;
      target.mListView = null;
      target.ivNoMessage = null;
      target.tvNoNet = null;
      target.btnAgain = null;
      target.layoutNoNet = null;
      target.swipeRefresh = null;

      // Dropping the target releases the activity and also marks this unbinder as spent for the
      // null check above.
      this.target = null;
    }
  }
}

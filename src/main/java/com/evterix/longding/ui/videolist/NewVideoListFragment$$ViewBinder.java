/*
 * Connects NewVideoListFragment's view fields to the views of an inflated layout, and clears them
 * again. bind creates an InnerUnbinder whose constructor looks up thirteen ids in source through
 * the Finder and writes each result straight into the matching package-private field of the
 * fragment. The returned Unbinder is the object the fragment later calls unbind on. The lookups
 * are the required kind, so a layout that lacks one of these ids fails during binding instead of
 * leaving a null field.
 */
package com.evterix.longding.ui.videolist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class NewVideoListFragment$$ViewBinder<T extends com.evterix.longding.ui.videolist.NewVideoListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.evterix.longding.ui.videolist.NewVideoListFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind
     * is detected.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The string argument only describes the field for the error raised when the id is missing.
      // The class argument is the type the found view is cast to.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.tvLiveName = finder.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
      target.tvLiveCount = finder.findRequiredViewAsType(source, R.id.tv_live_count, "field 'tvLiveCount'", TextView.class);
      target.tvLiveInclude = finder.findRequiredViewAsType(source, R.id.tv_live_include, "field 'tvLiveInclude'", TextView.class);
      target.tvLiveSpan = finder.findRequiredViewAsType(source, R.id.tv_live_span, "field 'tvLiveSpan'", TextView.class);
      target.layoutHeader = finder.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
      target.rootLayout = finder.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
      target.btnEntryRoom = finder.findRequiredViewAsType(source, R.id.btn_entry_room, "field 'btnEntryRoom'", Button.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      target.layoutDot = finder.findRequiredViewAsType(source, R.id.layout_dot, "field 'layoutDot'", LinearLayout.class);
      target.layoutBanner = finder.findRequiredViewAsType(source, R.id.layout_banner, "field 'layoutBanner'", RelativeLayout.class);
      target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind may run once per binding. A second call finds target already cleared and throws
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every field drops the fragment's references to the destroyed view hierarchy. Code
      // that checks these fields for null, as showRefresh does for swipeRefresh, can then tell
      // that the views are gone.
      target.tvTitle = null;
      target.ivRight = null;
      target.tvLiveName = null;
      target.tvLiveCount = null;
      target.tvLiveInclude = null;
      target.tvLiveSpan = null;
      target.layoutHeader = null;
      target.rootLayout = null;
      target.btnEntryRoom = null;
      target.tvDate = null;
      target.layoutDot = null;
      target.layoutBanner = null;
      target.swipeRefresh = null;

      // Clearing target last marks this binding as spent for the check above.
      this.target = null;
    }
  }
}

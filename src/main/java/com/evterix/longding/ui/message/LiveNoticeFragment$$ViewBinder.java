/*
 * Looks up the six views of LiveNoticeFragment inside a source view by id and stores them in the
 * fragment's fields, then sets those fields back to null on unbind. bind() hands all the work to
 * an InnerUnbinder: its constructor does every lookup at once and keeps the target, so that
 * unbind() can later clear the same fields. Each binding can be cleared only once.
 */
package com.evterix.longding.ui.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class LiveNoticeFragment$$ViewBinder<T extends LiveNoticeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LiveNoticeFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup here is required. If the id is missing or the view is not of the given class,
      // the call fails, and the quoted field name appears in the error.
      target.lvNotice = finder.findRequiredViewAsType(source, R.id.lv_notice, "field 'lvNotice'", ListView.class);
      target.ivNoMessage = finder.findRequiredViewAsType(source, R.id.iv_no_message, "field 'ivNoMessage'", ImageView.class);
      target.layoutNoMessage = finder.findRequiredViewAsType(source, R.id.layout_no_message, "field 'layoutNoMessage'", RelativeLayout.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
      target.layoutNoNet = finder.findRequiredViewAsType(source, R.id.layout_no_net, "field 'layoutNoNet'", RelativeLayout.class);
      target.btnAgain = finder.findRequiredViewAsType(source, R.id.btn_again, "field 'btnAgain'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind() call reaches this line, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvNotice = null;
      target.ivNoMessage = null;
      target.layoutNoMessage = null;
      target.refreshLayout = null;
      target.layoutNoNet = null;
      target.btnAgain = null;

      // Dropping the reference marks this binding as used, and the binder no longer holds the
      // fragment.
      this.target = null;
    }
  }
}

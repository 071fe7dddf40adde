/*
 * Finds the title bar views, the tab strip and the view pager of NewMessageActivity by id and
 * assigns them to its fields. unbind() sets those same five fields back to null. InnerUnbinder
 * does every lookup in its constructor and keeps the target, so a binding can be cleared only
 * once.
 */
package com.evterix.longding.ui.message;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class NewMessageActivity$$ViewBinder<T extends NewMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewMessageActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails, naming the quoted field, if the id is absent or the view has a
      // different type.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutBack = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.tl = finder.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
      target.viewpagerNews = finder.findRequiredViewAsType(source, R.id.viewpager_news, "field 'viewpagerNews'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against clearing twice, since target is null after the first unbind().
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.layoutBack = null;
      target.tvRight = null;
      target.tl = null;
      target.viewpagerNews = null;

      this.target = null;
    }
  }
}

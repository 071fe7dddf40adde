/*
 * Binds the qualification screen's title, back, right-icon and two partner layout views onto the
 * activity's fields, and clears them again on unbind. bind hands the work to InnerUnbinder, whose
 * constructor looks each view up in source and whose unbind nulls the same five fields.
 */
package com.evterix.longding.ui.qualification;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class QualificationActivity$$ViewBinder<T extends QualificationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QualificationActivity> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType call fails at once, naming the quoted field, if the id is
     * missing from source or the view has another type, so a layout change surfaces here rather
     * than as a later null.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutBack = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.layoutQualityHuazhong = finder.findRequiredViewAsType(source, R.id.layout_quality_huazhong, "field 'layoutQualityHuazhong'", LinearLayout.class);
      target.layoutQualityQinlong = finder.findRequiredViewAsType(source, R.id.layout_quality_qinlong, "field 'layoutQualityQinlong'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.layoutBack = null;
      target.ivRight = null;
      target.layoutQualityHuazhong = null;
      target.layoutQualityQinlong = null;

      this.target = null;
    }
  }
}

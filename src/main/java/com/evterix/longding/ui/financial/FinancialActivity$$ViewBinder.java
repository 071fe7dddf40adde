/*
 * Binds the activity's view fields to views found by id in the layout, and later clears them. bind
 * creates an InnerUnbinder; its constructor looks up each id in source and assigns the view to the
 * matching field on the target. The returned Unbinder's unbind sets each of those fields back to
 * null. Every lookup is required, so a missing id throws during binding. unbind can succeed only
 * once.
 */
package com.evterix.longding.ui.financial;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class FinancialActivity$$ViewBinder<T extends FinancialActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding work happens in the InnerUnbinder constructor; the returned object is what
    // clears the fields later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FinancialActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      // The target is kept so that unbind can reach the same fields; a non-null target also marks
      // the bindings as live.
      this.target = target;

      // Each call looks up one id in source, casts the view to the given class and throws if the
      // view is missing. The quoted text names the field in that error message.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutBack = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.ivHomerbLeft = finder.findRequiredViewAsType(source, R.id.iv_homerb_left, "field 'ivHomerbLeft'", ImageView.class);
      target.tvHomerbLeft = finder.findRequiredViewAsType(source, R.id.tv_homerb_left, "field 'tvHomerbLeft'", TextView.class);
      target.ivHomerbRight = finder.findRequiredViewAsType(source, R.id.iv_homerb_right, "field 'ivHomerbRight'", ImageView.class);
      target.tvHomerbRight = finder.findRequiredViewAsType(source, R.id.tv_homerb_right, "field 'tvHomerbRight'", TextView.class);
      target.viewPagerWeb = finder.findRequiredViewAsType(source, R.id.viewPager_web, "field 'viewPagerWeb'", ViewPager.class);
      target.layout_top = finder.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", LinearLayout.class);
      // layoutHeader is a plain View field, so the untyped lookup is used and no cast is made.
      target.layoutHeader = finder.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
      // The rb_message button goes into radio_btn_left and the rb_financial button into
      // radio_btn_right.
      target.radio_btn_left = finder.findRequiredViewAsType(source, R.id.rb_message, "field 'radio_btn_left'", RadioButton.class);
      target.radio_btn_right = finder.findRequiredViewAsType(source, R.id.rb_financial, "field 'radio_btn_right'", RadioButton.class);
      target.radioGroup = finder.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.layoutBack = null;
      target.tvRight = null;
      target.ivHomerbLeft = null;
      target.tvHomerbLeft = null;
      target.ivHomerbRight = null;
      target.tvHomerbRight = null;
      target.viewPagerWeb = null;
      target.layout_top = null;
      target.layoutHeader = null;
      target.radio_btn_left = null;
      target.radio_btn_right = null;
      target.radioGroup = null;

      // Dropping the reference lets the activity be collected and makes a repeated call hit the
      // check above.
      this.target = null;
    }
  }
}

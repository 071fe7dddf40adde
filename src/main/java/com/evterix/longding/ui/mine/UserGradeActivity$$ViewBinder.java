/*
 * Binds the grade screen's thirteen view fields to views looked up by resource id, and clears them
 * again on unbind. bind creates an InnerUnbinder whose constructor does every lookup at once, and
 * the returned Unbinder is the only handle for clearing them.
 */
package com.evterix.longding.ui.mine;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class UserGradeActivity$$ViewBinder<T extends com.evterix.longding.ui.mine.UserGradeActivity> implements ViewBinder<T> {
  /**
   * The source object is handed straight to the unbinder, which searches it for each view.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.evterix.longding.ui.mine.UserGradeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: findRequiredViewAsType fails with an error naming the quoted
      // field if the id is absent from source or the view is not of the given class. The layout
      // must therefore contain all thirteen ids.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutBack = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.ivUserIcon = finder.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
      target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
      target.tvUserGrade = finder.findRequiredViewAsType(source, R.id.tv_user_grade, "field 'tvUserGrade'", TextView.class);
      target.ivUserCommon = finder.findRequiredViewAsType(source, R.id.iv_user_common, "field 'ivUserCommon'", ImageView.class);
      target.ivCommonCorner = finder.findRequiredViewAsType(source, R.id.iv_common_corner, "field 'ivCommonCorner'", ImageView.class);
      target.layoutCommon = finder.findRequiredViewAsType(source, R.id.layout_common, "field 'layoutCommon'", RelativeLayout.class);
      target.ivUserFirmoffer = finder.findRequiredViewAsType(source, R.id.iv_user_firmoffer, "field 'ivUserFirmoffer'", ImageView.class);
      target.ivFirmofferCorner = finder.findRequiredViewAsType(source, R.id.iv_firmoffer_corner, "field 'ivFirmofferCorner'", ImageView.class);
      target.layoutFirmoffer = finder.findRequiredViewAsType(source, R.id.layout_firmoffer, "field 'layoutFirmoffer'", RelativeLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the end of this method nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.layoutBack = null;
      target.tvRight = null;
      target.ivUserIcon = null;
      target.tvUserName = null;
      target.tvUserGrade = null;
      target.ivUserCommon = null;
      target.ivCommonCorner = null;
      target.layoutCommon = null;
      target.ivUserFirmoffer = null;
      target.ivFirmofferCorner = null;
      target.layoutFirmoffer = null;
      target.viewPager = null;

      // Dropping the target reference marks this unbinder as used and stops it from holding the
      // activity.
      this.target = null;
    }
  }
}

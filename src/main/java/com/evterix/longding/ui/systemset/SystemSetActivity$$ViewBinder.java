/*
 * Binds the eleven view fields of SystemSetActivity through ButterKnife's ViewBinder. bind returns
 * an InnerUnbinder whose constructor finds each required view by id in source and assigns it.
 * unbind nulls every one of those fields so the activity no longer holds its views.
 */
package com.evterix.longding.ui.systemset;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;
import com.evterix.longding.widget.SwitchView;

public class SystemSetActivity$$ViewBinder<T extends SystemSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SystemSetActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutBack = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      // svOpenMessage is cast to the app's SwitchView, so the view with this id must be that class
      // or the lookup throws.
      target.svOpenMessage = finder.findRequiredViewAsType(source, R.id.sv_open_message, "field 'svOpenMessage'", SwitchView.class);
      target.layoutService = finder.findRequiredViewAsType(source, R.id.layout_service, "field 'layoutService'", LinearLayout.class);
      target.layoutCheckUpdate = finder.findRequiredViewAsType(source, R.id.layout_check_update, "field 'layoutCheckUpdate'", LinearLayout.class);
      target.layoutFreeDutyDeclare = finder.findRequiredViewAsType(source, R.id.layout_free_duty_declare, "field 'layoutFreeDutyDeclare'", LinearLayout.class);
      target.layoutShareApp = finder.findRequiredViewAsType(source, R.id.layout_share_app, "field 'layoutShareApp'", LinearLayout.class);
      target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
      // layoutSystemSettings gets no listener; SystemSetActivity uses it only as the anchor view
      // for showing the share popup.
      target.layoutSystemSettings = finder.findRequiredViewAsType(source, R.id.layout_system_settings, "field 'layoutSystemSettings'", LinearLayout.class);
      target.layoutMarketGrade = finder.findRequiredViewAsType(source, R.id.layout_market_grade, "field 'layoutMarketGrade'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a repeated call throws instead of returning
      // quietly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.layoutBack = null;
      target.tvRight = null;
      target.svOpenMessage = null;
      target.layoutService = null;
      target.layoutCheckUpdate = null;
      target.layoutFreeDutyDeclare = null;
      target.layoutShareApp = null;
      target.tvVersion = null;
      target.layoutSystemSettings = null;
      target.layoutMarketGrade = null;

      // Clearing target last is what makes the check above fire on any later unbind.
      this.target = null;
    }
  }
}

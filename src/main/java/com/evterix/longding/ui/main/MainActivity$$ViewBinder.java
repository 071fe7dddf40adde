/*
 * Butter Knife binder for MainActivity. bind creates an InnerUnbinder whose constructor looks up
 * each required view by resource id, checks it against the field's type and assigns it to the
 * activity's field. unbind later sets those same fields back to null and drops the activity
 * reference.
 */
package com.evterix.longding.ui.main;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws, using the description string in its message, if the id is
      // missing from the layout or has another view type, so the layout must contain every one of
      // these views.
      target.frameLayout = finder.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
      target.rbHome = finder.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
      target.rbLive = finder.findRequiredViewAsType(source, R.id.rb_live, "field 'rbLive'", RadioButton.class);
      target.rbDiscover = finder.findRequiredViewAsType(source, R.id.rb_discover, "field 'rbDiscover'", RadioButton.class);
      target.rbMine = finder.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
      target.radioGroup = finder.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
      target.ivBanner = finder.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", RoundedImageView.class);
      target.ivBannerDelete = finder.findRequiredViewAsType(source, R.id.iv_banner_delete, "field 'ivBannerDelete'", ImageView.class);
      target.layoutBannerContent = finder.findRequiredViewAsType(source, R.id.layout_banner_content, "field 'layoutBannerContent'", RelativeLayout.class);
      target.layoutBanner = finder.findRequiredViewAsType(source, R.id.layout_banner, "field 'layoutBanner'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is cleared at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.frameLayout = null;
      target.rbHome = null;
      target.rbLive = null;
      target.rbDiscover = null;
      target.rbMine = null;
      target.radioGroup = null;
      target.ivBanner = null;
      target.ivBannerDelete = null;
      target.layoutBannerContent = null;
      target.layoutBanner = null;

      // Releases the activity so it can be garbage collected, and marks this unbinder as already
      // used.
      this.target = null;
    }
  }
}

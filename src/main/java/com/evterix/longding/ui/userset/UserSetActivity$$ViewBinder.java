/*
 * Connects each annotated view field of a UserSetActivity to its view in the layout, and later
 * clears those fields. bind passes the target, Finder and source straight to an InnerUnbinder,
 * whose constructor does every lookup at once. The same object is then returned as the Unbinder.
 * Its unbind method nulls the same fields, so it must run after bind and only once.
 */
package com.evterix.longding.ui.userset;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class UserSetActivity$$ViewBinder<T extends UserSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen inside this constructor, so the activity's view fields are filled when
    // bind returns, not lazily.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound activity so unbind can reach the same fields; a null target marks the bindings
   * as already released.
   */
  protected static class InnerUnbinder<T extends UserSetActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed, and the quoted field name labels any failure. The
      // lookups run top to bottom, so if one fails, the fields assigned before it stay set.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutBack = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.ivUserIcon = finder.findRequiredViewAsType(source, R.id.iv_usericon, "field 'ivUserIcon'", ImageView.class);
      target.layoutUserIcon = finder.findRequiredViewAsType(source, R.id.layout_usericon, "field 'layoutUserIcon'", LinearLayout.class);
      target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
      target.layoutUserName = finder.findRequiredViewAsType(source, R.id.layout_username, "field 'layoutUserName'", LinearLayout.class);
      target.rbMan = finder.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
      target.rbWoman = finder.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
      target.rgGender = finder.findRequiredViewAsType(source, R.id.radioGroup_gender, "field 'rgGender'", RadioGroup.class);
      target.layoutUserGander = finder.findRequiredViewAsType(source, R.id.layout_usergander, "field 'layoutUserGander'", LinearLayout.class);
      target.tvUserBirthday = finder.findRequiredViewAsType(source, R.id.tv_userbirthday, "field 'tvUserBirthday'", TextView.class);
      target.layoutUserBirthday = finder.findRequiredViewAsType(source, R.id.layout_userbirthday, "field 'layoutUserBirthday'", LinearLayout.class);
      target.tvUserQQ = finder.findRequiredViewAsType(source, R.id.tv_userQQ, "field 'tvUserQQ'", TextView.class);
      target.layoutUserQQ = finder.findRequiredViewAsType(source, R.id.layout_userQQ, "field 'layoutUserQQ'", LinearLayout.class);
      target.tvUserLocation = finder.findRequiredViewAsType(source, R.id.tv_userlocation, "field 'tvUserLocation'", TextView.class);
      target.layoutUserLocation = finder.findRequiredViewAsType(source, R.id.layout_userlocation, "field 'layoutUserLocation'", LinearLayout.class);
      target.tvChangePwd = finder.findRequiredViewAsType(source, R.id.tv_change_pwd, "field 'tvChangePwd'", TextView.class);
      target.layoutChangePwd = finder.findRequiredViewAsType(source, R.id.layout_change_pwd, "field 'layoutChangePwd'", LinearLayout.class);
      target.btnLogout = finder.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
      target.linearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
      target.ivLoading = finder.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
      target.layoutLoading = finder.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
    }

    /**
     * Holds the only reference to the activity kept by this binder, so after unbind the binder no
     * longer refers to it.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or an unbind after the target was cleared, stops here instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every field set in the constructor means the activity no longer holds the views
      // after unbinding.
      target.tvTitle = null;
      target.layoutBack = null;
      target.tvRight = null;
      target.ivUserIcon = null;
      target.layoutUserIcon = null;
      target.tvUserName = null;
      target.layoutUserName = null;
      target.rbMan = null;
      target.rbWoman = null;
      target.rgGender = null;
      target.layoutUserGander = null;
      target.tvUserBirthday = null;
      target.layoutUserBirthday = null;
      target.tvUserQQ = null;
      target.layoutUserQQ = null;
      target.tvUserLocation = null;
      target.layoutUserLocation = null;
      target.tvChangePwd = null;
      target.layoutChangePwd = null;
      target.btnLogout = null;
      target.linearLayout = null;
      target.ivLoading = null;
      target.layoutLoading = null;

      // Clearing the stored target last makes unbind one-shot; the check above relies on it.
      this.target = null;
    }
  }
}

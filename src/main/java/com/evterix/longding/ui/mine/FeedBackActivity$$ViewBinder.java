/*
 * Looks up the feedback screen's sixteen views by resource id and stores them in the matching
 * package-visible fields of a FeedBackActivity, then clears those fields again on request. bind
 * creates an InnerUnbinder, whose constructor does every lookup at once against the given source.
 * The returned Unbinder's unbind sets each of those fields back to null. The lookup list and the
 * null list must stay in step with the activity's fields and the layout ids.
 */
package com.evterix.longding.ui.mine;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Binding happens entirely inside the InnerUnbinder constructor; the Finder and source are
    // used there and are not kept.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FeedBackActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind and is null afterwards, which is how a second unbind
     * is detected.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, and the quoted field description names the field in ButterKnife's
      // error when the lookup fails. A new view in the activity needs a line here and a matching
      // null assignment in unbind.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutBack = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.edtFeedBack = finder.findRequiredViewAsType(source, R.id.edt_feedback, "field 'edtFeedBack'", EditText.class);
      target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
      target.btnFeedBack = finder.findRequiredViewAsType(source, R.id.btn_feedback, "field 'btnFeedBack'", Button.class);
      target.ivLoading = finder.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
      target.layoutLoading = finder.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
      target.cbSuggestion1 = finder.findRequiredViewAsType(source, R.id.cb_suggestion_1, "field 'cbSuggestion1'", CheckBox.class);
      target.cbSuggestion2 = finder.findRequiredViewAsType(source, R.id.cb_suggestion_2, "field 'cbSuggestion2'", CheckBox.class);
      target.cbSuggestion3 = finder.findRequiredViewAsType(source, R.id.cb_suggestion_3, "field 'cbSuggestion3'", CheckBox.class);
      target.cbSuggestion4 = finder.findRequiredViewAsType(source, R.id.cb_suggestion_4, "field 'cbSuggestion4'", CheckBox.class);
      target.cbSuggestion5 = finder.findRequiredViewAsType(source, R.id.cb_suggestion_5, "field 'cbSuggestion5'", CheckBox.class);
      target.cbSuggestion6 = finder.findRequiredViewAsType(source, R.id.cb_suggestion_6, "field 'cbSuggestion6'", CheckBox.class);
      target.cbSuggestion7 = finder.findRequiredViewAsType(source, R.id.cb_suggestion_7, "field 'cbSuggestion7'", CheckBox.class);
      target.etPhoneNumber = finder.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind is rejected rather than ignored, so each bind must be unbound exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.layoutBack = null;
      target.tvRight = null;
      target.edtFeedBack = null;
      target.tvNumber = null;
      target.btnFeedBack = null;
      target.ivLoading = null;
      target.layoutLoading = null;
      target.cbSuggestion1 = null;
      target.cbSuggestion2 = null;
      target.cbSuggestion3 = null;
      target.cbSuggestion4 = null;
      target.cbSuggestion5 = null;
      target.cbSuggestion6 = null;
      target.cbSuggestion7 = null;
      target.etPhoneNumber = null;

      // Dropping the reference releases the activity and marks these bindings as spent.
      this.target = null;
    }
  }
}

/*
 * Connects a ChangePwdActivity to its layout through Butterknife. bind creates an InnerUnbinder,
 * whose constructor looks up each of eight view ids in the given source and stores the typed view
 * in the matching activity field. unbind clears those same fields. Both lists must stay in step
 * with the @BindView fields of the activity, so a view added to one needs adding to the other.
 */
package com.evterix.longding.ui.userset;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;
import com.evterix.longding.widget.ClearEditText;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity until unbind runs; a null target marks the bindings as already
   * released.
   */
  protected static class InnerUnbinder<T extends ChangePwdActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and cast to the stated class; the quoted field name labels the
      // error raised for a missing or mismatched view.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutBack = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.edtNewPwd = finder.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'edtNewPwd'", ClearEditText.class);
      target.btnEnsure = finder.findRequiredViewAsType(source, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
      target.ivLoading = finder.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
      target.layoutLoading = finder.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
      target.edtOldPwd = finder.findRequiredViewAsType(source, R.id.edt_old_pwd, "field 'edtOldPwd'", ClearEditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.layoutBack = null;
      target.tvRight = null;
      target.edtNewPwd = null;
      target.btnEnsure = null;
      target.ivLoading = null;
      target.layoutLoading = null;
      target.edtOldPwd = null;

      this.target = null;
    }
  }
}

/*
 * Binds the four views of a CommonFragment layout into its fields through the InnerUnbinder
 * constructor, which fails if any required id is missing. The same object is returned as the
 * Unbinder, and unbind nulls those fields.
 */
package com.evterix.longding.ui.mine;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class CommonFragment$$ViewBinder<T extends CommonFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommonFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvCommonService = finder.findRequiredViewAsType(source, R.id.tv_common_service, "field 'tvCommonService'", TextView.class);
      target.btnContact = finder.findRequiredViewAsType(source, R.id.btn_contact, "field 'btnContact'", Button.class);
      target.btnUpgrade = finder.findRequiredViewAsType(source, R.id.btn_upgrade, "field 'btnUpgrade'", Button.class);
      target.layoutCommonUser = finder.findRequiredViewAsType(source, R.id.layout_common_user, "field 'layoutCommonUser'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, so a second call ends up here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvCommonService = null;
      target.btnContact = null;
      target.btnUpgrade = null;
      // Each field set in the constructor is cleared here; a new binding needs both lines.
      target.layoutCommonUser = null;

      this.target = null;
    }
  }
}

/*
 * Connects a ChangeQQActivity to its layout through Butterknife. It copies four required views,
 * looked up by id in the given source, into the activity's fields, and unbind sets those fields
 * and its own target back to null.
 */
package com.evterix.longding.ui.userset;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;
import com.evterix.longding.widget.ClearEditText;

public class ChangeQQActivity$$ViewBinder<T extends ChangeQQActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChangeQQActivity> implements Unbinder {
    protected T target;

    /**
     * Each required lookup casts to the given class; the quoted name labels the field in the error
     * raised for a missing view.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutBack = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.edtQQ = finder.findRequiredViewAsType(source, R.id.edt_QQ, "field 'edtQQ'", ClearEditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because the first call already released the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.layoutBack = null;
      target.tvRight = null;
      target.edtQQ = null;

      this.target = null;
    }
  }
}

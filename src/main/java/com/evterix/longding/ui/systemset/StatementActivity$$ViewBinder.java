/*
 * Binds StatementActivity's seven view fields through ButterKnife's ViewBinder. bind builds an
 * InnerUnbinder whose constructor looks each view up by id and assigns it to its field, and unbind
 * sets the same fields back to null so the activity stops referencing its views.
 */
package com.evterix.longding.ui.systemset;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class StatementActivity$$ViewBinder<T extends StatementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends StatementActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is absent from source or the view has a different
      // type; the quoted field name goes into that error.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutBack = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.btnAgree = finder.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", Button.class);
      target.btnRefuse = finder.findRequiredViewAsType(source, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
      target.layoutWindow = finder.findRequiredViewAsType(source, R.id.layout_window, "field 'layoutWindow'", LinearLayout.class);
      target.tvStatement = finder.findRequiredViewAsType(source, R.id.tv_statement, "field 'tvStatement'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.layoutBack = null;
      target.tvRight = null;
      target.btnAgree = null;
      target.btnRefuse = null;
      target.layoutWindow = null;
      target.tvStatement = null;

      this.target = null;
    }
  }
}

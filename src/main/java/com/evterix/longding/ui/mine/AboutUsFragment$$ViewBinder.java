/*
 * Binds the views of an AboutUsFragment layout into that fragment's fields, and later clears them.
 * bind hands all the work to InnerUnbinder, whose constructor looks up each resource id in the
 * source through the Finder and assigns the view to the matching field. The same object is
 * returned as the Unbinder, so unbind later nulls exactly those fields. The only shared state is
 * the target reference: the constructor sets it once and unbind clears it last, so only the first
 * unbind call succeeds.
 */
package com.evterix.longding.ui.mine;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;

public class AboutUsFragment$$ViewBinder<T extends AboutUsFragment> implements ViewBinder<T> {
  /**
   * Every lookup runs inside the InnerUnbinder constructor, so when bind returns, every field is
   * filled or the binding has already failed.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the fragment from binding until unbind; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends AboutUsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // These are required lookups, so a layout without one of these ids fails the whole bind, and
      // the quoted description names the field in that error; the class argument fixes the type
      // the view is returned as.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      // Looked up without a class argument because headerLayoutMain is declared as a plain View.
      target.headerLayoutMain = finder.findRequiredView(source, R.id.header_layout_main, "field 'headerLayoutMain'");
      target.ivUsericon = finder.findRequiredViewAsType(source, R.id.iv_usericon, "field 'ivUsericon'", ImageView.class);
      target.tvUsername = finder.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
      target.tvUsertype = finder.findRequiredViewAsType(source, R.id.tv_usertype, "field 'tvUsertype'", TextView.class);
      target.layoutUserInfo = finder.findRequiredViewAsType(source, R.id.layout_userInfo, "field 'layoutUserInfo'", LinearLayout.class);
      target.layoutMynews = finder.findRequiredViewAsType(source, R.id.layout_mynews, "field 'layoutMynews'", LinearLayout.class);
      target.layoutMyService = finder.findRequiredViewAsType(source, R.id.layout_my_service, "field 'layoutMyService'", LinearLayout.class);
      target.layoutVipGrade = finder.findRequiredViewAsType(source, R.id.layout_vip_grade, "field 'layoutVipGrade'", LinearLayout.class);
      target.layoutSuggestionFeedback = finder.findRequiredViewAsType(source, R.id.layout_suggestion_feedback, "field 'layoutSuggestionFeedback'", LinearLayout.class);
      target.tvCache = finder.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
      target.layoutCleanCache = finder.findRequiredViewAsType(source, R.id.layout_clean_Cache, "field 'layoutCleanCache'", LinearLayout.class);
      target.layoutSystemSettings = finder.findRequiredViewAsType(source, R.id.layout_system_settings, "field 'layoutSystemSettings'", LinearLayout.class);
      target.ivLoading = finder.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
      target.layoutLoading = finder.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
      target.rootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
      target.ivNewMessage = finder.findRequiredViewAsType(source, R.id.iv_newMessage, "field 'ivNewMessage'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently doing nothing, because the first call nulled
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The nulling mirrors the constructor's assignments field for field, so a field added there
      // must also be cleared here.
      target.tvTitle = null;
      target.ivRight = null;
      target.headerLayoutMain = null;
      target.ivUsericon = null;
      target.tvUsername = null;
      target.tvUsertype = null;
      target.layoutUserInfo = null;
      target.layoutMynews = null;
      target.layoutMyService = null;
      target.layoutVipGrade = null;
      target.layoutSuggestionFeedback = null;
      target.tvCache = null;
      target.layoutCleanCache = null;
      target.layoutSystemSettings = null;
      target.ivLoading = null;
      target.layoutLoading = null;
      target.rootLayout = null;
      target.ivNewMessage = null;

      // Cleared only after every field is nulled, and this is what makes the check above fire on
      // any later call.
      this.target = null;
    }
  }
}

/*
 * Looks up every view field of NewHomeFragment by resource ID and assigns it, then later sets the
 * same fields back to null. bind hands the target, finder and source to InnerUnbinder, whose
 * constructor does all the lookups at once and stores each result straight into the target's
 * fields. The returned Unbinder is the only way back: its unbind nulls the same fields in the same
 * order and then drops its own target reference, so it can run once per bind. Every view is
 * required, so binding must happen after the source view tree exists.
 */
package com.evterix.longding.ui.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gc.flashview.FlashView;
import com.evterix.longding.R;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding works for NewHomeFragment and any subclass, because T is bounded by it and every
 * assignment goes through that type's fields.
 */
public class NewHomeFragment$$ViewBinder<T extends NewHomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Nothing is cached here; each call looks up all views again and returns a fresh unbinder,
    // which the fragment keeps in its bind field and calls in onDestroyView.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewHomeFragment> implements Unbinder {
    /**
     * Holds the fragment from construction until unbind; null afterwards marks the bindings as
     * cleared.
     */
    protected T target;

    /**
     * Each findRequiredViewAsType call finds the view by ID in source and casts it to the given
     * class. A missing view, or a view of another class, makes it throw; the constructor then ends
     * with the fields before that point already set and no unbinder returned.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field in the error raised when the view is missing, so it should
      // change together with the field name.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      // The view at this ID must be a FlashView from the banner library, or the cast fails.
      target.bannerFlashview = finder.findRequiredViewAsType(source, R.id.banner_flashview, "field 'bannerFlashview'", FlashView.class);
      target.ivImageDefault = finder.findRequiredViewAsType(source, R.id.iv_image_default, "field 'ivImageDefault'", ImageView.class);
      target.rootLayout = finder.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
      target.layoutAll = finder.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
      target.layoutHeader = finder.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
      target.layoutLive = finder.findRequiredViewAsType(source, R.id.layout_live, "field 'layoutLive'", LinearLayout.class);
      target.layoutCollege = finder.findRequiredViewAsType(source, R.id.layout_college, "field 'layoutCollege'", LinearLayout.class);
      target.layoutTactics = finder.findRequiredViewAsType(source, R.id.layout_tactics, "field 'layoutTactics'", LinearLayout.class);
      target.layoutFinancial = finder.findRequiredViewAsType(source, R.id.layout_financial, "field 'layoutFinancial'", LinearLayout.class);
      target.layoutStarTeacher1 = finder.findRequiredViewAsType(source, R.id.layout_star_teacher1, "field 'layoutStarTeacher1'", LinearLayout.class);
      target.layoutStarTeacher2 = finder.findRequiredViewAsType(source, R.id.layout_star_teacher2, "field 'layoutStarTeacher2'", LinearLayout.class);
      target.layoutStarTeacher3 = finder.findRequiredViewAsType(source, R.id.layout_star_teacher3, "field 'layoutStarTeacher3'", LinearLayout.class);
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      target.layoutOpenAccount = finder.findRequiredViewAsType(source, R.id.layout_open_account, "field 'layoutOpenAccount'", LinearLayout.class);
      // The three star images are typed as RoundedImageView, so the layout must use that class at
      // these IDs even though the fragment only loads images into them.
      target.ivStarFirst = finder.findRequiredViewAsType(source, R.id.iv_star_first, "field 'ivStarFirst'", RoundedImageView.class);
      target.ivStarSecond = finder.findRequiredViewAsType(source, R.id.iv_star_second, "field 'ivStarSecond'", RoundedImageView.class);
      target.ivStarThird = finder.findRequiredViewAsType(source, R.id.iv_star_third, "field 'ivStarThird'", RoundedImageView.class);
      // The morning, middle and evening groups each bind the same six views: time, common, title,
      // content and extend texts and the enclosing layout. The fragment's click handler and
      // visibility switching rely on the three enclosing layouts.
      target.tvTimeAm = finder.findRequiredViewAsType(source, R.id.tv_time_am, "field 'tvTimeAm'", TextView.class);
      target.tvCommonAm = finder.findRequiredViewAsType(source, R.id.tv_common_am, "field 'tvCommonAm'", TextView.class);
      target.tvTitleAm = finder.findRequiredViewAsType(source, R.id.tv_title_am, "field 'tvTitleAm'", TextView.class);
      target.tvContentAm = finder.findRequiredViewAsType(source, R.id.tv_content_am, "field 'tvContentAm'", TextView.class);
      target.tvExtendAm = finder.findRequiredViewAsType(source, R.id.tv_extend_am, "field 'tvExtendAm'", TextView.class);
      target.layoutCommonsAm = finder.findRequiredViewAsType(source, R.id.layout_commons_am, "field 'layoutCommonsAm'", LinearLayout.class);
      target.tvTimeMid = finder.findRequiredViewAsType(source, R.id.tv_time_mid, "field 'tvTimeMid'", TextView.class);
      target.tvCommonMid = finder.findRequiredViewAsType(source, R.id.tv_common_mid, "field 'tvCommonMid'", TextView.class);
      target.tvTitleMid = finder.findRequiredViewAsType(source, R.id.tv_title_mid, "field 'tvTitleMid'", TextView.class);
      target.tvContentMid = finder.findRequiredViewAsType(source, R.id.tv_content_mid, "field 'tvContentMid'", TextView.class);
      target.tvExtendMid = finder.findRequiredViewAsType(source, R.id.tv_extend_mid, "field 'tvExtendMid'", TextView.class);
      target.layoutCommonsMid = finder.findRequiredViewAsType(source, R.id.layout_commons_mid, "field 'layoutCommonsMid'", LinearLayout.class);
      target.tvTimePm = finder.findRequiredViewAsType(source, R.id.tv_time_pm, "field 'tvTimePm'", TextView.class);
      target.tvCommonPm = finder.findRequiredViewAsType(source, R.id.tv_common_pm, "field 'tvCommonPm'", TextView.class);
      target.tvTitlePm = finder.findRequiredViewAsType(source, R.id.tv_title_pm, "field 'tvTitlePm'", TextView.class);
      target.tvContentPm = finder.findRequiredViewAsType(source, R.id.tv_content_pm, "field 'tvContentPm'", TextView.class);
      target.tvExtendPm = finder.findRequiredViewAsType(source, R.id.tv_extend_pm, "field 'tvExtendPm'", TextView.class);
      target.layoutCommonsPm = finder.findRequiredViewAsType(source, R.id.layout_commons_pm, "field 'layoutCommonsPm'", LinearLayout.class);
      // Month, date and their container are bound here; the fragment hides the container together
      // with the three daily groups when it shows the empty-state views bound next.
      target.tvMonth = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      target.layoutMonthDate = finder.findRequiredViewAsType(source, R.id.layout_month_date, "field 'layoutMonthDate'", RelativeLayout.class);
      target.ivNoContent = finder.findRequiredViewAsType(source, R.id.iv_no_content, "field 'ivNoContent'", ImageView.class);
      target.tvNoTitle = finder.findRequiredViewAsType(source, R.id.tv_no_title, "field 'tvNoTitle'", TextView.class);
      target.tvNoDetails = finder.findRequiredViewAsType(source, R.id.tv_no_details, "field 'tvNoDetails'", TextView.class);
      target.layoutWithoutContent = finder.findRequiredViewAsType(source, R.id.layout_without_content, "field 'layoutWithoutContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      // Copied to a local so the check and all the clearing below use a single read of the field.
      T target = this.target;
      // A second call to unbind finds null here and throws, so each bind is cleared at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Setting every bound field to null stops the fragment from keeping the old view tree
      // reachable through them. The list mirrors the constructor, so a field added there must be
      // cleared here too.
      target.tvTitle = null;
      target.ivRight = null;
      target.bannerFlashview = null;
      target.ivImageDefault = null;
      target.rootLayout = null;
      target.layoutAll = null;
      target.scrollView = null;
      target.layoutHeader = null;
      target.layoutLive = null;
      target.layoutCollege = null;
      target.layoutTactics = null;
      target.layoutFinancial = null;
      target.layoutStarTeacher1 = null;
      target.layoutStarTeacher2 = null;
      target.layoutStarTeacher3 = null;
      target.tvMore = null;
      target.layoutOpenAccount = null;
      target.ivStarFirst = null;
      target.ivStarSecond = null;
      target.ivStarThird = null;
      target.tvTimeAm = null;
      target.tvCommonAm = null;
      target.tvTitleAm = null;
      target.tvContentAm = null;
      target.tvExtendAm = null;
      target.layoutCommonsAm = null;
      target.tvTimeMid = null;
      target.tvCommonMid = null;
      target.tvTitleMid = null;
      target.tvContentMid = null;
      target.tvExtendMid = null;
      target.layoutCommonsMid = null;
      target.tvTimePm = null;
      target.tvCommonPm = null;
      target.tvTitlePm = null;
      target.tvContentPm = null;
      target.tvExtendPm = null;
      target.layoutCommonsPm = null;
      target.tvMonth = null;
      target.tvDate = null;
      target.layoutMonthDate = null;
      target.ivNoContent = null;
      target.tvNoTitle = null;
      target.tvNoDetails = null;
      target.layoutWithoutContent = null;

      // Cleared last, so the target is nulled only after all its fields are, and any later call
      // hits the check above.
      this.target = null;
    }
  }
}

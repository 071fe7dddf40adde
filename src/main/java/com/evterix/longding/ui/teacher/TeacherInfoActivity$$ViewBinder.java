/*
 * Generated binding code for TeacherInfoActivity's views. bind() creates an InnerUnbinder, and its
 * constructor immediately looks up 28 views in the source and assigns each to the matching field
 * of the activity. The same unbinder's unbind() later sets all 28 fields back to null and drops
 * its reference to the activity. A second unbind() call throws, so the two methods are meant to be
 * called once each, in that order.
 */
package com.evterix.longding.ui.teacher;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;
import com.evterix.longding.ijkplayer.IjkVideoView;

/**
 * Entry point that ButterKnife calls to bind a TeacherInfoActivity. It keeps no state of its own;
 * all binding work and the target reference live in the returned InnerUnbinder.
 */
public class TeacherInfoActivity$$ViewBinder<T extends TeacherInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding is not deferred. Every view lookup happens inside this constructor call, so the
    // activity's fields are filled by the time bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity between binding and unbinding, so that unbind knows which object's
   * fields to clear.
   */
  protected static class InnerUnbinder<T extends TeacherInfoActivity> implements Unbinder {
    /**
     * Set to null by unbind, and that null is what marks the bindings as already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is missing from the source or the view is not of
      // the requested class. The quoted field name is only used in that failure's message.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutBack = finder.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.videoView = finder.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", IjkVideoView.class);
      target.ivControl = finder.findRequiredViewAsType(source, R.id.iv_control, "field 'ivControl'", ImageView.class);
      target.ivTeacherIcon = finder.findRequiredViewAsType(source, R.id.iv_teacher_icon, "field 'ivTeacherIcon'", ImageView.class);
      target.tvTeacherName = finder.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
      target.tvTeacherGrade = finder.findRequiredViewAsType(source, R.id.tv_teacher_grade, "field 'tvTeacherGrade'", TextView.class);
      target.tvRoom = finder.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
      target.rbFavour = finder.findRequiredViewAsType(source, R.id.rb_favour, "field 'rbFavour'", RadioButton.class);
      target.tvFavourCount = finder.findRequiredViewAsType(source, R.id.tv_favour_count, "field 'tvFavourCount'", TextView.class);
      target.layoutFavour = finder.findRequiredViewAsType(source, R.id.layout_favour, "field 'layoutFavour'", LinearLayout.class);
      target.tvRecord = finder.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
      target.tvTaticsName = finder.findRequiredViewAsType(source, R.id.tv_tatics_name, "field 'tvTaticsName'", TextView.class);
      target.tvTaticsContent = finder.findRequiredViewAsType(source, R.id.tv_tatics_content, "field 'tvTaticsContent'", TextView.class);
      target.btnPlayPause = finder.findRequiredViewAsType(source, R.id.btn_play_pause, "field 'btnPlayPause'", ImageButton.class);
      target.skbProgress = finder.findRequiredViewAsType(source, R.id.skb_progress, "field 'skbProgress'", SeekBar.class);
      target.btnFullScreen = finder.findRequiredViewAsType(source, R.id.btn_full_screen, "field 'btnFullScreen'", ImageButton.class);
      target.layoutVideoControl = finder.findRequiredViewAsType(source, R.id.layout_video_control, "field 'layoutVideoControl'", LinearLayout.class);
      target.layoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
      target.layoutHeader = finder.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
      target.layoutVideo = finder.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", RelativeLayout.class);
      target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
      target.ivVideoBack = finder.findRequiredViewAsType(source, R.id.iv_video_back, "field 'ivVideoBack'", ImageView.class);
      target.tvVideoTeacherName = finder.findRequiredViewAsType(source, R.id.tv_video_teacher_name, "field 'tvVideoTeacherName'", TextView.class);
      target.layoutVideoBack = finder.findRequiredViewAsType(source, R.id.layout_video_back, "field 'layoutVideoBack'", LinearLayout.class);
      // The resource id here is iv_introduce, but the field and message name are
      // ivTeacherIntroduce. The description string follows the field name, not the id.
      target.ivTeacherIntroduce = finder.findRequiredViewAsType(source, R.id.iv_introduce, "field 'ivTeacherIntroduce'", ImageView.class);
      target.layoutHide = finder.findRequiredViewAsType(source, R.id.layout_hide, "field 'layoutHide'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      // Copies the field into a local so the null check and the 28 assignments all work on the
      // same reference.
      T target = this.target;
      // Guards against a repeated unbind. After the first call target is null, so any later call
      // stops here with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears exactly the fields the constructor assigned, in the same order. This releases the
      // activity's references to its views once it no longer needs them.
      target.tvTitle = null;
      target.layoutBack = null;
      target.tvRight = null;
      target.videoView = null;
      target.ivControl = null;
      target.ivTeacherIcon = null;
      target.tvTeacherName = null;
      target.tvTeacherGrade = null;
      target.tvRoom = null;
      target.rbFavour = null;
      target.tvFavourCount = null;
      target.layoutFavour = null;
      target.tvRecord = null;
      target.tvTaticsName = null;
      target.tvTaticsContent = null;
      target.btnPlayPause = null;
      target.skbProgress = null;
      target.btnFullScreen = null;
      target.layoutVideoControl = null;
      target.layoutContent = null;
      target.layoutHeader = null;
      target.layoutVideo = null;
      target.progressBar = null;
      target.ivVideoBack = null;
      target.tvVideoTeacherName = null;
      target.layoutVideoBack = null;
      target.ivTeacherIntroduce = null;
      target.layoutHide = null;

      // Dropping the target last is what makes the guard above trip on any later call.
      this.target = null;
    }
  }
}

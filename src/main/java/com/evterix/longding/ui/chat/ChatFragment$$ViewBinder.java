/*
 * Connects the view fields of a ChatFragment to the views in its inflated layout, and later
 * releases them. bind hands the work to an InnerUnbinder, whose constructor looks up each id
 * through the Finder and assigns the view to the matching field. unbind sets those same fields to
 * null. The caller keeps the returned Unbinder and calls unbind once, because a second call
 * throws.
 */
package com.evterix.longding.ui.chat;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evterix.longding.R;
import com.evterix.longding.widget.MarqueeTextView;

public class ChatFragment$$ViewBinder<T extends ChatFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run inside the InnerUnbinder constructor, so every field is set by the time bind
    // returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChatFragment> implements Unbinder {
    /**
     * Non-null while the bindings are live. unbind clears it, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails instead of leaving the field null. The quoted text names the field
      // in that failure's message.
      target.listContent = finder.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", ListView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
      target.emotionButton = finder.findRequiredViewAsType(source, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
      target.btnSend = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
      target.emotionLayout = finder.findRequiredViewAsType(source, R.id.emotion_layout, "field 'emotionLayout'", RelativeLayout.class);
      target.tvSysmsg = finder.findRequiredViewAsType(source, R.id.tv_sysmsg, "field 'tvSysmsg'", MarqueeTextView.class);
      target.layoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
      target.tvAtRemind = finder.findRequiredViewAsType(source, R.id.tv_at_remind, "field 'tvAtRemind'", TextView.class);
      target.layoutRemind = finder.findRequiredViewAsType(source, R.id.layout_remind, "field 'layoutRemind'", LinearLayout.class);
      target.layoutLoading = finder.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
      target.ivLoading = finder.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Cleared by an earlier unbind, so the second and later calls throw instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listContent = null;
      target.editText = null;
      target.emotionButton = null;
      target.btnSend = null;
      target.emotionLayout = null;
      target.tvSysmsg = null;
      target.layoutContent = null;
      target.tvAtRemind = null;
      target.layoutRemind = null;
      target.layoutLoading = null;
      target.ivLoading = null;

      // Dropping the reference marks this binder as used and stops it holding on to the fragment.
      this.target = null;
    }
  }
}

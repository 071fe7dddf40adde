/*
 * An EditText whose right-hand compound drawable from the layout works as a clear button. The
 * drawable is read once at construction, then shown or removed whenever the text or focus changes,
 * and releasing a touch on its area empties the field. If the layout sets no right drawable, the
 * icon code does nothing.
 */
package com.evterix.longding.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：右侧图标(布局里的drawableRight)在有焦点且有内容时显示，点击清空内容
 */
public class ClearEditText extends EditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable. It must be saved before setClearIconVisible(false)
        // removes it from the view, or it would be lost.
        mClearDrawable = getCompoundDrawables()[2];
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus hides the icon even when text remains, and gaining focus shows it only if
        // there is text.
        setClearIconVisible(focused && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //点击在右侧图标范围内时清空
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // For example, with width 300, right padding 10 and a 40 px icon, a release with x
            // between 250 and 290 clears the field. The empty text then triggers onTextChanged,
            // which hides the icon.
            setText("");
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        if (mClearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged, and intrinsic bounds keep
        // the icon at its natural size.
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}

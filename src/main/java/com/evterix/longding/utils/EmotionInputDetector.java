/*
 * Coordinates a chat screen's soft keyboard with an emotion panel so the two take turns. Opening
 * the panel hides the keyboard, and closing the panel, from the button or by tapping the edit
 * text, brings the keyboard back. The builder steps fill fields that later callbacks read.
 * setEmotionView must come before any touch or click. bindToEditText must come before build,
 * because build and every keyboard call use the edit text's focus or window token.
 */
package com.evterix.longding.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 聊天输入: switches between the soft keyboard and the emotion panel. Built in a chain:
 * with(activity).setEmotionView(..).bindToContent(..).bindToEditText(..).bindToEmotionButton(..).build().
 */
public class EmotionInputDetector {

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mEmotionLayout;
    private EditText mEditText;

    private EmotionInputDetector() {
    }

    public static EmotionInputDetector with(Activity activity) {
        EmotionInputDetector detector = new EmotionInputDetector();
        detector.mActivity = activity;
        // The input manager is fetched once here and reused for every show and hide.
        detector.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return detector;
    }

    public EmotionInputDetector setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    //内容区随键盘收放(SOFT_INPUT_ADJUST_RESIZE)，不必另外记下
    public EmotionInputDetector bindToContent(View contentView) {
        return this;
    }

    /**
     * A touch on the edit text closes the emotion panel and brings the keyboard.
     */
    public EmotionInputDetector bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP is handled, so this runs once per tap. Returning false lets the
                // EditText still process the touch for cursor placement and its own keyboard
                // request.
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    hideEmotionLayout(true);
                }
                return false;
            }
        });
        return this;
    }

    /**
     * The emotion button opens the panel in place of the keyboard, or closes it again.
     */
    public EmotionInputDetector bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmotionLayout.isShown()) {
                    hideEmotionLayout(true);
                } else {
                    showEmotionLayout();
                }
            }
        });
        return this;
    }

    public EmotionInputDetector build() {
        // ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus. ADJUST_RESIZE
        // shrinks the content area so the input bar stays above the keyboard.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /**
     * 发送后收起表情面板和键盘
     */
    public void hideAllContentView() {
        hideEmotionLayout(false);
        hideSoftInput();
    }

    private void showEmotionLayout() {
        // The keyboard is hidden first, so the panel does not appear next to it.
        hideSoftInput();
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        // isShown is false when the panel or any ancestor is hidden or detached. In that case
        // nothing happens and the keyboard is not opened either.
        if (mEmotionLayout.isShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    private void showSoftInput() {
        // Focus is requested first because showSoftInput only works for the view that has focus.
        mEditText.requestFocus();
        mInputManager.showSoftInput(mEditText, 0);
    }

    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}

/*
 * Draws an on/off switch and only reports taps: a tap calls toggleToOn or toggleToOff according to
 * the current state, and the look changes only when toggleSwitch or setState later sets isOpened
 * and redraws.
 */
package com.evterix.longding.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关控件：点击时只通知监听(toggleToOn/toggleToOff)，由监听调用 toggleSwitch 真正切换状态
 */
public class SwitchView extends View {

    public static final int STATE_SWITCH_OFF = 1;
    public static final int STATE_SWITCH_ON = 4;

    private boolean isOpened;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public interface OnStateChangedListener {
        void toggleToOn();

        void toggleToOff();
    }

    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    //设置开关状态，不通知监听
    public void setState(boolean isOpened) {
        toggleSwitch(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
    }

    public void toggleSwitch(int state) {
        // Any value but STATE_SWITCH_ON, unknown ones included, means off.
        isOpened = state == STATE_SWITCH_ON;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default is 52 by 32 dp; at density 2.0 that is 104 by 64 px, kept unless the
        // parent's spec is exact or smaller.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                // The up event counts as a click wherever the finger lifts; other actions go to
                // the superclass.
                performClick();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (isOpened) {
            // The listener is called directly, so one must be set before the first click.
            listener.toggleToOff();
        } else {
            listener.toggleToOn();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(isOpened ? Color.parseColor("#4CD864") : Color.parseColor("#D6D6D6"));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // A thumb radius of r - 2 leaves a 2 px rim; at 104 by 64 px, r is 32 and the centre is at
        // x 72 when on, 32 when off.
        canvas.drawCircle(isOpened ? w - r : r, r, r - 2, paint);
    }
}

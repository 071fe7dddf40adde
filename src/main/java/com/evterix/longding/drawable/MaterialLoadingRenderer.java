/*
 * Draws a Material-style spinner: one arc that turns while it grows and shrinks. computeRender
 * maps a progress value to the arc's start angle and sweep, and draw paints those angles in a
 * square centred in the bounds. When progress falls below the value seen last time, a new cycle is
 * taken as begun and the colour moves to the next entry of COLORS. reset returns to the first
 * colour and the shortest arc.
 */
package com.evterix.longding.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Material风格的加载动画：一段圆弧一边旋转一边伸缩，每一圈换一种颜色
 */
public class MaterialLoadingRenderer extends LoadingRenderer {

    /**
     * Cycled in order, wrapping back to the first after the last.
     */
    private static final int[] COLORS = {Color.parseColor("#FF3C3C"), Color.parseColor("#4285F4"), Color.parseColor("#34A853")};
    /**
     * The arc grows from MIN_SWEEP to MAX_SWEEP in the first half of a cycle and shrinks back in
     * the second half.
     */
    private static final float MAX_SWEEP = 280.0f;
    private static final float MIN_SWEEP = 10.0f;

    private final RectF mTempBounds = new RectF();
    /**
     * The stroke is 2.5 density units, so at density 2 it is 5 px.
     */
    private final float mStrokeWidth;

    private float mStartDegrees;
    private float mSweepDegrees = MIN_SWEEP;
    private int mColorIndex;
    private float mLastProgress;

    public MaterialLoadingRenderer(Context context) {
        super(context);
        mStrokeWidth = 2.5f * mDensity;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(COLORS[0]);
    }

    @Override
    protected void draw(Canvas canvas, Rect bounds) {
        // The radius is inset by a full stroke width so the stroke stays inside the bounds: for
        // 100x80 bounds with a 5 px stroke, r = 40 - 5 = 35.
        float r = Math.min(bounds.width(), bounds.height()) / 2.0f - mStrokeWidth;
        mTempBounds.set(bounds.centerX() - r, bounds.centerY() - r, bounds.centerX() + r, bounds.centerY() + r);
        canvas.drawArc(mTempBounds, mStartDegrees, mSweepDegrees, false, mPaint);
    }

    @Override
    protected void computeRender(float renderProgress) {
        //新的一圈开始时换颜色
        if (renderProgress < mLastProgress) {
            // A progress value lower than the last one marks a new cycle; with three colours the
            // index runs 0, 1, 2, 0.
            mColorIndex = (mColorIndex + 1) % COLORS.length;
            mPaint.setColor(COLORS[mColorIndex]);
        }
        // Stored after the comparison so the next call compares against this frame.
        mLastProgress = renderProgress;
        if (renderProgress < 0.5f) {
            //头部前进，弧变长
            mSweepDegrees = MIN_SWEEP + (MAX_SWEEP - MIN_SWEEP) * renderProgress * 2;
            mStartDegrees = 360.0f * renderProgress;
        } else {
            //尾部追上，弧变短
            float tail = (renderProgress - 0.5f) * 2;
            mSweepDegrees = MAX_SWEEP - (MAX_SWEEP - MIN_SWEEP) * tail;
            // The start gets the extra 270 * tail, so the trailing end catches up. At progress
            // 0.75 the sweep is 145 and the start is 270 + 135 = 405, while the leading end stays
            // at 360 * progress + 280.
            mStartDegrees = 360.0f * renderProgress + (MAX_SWEEP - MIN_SWEEP) * tail;
        }
    }

    @Override
    protected void reset() {
        // Puts the arc back to the first frame of the first cycle, so the next cycle begins with
        // COLORS[0].
        mStartDegrees = 0;
        mSweepDegrees = MIN_SWEEP;
        mColorIndex = 0;
        mLastProgress = 0;
        mPaint.setColor(COLORS[0]);
    }
}

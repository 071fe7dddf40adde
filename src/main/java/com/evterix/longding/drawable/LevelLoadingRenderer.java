/*
 * Draws three concentric arcs, each a 2.5dp-wide round-capped stroke. computeRender turns the
 * animator's progress from 0 to 1 into a base rotation and a sweep shared by all three rings. draw
 * then multiplies that rotation by LEVEL_SPEEDS, so the inner rings turn faster.
 */
package com.evterix.longding.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 三层同心圆弧的加载动画：由外到内三种颜色，转速依次加快，弧长随进度伸缩
 */
public class LevelLoadingRenderer extends LoadingRenderer {

    private static final int[] LEVEL_COLORS = {Color.parseColor("#55FF3C3C"), Color.parseColor("#AAFF3C3C"), Color.parseColor("#FFFF3C3C")};
    private static final float[] LEVEL_SPEEDS = {1.0f, 1.5f, 2.0f};
    private static final float MAX_SWEEP = 270.0f;
    private static final float MIN_SWEEP = 30.0f;

    private final RectF mTempBounds = new RectF();
    private final float mStrokeWidth;

    private float mRotation;
    private float mSweep = MIN_SWEEP;

    public LevelLoadingRenderer(Context context) {
        super(context);
        mStrokeWidth = 2.5f * mDensity;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void draw(Canvas canvas, Rect bounds) {
        // Example: a 56dp box at density 2 is 112px, and the stroke is 5px, so the radius is 56 −
        // 5 = 51px and the rings are 51, 41 and 31px, leaving a 5px gap between rings.
        float radius = Math.min(bounds.width(), bounds.height()) / 2.0f - mStrokeWidth;
        for (int i = 0; i < LEVEL_COLORS.length; i++) {
            float r = radius - i * mStrokeWidth * 2;
            mTempBounds.set(bounds.centerX() - r, bounds.centerY() - r, bounds.centerX() + r, bounds.centerY() + r);
            mPaint.setColor(LEVEL_COLORS[i]);
            // The start angle is the base rotation times the ring's speed: at progress 0.5 the
            // rotation is 180, so the rings start at 180, 270 and 360 degrees; useCenter false
            // draws open arcs.
            canvas.drawArc(mTempBounds, mRotation * LEVEL_SPEEDS[i], mSweep, false, mPaint);
        }
    }

    @Override
    protected void computeRender(float renderProgress) {
        mRotation = 360.0f * renderProgress;
        //前半程弧变长，后半程弧变短
        float half = renderProgress < 0.5f ? renderProgress * 2 : (1 - renderProgress) * 2;
        // Progress 0.25 gives half 0.5 and a sweep of 30 + 240 × 0.5 = 150; progress 0.5 gives
        // 270; progress 1 gives 30, which matches reset.
        mSweep = MIN_SWEEP + (MAX_SWEEP - MIN_SWEEP) * half;
    }

    @Override
    protected void reset() {
        // Returns to the same state the fields start with: no rotation and the minimum sweep.
        mRotation = 0;
        mSweep = MIN_SWEEP;
    }
}

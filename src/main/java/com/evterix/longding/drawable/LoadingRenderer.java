/*
 * Drives a loading animation with a ValueAnimator that runs from 0 to 1 linearly in 1333 ms and
 * restarts forever. On each frame the subclass's computeRender updates its state, and the renderer
 * asks its Drawable.Callback to invalidate, which makes the owning LoadingDrawable call draw with
 * its bounds. start resets and then runs; stop cancels and then resets. Until setCallback is
 * called, frames update the state without any redraw.
 */
package com.evterix.longding.drawable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * 加载动画的绘制者：一个无限重复的动画推进进度(computeRender)，每帧让所属的 LoadingDrawable 重绘
 */
public abstract class LoadingRenderer {

    /**
     * Length of one cycle in milliseconds; start applies it on every call.
     */
    private static final long ANIMATION_DURATION = 1333;
    /**
     * Default size in dp; the constructor multiplies it by the display density to get mWidth and
     * mHeight in pixels.
     */
    private static final float DEFAULT_SIZE = 56.0f;

    protected float mWidth;
    protected float mHeight;
    protected float mDensity;
    /**
     * One anti-aliased paint shared by the subclass's drawing and by setAlpha and setColorFilter.
     */
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Drawable.Callback mCallback;
    private final ValueAnimator mRenderAnimator;

    private final ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // getAnimatedValue returns a Float because the animator was built with ofFloat; the
            // state is updated before the redraw request, so the next draw sees the new frame.
            computeRender((float) animation.getAnimatedValue());
            invalidateSelf();
        }
    };

    public LoadingRenderer(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mWidth = DEFAULT_SIZE * mDensity;
        mHeight = DEFAULT_SIZE * mDensity;
        mRenderAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mRenderAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // With INFINITE and RESTART, the value jumps from 1 back to 0 at each repeat instead of
        // running backwards.
        mRenderAnimator.setRepeatMode(ValueAnimator.RESTART);
        mRenderAnimator.setInterpolator(new LinearInterpolator());
        mRenderAnimator.addUpdateListener(mAnimatorUpdateListener);
    }

    //画出当前帧
    protected abstract void draw(Canvas canvas, Rect bounds);

    //根据动画进度(0~1)计算当前帧
    protected abstract void computeRender(float renderProgress);

    protected void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    protected void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    //回到起始帧
    protected abstract void reset();

    /**
     * Package-private, like start, stop and isRunning, so these members are reachable from
     * LoadingDrawable in this package but not from other packages.
     */
    void setCallback(Drawable.Callback callback) {
        mCallback = callback;
    }

    void start() {
        // Resetting before the animator starts makes the first frame begin from the starting state
        // even if an earlier run was left mid-cycle.
        reset();
        mRenderAnimator.setDuration(ANIMATION_DURATION);
        mRenderAnimator.start();
    }

    void stop() {
        // Cancelling stops the frame updates before reset; no invalidate is requested here, so the
        // view keeps showing the last frame until it redraws for another reason.
        mRenderAnimator.cancel();
        reset();
    }

    boolean isRunning() {
        return mRenderAnimator.isRunning();
    }

    private void invalidateSelf() {
        // Before setCallback is called this does nothing, so the state advances without a redraw;
        // null is passed because LoadingDrawable's callback ignores its argument.
        if (mCallback != null) {
            mCallback.invalidateDrawable(null);
        }
    }
}

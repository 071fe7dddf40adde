/*
 * Adapts a LoadingRenderer to Drawable and Animatable. It forwards drawing, alpha, colour filter
 * and start/stop to the renderer. The renderer's redraw requests come back through a Callback that
 * calls invalidateSelf, so the host view redraws this drawable. The constructor installs that
 * callback, so a renderer given to a second drawable stops redrawing the first.
 */
package com.evterix.longding.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * 加载中动画的Drawable，具体画什么由 LoadingRenderer 决定；start/stop 开始和停止动画
 */
public class LoadingDrawable extends Drawable implements Animatable {

    private final LoadingRenderer mLoadingRender;

    /**
     * Every method ignores the Drawable argument, which LoadingRenderer passes as null, and acts
     * on this drawable instead.
     */
    private final Callback mCallback = new Callback() {
        @Override
        public void invalidateDrawable(Drawable d) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable d, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable d, Runnable what) {
            unscheduleSelf(what);
        }
    };

    public LoadingDrawable(LoadingRenderer loadingRender) {
        this.mLoadingRender = loadingRender;
        this.mLoadingRender.setCallback(mCallback);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn while the bounds are empty, such as before setBounds, which keeps a
        // renderer from computing a negative radius.
        if (!getBounds().isEmpty()) {
            mLoadingRender.draw(canvas, getBounds());
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mLoadingRender.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mLoadingRender.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Reported as TRANSLUCENT because the arcs cover only part of the bounds and are partly
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        mLoadingRender.start();
    }

    @Override
    public void stop() {
        mLoadingRender.stop();
    }

    @Override
    public boolean isRunning() {
        return mLoadingRender.isRunning();
    }

    @Override
    public int getIntrinsicHeight() {
        // The intrinsic size is the renderer's 56dp default in pixels, truncated to an int: at
        // density 1.5 it is 84px.
        return (int) mLoadingRender.mHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) mLoadingRender.mWidth;
    }
}

// Stand-in for com.dalong.library.view.LoopRotarySwitchView (the library is not served): a small
// working carousel. Its children stand around a circle of radius R seen from the front (nearer
// ones larger, drawn on top); a horizontal drag turns the circle, and on release it settles on
// the nearest child and reports it as selected. A tap on a child reports a click on it.
package com.dalong.library.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.dalong.library.listener.OnItemClickListener;
import com.dalong.library.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LoopRotarySwitchView extends RelativeLayout {

    private final List<View> views = new ArrayList<>();
    private final int touchSlop;
    private float r = 200;
    /** Turn of the circle in degrees; child i stands at i * step + angle, the front is 0. */
    private float angle = 0;
    private int selectItem = 0;
    private float lastX;
    private boolean dragging;
    private OnItemClickListener onItemClickListener;
    private OnItemSelectedListener onItemSelectedListener;

    public LoopRotarySwitchView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setChildrenDrawingOrderEnabled(true);
    }

    public LoopRotarySwitchView setR(float r) {
        this.r = r;
        return this;
    }

    /** Takes the children added so far as the items of the circle and places them. */
    public void checkChildView() {
        views.clear();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            final View view = getChildAt(i);
            views.add(view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, view);
                    }
                }
            });
        }
        selectItem = 0;
        angle = 0;
        placeChildren();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private float step() {
        return 360f / views.size();
    }

    private void placeChildren() {
        for (int i = 0; i < views.size(); i++) {
            double rad = Math.toRadians(i * step() + angle);
            float depth = (float) ((Math.cos(rad) + 1) / 2); // 1 at the front, 0 at the back
            View view = views.get(i);
            view.setTranslationX((float) (r * Math.sin(rad)));
            view.setScaleX(0.6f + 0.4f * depth);
            view.setScaleY(0.6f + 0.4f * depth);
            view.setAlpha(0.4f + 0.6f * depth);
        }
        invalidate();
    }

    /** Draws the children from the back to the front. */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        List<View> order = new ArrayList<>();
        for (int k = 0; k < childCount; k++) {
            order.add(getChildAt(k));
        }
        Collections.sort(order, new Comparator<View>() {
            @Override
            public int compare(View a, View b) {
                return Float.compare(a.getScaleX(), b.getScaleX());
            }
        });
        return indexOfChild(order.get(i));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - lastX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (views.isEmpty()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The front child follows the finger along the circle.
                angle += (float) Math.toDegrees((ev.getX() - lastX) / r);
                lastX = ev.getX();
                placeChildren();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                settle();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Turns to the child nearest the front and reports it as selected. */
    private void settle() {
        final int turns = Math.round(-angle / step());
        ValueAnimator animator = ValueAnimator.ofFloat(angle, -turns * step());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                placeChildren();
            }
        });
        animator.setDuration(200);
        animator.start();
        int item = ((turns % views.size()) + views.size()) % views.size();
        if (item != selectItem) {
            selectItem = item;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.selected(selectItem, views.get(selectItem));
            }
        }
    }
}

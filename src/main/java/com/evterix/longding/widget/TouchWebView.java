/*
 * A WebView that, on every touch event it gets, asks its parent chain not to intercept, so an
 * enclosing pager leaves the gesture to the page.
 */
package com.evterix.longding.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 放在ViewPager里的WebView：触摸时不让父布局拦截，网页自己处理滑动
 */
public class TouchWebView extends WebView {

    public TouchWebView(Context context) {
        super(context);
    }

    public TouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // Repeated on each event because a parent clears this request when a new gesture
            // starts.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}

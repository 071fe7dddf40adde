/*
 * Makes the ListView measure tall enough to show every row.
 */
package com.evterix.longding.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 自适应高度的ListView
 */
public class CalculHeightListView extends ListView {
    public CalculHeightListView(Context context) {
        super(context);
    }

    public CalculHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalculHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height limit with AT_MOST and a huge size, so ListView measures
        // every child and takes its full content height. The value is shifted right by two because
        // the top two bits of a MeasureSpec hold the mode.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}

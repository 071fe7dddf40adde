/*
 * A TextView that always reports itself as focused. The marquee ellipsize only scrolls a focused
 * or selected view, so this lets several of these scroll at once without taking real focus.
 */
package com.evterix.longding.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯TextView：始终视为获得焦点，布局中配合 singleLine 与 ellipsize="marquee" 使用
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}

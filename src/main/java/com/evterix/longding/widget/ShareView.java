/*
 * A vertical, centered, clickable item for a share panel, built in code from an icon and a 12sp
 * caption read from the android:src and android:text attributes in its layout.
 */
package com.evterix.longding.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分享窗口里的一个分享项：上面图标(android:src)，下面文字(android:text)
 */
public class ShareView extends LinearLayout {

    // obtainStyledAttributes needs the ids in ascending order: src (0x01010119) before text (0x0101014f)
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // With the null attrs from the one-argument constructor, the array holds no values, so
        // both the icon and the caption stay empty.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(a.getDrawable(0));
        TextView label = new TextView(context);
        label.setText(a.getText(1));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setGravity(Gravity.CENTER);
        // The array is recycled only after both values have been read, because it must not be used
        // afterwards.
        a.recycle();
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}

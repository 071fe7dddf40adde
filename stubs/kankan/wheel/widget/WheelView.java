// Stand-in for android-wheel's kankan.wheel.widget.WheelView (not served): a small working wheel.
// It draws the current item in the middle between its neighbours (visibleItems rows), a vertical
// drag moves the current item by one for each row height passed, and every change of the current
// item is told to the changing listeners, as setCurrentItem does in the library.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends View {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float itemHeight;
    private ArrayWheelAdapter<?> viewAdapter;
    private int visibleItems = 5;
    private int currentItem = 0;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.GRAY);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
        this.viewAdapter = viewAdapter;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Only plain text and two lines are drawn here, without the top and bottom shadows or the
     * centre drawable that the library's wheel paints.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (viewAdapter == null) {
            return;
        }
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            CharSequence text = viewAdapter.getItemText(i);
            if (text != null) {
                textPaint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
                canvas.drawText(text.toString(), getWidth() / 2f, centerY + (i - currentItem) * itemHeight + baseline, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            // A drag moves the current item in whole rows only, with no smooth scrolling, fling or
            // settling animation, unlike the library's wheel, which scrolls and flings between
            // items.
            case MotionEvent.ACTION_MOVE:
                // Dragging up brings the next items to the middle.
                int rows = (int) ((lastY - event.getY()) / itemHeight);
                if (rows != 0) {
                    lastY -= rows * itemHeight;
                    int index = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, currentItem + rows));
                    setCurrentItem(index);
                }
                return true;
        }
        return true;
    }
}

// Stand-in for android-wheel's kankan.wheel.widget.adapters.ArrayWheelAdapter (not served): the
// items of a wheel, shown as their text (the context is the library's, for its item views).
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            return String.valueOf(items[index]);
        }
        return null;
    }
}

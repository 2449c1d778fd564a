/*
 * Gives a wheel its item count and the text of each item from a fixed array.
 */
package wheel;

import android.content.Context;

/**
 * Items of a WheelView: one text per array element.
 */
public class WheelArrayAdapter<T> {

    public final Context context;
    public final T[] items;

    public WheelArrayAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public CharSequence getItemText(int index) {
        // An index out of range gives null, while a null element gives "".
        if (index < 0 || index >= items.length) {
            return null;
        }
        T item = items[index];
        return item == null ? "" : item.toString();
    }
}

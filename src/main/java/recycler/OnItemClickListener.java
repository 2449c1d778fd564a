package recycler;

import android.view.View;

/**
 * A tap on a list item: its position, its view and its data.
 */
public interface OnItemClickListener<T> {
    void onItemClick(int position, View view, T item);
}

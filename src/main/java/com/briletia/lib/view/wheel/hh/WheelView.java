/*
 * Draws five rows of adapter text, with the current item in the middle row and its neighbors above
 * and below. A vertical drag shifts the rows and changes the current item by one for each full row
 * dragged. Every change of the current item goes through setCurrentItem, which clamps the index
 * and calls the changing listeners with the old and new index. An optional foreground drawable is
 * drawn as two strips on the middle row's edges. Lifting or cancelling the touch snaps the rows
 * back.
 */
package com.briletia.lib.view.wheel.hh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import wheel.WheelArrayAdapter;

/**
 * Vertical wheel of texts: shows the current item in the middle with two items above and below,
 * moves one item per row dragged, and tells its changing listeners each time the current item
 * changes.
 */
public class WheelView extends View {

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private WheelArrayAdapter<?> viewAdapter;
    private Drawable foreground;
    private int currentItem;
    private float lastY;
    /**
     * Distance dragged but not yet turned into item changes, in pixels; positive when dragged
     * down.
     */
    private float dragOffset;

    public WheelView(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setViewAdapter(WheelArrayAdapter<?> adapter) {
        this.viewAdapter = adapter;
        int count = itemsCount();
        // An adapter with fewer items pulls the index back to the last item, or to 0 when it is
        // empty, without telling listeners.
        if (currentItem >= count) {
            currentItem = Math.max(count - 1, 0);
        }
        invalidate();
    }

    public WheelArrayAdapter<?> getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to index (kept inside the items); listeners hear of a change. */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Listeners are called on a copy of the list, so one may add listeners while it is
            // being called.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void setWheelForeground(@DrawableRes int resId) {
        foreground = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int rowHeight() {
        // A row is 40 dp; at density 3 a row is 120 px and the view 600 px tall.
        return (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always five rows, whatever the parent asks; the width is the spec's size
        // as given.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rowHeight() * VISIBLE_ITEMS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int row = rowHeight();
        int middle = VISIBLE_ITEMS / 2;
        float cx = getWidth() / 2f;
        for (int k = -middle; k <= middle; k++) {
            int index = currentItem + k;
            if (index < 0 || index >= itemsCount()) {
                continue;
            }
            CharSequence text = viewAdapter.getItemText(index);
            textPaint.setColor(k == 0 ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
            // Row k's top is its slot in the view plus the drag offset, so the text follows the
            // finger between item changes.
            float top = (middle + k) * row + dragOffset;
            float baseline = top + row / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text == null ? "" : text.toString(), cx, baseline, textPaint);
        }
        if (foreground != null) {
            // Both strips use the drawable's own height, at least 1 px: one along the middle row's
            // top edge, one along its bottom edge.
            int h = Math.max(foreground.getIntrinsicHeight(), 1);
            foreground.setBounds(0, middle * row, getWidth(), middle * row + h);
            foreground.draw(canvas);
            foreground.setBounds(0, (middle + 1) * row - h, getWidth(), (middle + 1) * row);
            foreground.draw(canvas);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps scrolling parents from taking over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                int row = rowHeight();
                // Example: with 120 px rows and an offset of 250, two rows are used up, the item
                // moves up by two, and 10 px of shift remain. At the first or last item the loops
                // stop and the offset stays.
                while (dragOffset >= row && currentItem > 0) {
                    dragOffset -= row;
                    setCurrentItem(currentItem - 1);
                }
                while (dragOffset <= -row && currentItem < itemsCount() - 1) {
                    dragOffset += row;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Drops any leftover offset so the current item is drawn centered again.
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

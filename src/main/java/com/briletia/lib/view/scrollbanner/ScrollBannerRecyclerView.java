package com.briletia.lib.view.scrollbanner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.BaseRecyclerAdapter;

/**
 * A banner that shows one item at a time and, while it has more than one, glides on to the next
 * every few seconds, starting over after the last.
 */
public class ScrollBannerRecyclerView extends RecyclerView {

    private static final long SCROLL_INTERVAL_MILLIS = 3000L;

    private BaseRecyclerAdapter adapter;
    private int current;
    private final Runnable scrollNext = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count <= 1) {
                return;
            }
            current = (current + 1) % count;
            if (current == 0) {
                scrollToPosition(0);
            } else {
                smoothScrollToPosition(current);
            }
            postDelayed(this, SCROLL_INTERVAL_MILLIS);
        }
    };

    public ScrollBannerRecyclerView(Context context) {
        this(context, null);
    }

    public ScrollBannerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollBannerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new ScrollSpeedLinearLayoutManger(context, VERTICAL, false));
    }

    public void setBannerAdapter(BaseRecyclerAdapter<?> bannerAdapter) {
        adapter = bannerAdapter;
        setAdapter(bannerAdapter);
    }

    /** Shows these items from the first, and scrolls through them when there are several. */
    @SuppressWarnings("unchecked")
    public void setData(List<?> items) {
        removeCallbacks(scrollNext);
        if (adapter == null) {
            return;
        }
        adapter.setData(items);
        current = 0;
        scrollToPosition(0);
        if (adapter.getItemCount() > 1) {
            postDelayed(scrollNext, SCROLL_INTERVAL_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollNext);
        super.onDetachedFromWindow();
    }
}

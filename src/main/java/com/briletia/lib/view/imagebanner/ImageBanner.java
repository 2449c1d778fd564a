/*
 * Wraps a ViewPager whose inner adapter builds one center-cropped ImageView per stored model. Each
 * new page goes to the Adapter callback to load its picture, and its click is wired to the
 * Delegate. setData replaces the models, rebuilds every page and restarts autoplay when it is
 * enabled. Autoplay is a runnable that reposts itself on this view's queue, moves forward one page
 * every three seconds and wraps from the last page to the first. Detaching from the window removes
 * the pending runnable.
 */
package com.briletia.lib.view.imagebanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: one ImageView page per model, filled by the Adapter, tapped through the
 * Delegate, and turned every few seconds while autoplay is on.
 */
public class ImageBanner extends FrameLayout {

    /**
     * Handles a tap on the page of model at position.
     */
    public interface Delegate<V extends View, M> {
        void onBannerClick(ImageBanner banner, V itemView, M model, int position);
    }

    /**
     * Loads model's image into the page's view.
     */
    public interface Adapter<V extends View, M> {
        void loadBannerImage(ImageBanner banner, V itemView, M model, int position);
    }

    /**
     * Delay in milliseconds between automatic page turns.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000L;

    private final ViewPager viewPager;
    private final List<Object> models = new ArrayList<>();
    private Delegate delegate;
    private Adapter adapter;
    private boolean autoPlayAble;
    /**
     * Reposts itself after every run, even with fewer than two models, so it keeps ticking until
     * stopAutoPlay removes it. With three models, page 2 moves to (2+1)%3 = 0.
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % models.size(), true);
            }
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public ImageBanner(Context context) {
        this(context, null);
    }

    public ImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new BannerPagerAdapter());
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    /**
     * Turning autoplay on only allows it; pages start turning at the next setData or
     * startAutoPlay.
     */
    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        if (!autoPlayAble) {
            stopAutoPlay();
        }
    }

    /**
     * Shows one page per model; tips are captions, which this banner does not draw.
     */
    public void setData(List<?> data, List<String> tips) {
        models.clear();
        if (data != null) {
            models.addAll(data);
        }
        // Together with getItemPosition returning POSITION_NONE, this makes the pager discard and
        // recreate every page, so each page's captured model matches the new list.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        if (autoPlayAble) {
            startAutoPlay();
        }
    }

    public void startAutoPlay() {
        // Removing any pending run first keeps repeated calls from stacking several timers.
        stopAutoPlay();
        if (autoPlayAble) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending task so it does not run on a detached view; reattaching needs
        // another startAutoPlay call.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page view itself is the key object that instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView itemView = new ImageView(container.getContext());
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The click listener keeps the model and position taken here, at creation time.
            Object model = models.get(position);
            if (adapter != null) {
                adapter.loadBannerImage(ImageBanner.this, itemView, model, position);
            }
            itemView.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onBannerClick(ImageBanner.this, itemView, model, position);
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}

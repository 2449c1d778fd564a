/*
 * Full-screen pager over a list of image URLs, with one ImageFragment per URL and a row of dots
 * that marks the current page. start packs the URL list and the starting index into the intent.
 * onCreate sets up the window and layout, then calls initView, which reads both values back and
 * builds the dots and fragments in the same order. It then wires up the adapter and the page
 * listener. dotViews and fragments are parallel lists indexed by page position, and onPageSelected
 * repaints every dot from that index.
 */
package com.briletia.adriver.module.attendance.image;

import ae.ImageFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.briletia.base.BaseActivity;
import com.briletia.lib.data.entity.ImageEntity;

import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/app/preview_multi_image")
public class MultiImageWithDotActivity extends BaseActivity {

    public ViewPager viewPager;

    /**
     * Read from the "common_key_data" extra, so it is null when that extra is missing.
     */
    public List<String> imageUrls;
    public LinearLayout dotLayout;
    public List<ImageView> dotViews;
    /**
     * Starting page, read from "common_key_extra_data" with a default of 0. Only the dot at this
     * index starts out focused.
     */
    public int currentIndex = 0;

    /**
     * Gets one entry per URL in initView. The adapter takes both its count and its items straight
     * from this list.
     */
    public List<ImageFragment> fragments = new ArrayList<>();

    /**
     * imageEntity.images must really be an ArrayList or this cast throws ClassCastException. The
     * entity's index becomes the starting page.
     */
    public static void start(Context context, ImageEntity imageEntity) {
        start(context, (ArrayList<String>) imageEntity.images, imageEntity.index);
    }

    public final void initView() {
        viewPager = findViewById(R.id.vp_view_image);
        dotLayout =findViewById(R.id.ll_dot);

        imageUrls = getIntent().getStringArrayListExtra("common_key_data");
        currentIndex = getIntent().getIntExtra("common_key_extra_data", 0);

        // Dots and fragments are built only for a non-empty list. With no URLs the adapter shows
        // zero pages and dotViews stays null.
        if (imageUrls != null && imageUrls.size() > 0) {
            dotViews = new ArrayList<>();
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageView view = new ImageView(this);
                // Each dot is 5 dp square with a 5 dp right gap, converted to pixels by
                // AutoSizeUtils.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AutoSizeUtils.dp2px(MultiImageWithDotActivity.this, 5), AutoSizeUtils.dp2px(MultiImageWithDotActivity.this, 5));
                params.rightMargin = AutoSizeUtils.dp2px(MultiImageWithDotActivity.this, 5);
                view.setLayoutParams(params);
                if (i == currentIndex) {
                    view.setBackgroundResource(R.drawable.page_indicator_focused);
                } else {
                    view.setBackgroundResource(R.drawable.page_indicator_unfocused);
                }
                dotViews.add(view);
                dotLayout.addView(view);


                // Each fragment is added at the same index as its dot, so page i and dot i always
                // refer to the same URL.
                fragments.add(ImageFragment.newInstance(imageUrls.get(i)));

            }
        }
        viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager()));
        if (imageUrls != null && imageUrls.size() > 0) {
            // The limit equals the page count, so every page stays alive once created. With 4
            // images the limit is 4, and swiping never rebuilds a fragment.
            viewPager.setOffscreenPageLimit(imageUrls.size());
        }
        // The listener is added after this call, so the initial selection does not reach
        // onPageSelected. That is why the dot for currentIndex was focused while the dots were
        // being built.
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //positionOffset:位移百分比, positionOffsetPixels:总位移 ，这两个参数可以实现页面切换时的缩放，渐变等效果的实现
            }

            @Override
            public void onPageSelected(int position) {
                // Repaints every dot so only the selected one is focused. Selecting page 2 of 4
                // leaves dots 0, 1 and 3 unfocused.
                for (int i = 0; i < dotViews.size(); i++) {
                    if (position == i) {
                        dotViews.get(i).setBackgroundResource(R.drawable.page_indicator_focused);
                    } else {
                        dotViews.get(i).setBackgroundResource(R.drawable.page_indicator_unfocused);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);

    }

    /**
     * The click is reported to SensorsData on both paths, so a fast repeat is still tracked even
     * though it does not finish the activity.
     */
    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        // Ignore repeated fast clicks
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why the window setup
        // comes before the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_multi_image_with_dot);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.header_view_color));

        initView();
    }

    public static void start(Context context, ArrayList<String> imageUrls, int position) {
        Intent intent = new Intent(context, MultiImageWithDotActivity.class);
        intent.putStringArrayListExtra("common_key_data", imageUrls);
        intent.putExtra("common_key_extra_data", position);
        context.startActivity(intent);
    }

    /**
     * A non-static inner class, so it can read the activity's fragments list. It hands out the
     * instances built in initView instead of creating new ones.
     */
    public class ImagePagerAdapter extends FragmentPagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}

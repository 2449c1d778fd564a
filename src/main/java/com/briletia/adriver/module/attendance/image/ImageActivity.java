/*
 * Shows one image, passed as the "url" extra, in a zoomable PhotoView. start builds the launching
 * intent, and onCreate reads the extra back and loads it through Glide with memory and disk
 * caching both turned off. A loading indicator is shown only for http addresses, and the Glide
 * listener hides it once the load ends in success or failure.
 */
package com.briletia.adriver.module.attendance.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.t3.adriver.R;
import com.briletia.lib.base.BaseDaggerV1Activity;

import com.bumptech.glide.request.target.Target;

import statusbar.StatusBarUtils;

import org.jetbrains.annotations.Nullable;

/**
 * Registered with ARouter under this path, so the screen can be opened by route as well as through
 * start.
 */
@Route(path = "/app/preview_image")
public class ImageActivity extends BaseDaggerV1Activity {

    /**
     * Stores the address under "url", the same key onCreate reads back.
     */
    public static void start(Context context, String videoUrl) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("url", videoUrl);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_image);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.header_view_color));

        PhotoView imageView = findViewById(R.id.iv_image);
        String url = getIntent().getStringExtra("url");
        // Only addresses starting with "http" show the indicator. A local path or a null url skips
        // it, though the listener still calls hideLoading.
        if (url!=null&&url.startsWith("http")) {
            showLoading();

        }
        // With both caches skipped, every open fetches the image again.
        Glide.with(this).load(url).skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                hideLoading();
                // Returning false lets Glide carry on with its own failure handling after the
                // indicator is hidden.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                hideLoading();
                // Returning false lets Glide put the drawable into the PhotoView itself.
                return false;
            }
        }).into(imageView);
    }
}

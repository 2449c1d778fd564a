/*
 * Starts Glide loads into ImageViews. The two core load overloads give up when the context or view
 * is null or the context's activity is finishing or destroyed, then build a request for the model,
 * add a placeholder or let a RequestConfig adjust it, and call into. Every named helper (loadUrl,
 * loadResource and the rest) passes through to the placeholder-free load.
 */
package app.storage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Loads images (URL, file path, File, resource id) into ImageViews through Glide. Contexts whose
 * activity is gone are skipped.
 */
public class ImageLoader {
    /** Lets a caller adjust the Glide request before it is started. */
    public interface RequestConfig {
        void apply(RequestBuilder<Drawable> builder);
    }

    private ImageLoader() {
    }

    public static void load(Context context, Object model, ImageView view) {
        load(context, model, null, view);
    }

    public static void load(Context context, Object model, Drawable placeholder, ImageView view) {
        // Glide refuses to start a load for a destroyed activity, so such contexts return early; a
        // context with no activity behind it passes the check.
        if (context == null || view == null || ActivityChecks.isContextInvalid(context)) {
            return;
        }
        RequestBuilder<Drawable> builder = Glide.with(context).load(model);
        if (placeholder != null) {
            // The same drawable serves as placeholder and error image, so a failed load leaves the
            // placeholder showing.
            builder = builder.placeholder(placeholder).error(placeholder);
        }
        builder.into(view);
    }

    public static void load(Context context, Object model, ImageView view, RequestConfig config) {
        if (context == null || view == null || ActivityChecks.isContextInvalid(context)) {
            return;
        }
        RequestBuilder<Drawable> builder = Glide.with(context).load(model);
        if (config != null) {
            // apply returns nothing, so only changes made to this builder object itself reach the
            // load.
            config.apply(builder);
        }
        builder.into(view);
    }

    public static void loadUrl(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void display(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void loadResource(Context context, int resId, ImageView view) {
        // The id is boxed into an Integer model, which Glide reads as a resource id.
        load(context, resId, view);
    }

    public static void loadPrizeImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void loadActivityIcon(Context context, String url, ImageView view) {
        load(context, url, view);
    }
}

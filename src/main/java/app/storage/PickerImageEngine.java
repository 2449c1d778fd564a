package app.storage;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Draws the media picker's thumbnails with the app's image loader.
 */
public class PickerImageEngine implements ImageEngine {
    @Override
    public void loadImage(Context context, ImageView view, Uri uri) {
        ImageLoader.load(context, uri, view);
    }
}

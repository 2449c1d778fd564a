package video;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Shows a video's first frame in an image view (the video items of the compensation form and of the
 * leave details). remote: the path is a URL from the back end rather than a file on the device.
 */
public class VideoFrameLoader {

    public void load(String path, ImageView view, boolean remote) {
        Object model = remote ? path : new File(path);
        Glide.with(view.getContext())
                .asBitmap()
                .load(model)
                .apply(RequestOptions.frameOf(0))
                .into(view);
    }
}

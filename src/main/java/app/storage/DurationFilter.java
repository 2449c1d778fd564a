package app.storage;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.zhihu.matisse.filter.Filter;

/**
 * Keeps videos longer than a number of seconds out of the media picker. Files that are not
 * videos pass.
 */
public class DurationFilter extends Filter {
    private final int maxSeconds;

    public DurationFilter(int maxSeconds) {
        this.maxSeconds = maxSeconds;
    }

    @Override
    public String check(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null && Long.parseLong(duration) > maxSeconds * 1000L) {
                return "请选择" + maxSeconds + "秒以内的视频";
            }
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
        return null;
    }
}

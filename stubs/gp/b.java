// Stand-in for the Matisse media picker's entry point (the picker library is not on Maven
// Central; its names here are the ones the app calls): c() starts a selection for an activity;
// h() and i() read the picked files' paths and uris out of the picker's result.
package gp;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class b {
    private b() {
    }

    public static c c(Activity activity) {
        return new c(activity);
    }

    /** The picked files' uris, in pick order; empty when nothing was picked. */
    public static List<Uri> i(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int k = 0; k < clip.getItemCount(); k++) {
                uris.add(clip.getItemAt(k).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The picked files' paths, in pick order. */
    public static List<String> h(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : i(data)) {
            paths.add(uri.getPath());
        }
        return paths;
    }
}

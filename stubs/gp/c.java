// Stand-in for the Matisse media picker's selection builder (the picker library is not on Maven
// Central; its names here are the ones the app calls). It opens the system's document picker for
// the chosen mime types; the result comes back to the activity under the request code.
package gp;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class c {
    private final Activity activity;
    private final Set<MimeType> mimeTypes = new LinkedHashSet<>();
    private final List<Filter> filters = new ArrayList<>();
    private boolean countable;
    private boolean capture;
    private int maxSelectable = 1;
    private int orientation;
    private float thumbnailScale = 0.5f;
    private ImageEngine engine;

    c(Activity activity) {
        this.activity = activity;
    }

    /** The mime types that may be picked. */
    public c a(Set<MimeType> types) {
        mimeTypes.addAll(types);
        return this;
    }

    /** Adds a rule that each picked file must pass. */
    public c a(Filter filter) {
        filters.add(filter);
        return this;
    }

    /** Whether picks are numbered. */
    public c q(boolean value) {
        countable = value;
        return this;
    }

    /** Whether a photo may be taken in the picker. */
    public c e(boolean value) {
        capture = value;
        return this;
    }

    /** How many files may be picked. */
    public c j(int max) {
        maxSelectable = max;
        return this;
    }

    /** Screen orientation of the picker. */
    public c m(int value) {
        orientation = value;
        return this;
    }

    /** Size of the thumbnails against the grid cell. */
    public c t(float scale) {
        thumbnailScale = scale;
        return this;
    }

    /** The loader that draws the thumbnails. */
    public c h(ImageEngine imageEngine) {
        engine = imageEngine;
        return this;
    }

    public List<Filter> filters() {
        return filters;
    }

    /** Opens the picker; the picks come back to the activity's result under requestCode. */
    public void f(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] names = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            names[i++] = type.getMimeTypeName();
        }
        intent.setType(names.length == 1 ? names[0] : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, names);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}

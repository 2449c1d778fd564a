// Stand-in for the Matisse media picker's image loader hook (the picker library is not on Maven
// Central): how the picker draws a picked file into a view.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, ImageView view, Uri uri);
}

// Stand-in for the Matisse media picker's selection filter (the picker library is not on Maven
// Central): a rule a picked file must pass; the reason is shown when it does not.
package com.zhihu.matisse.filter;

import android.content.Context;
import android.net.Uri;

public abstract class Filter {
    /** Null when the file at uri may be picked, else why not. */
    public abstract String check(Context context, Uri uri);
}

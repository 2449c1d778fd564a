// Stand-in for SmartRefreshLayout's classic pull header (the library is not served by Maven
// Central): an empty header area.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ClassicsHeader extends FrameLayout {

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

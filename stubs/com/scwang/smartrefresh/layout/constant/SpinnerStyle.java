// Stand-in for SmartRefreshLayout's header styles (the library is not served by Maven Central).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}

// Stand-in for SmartRefreshLayout's refresh states (the library is not served by Maven Central).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
}

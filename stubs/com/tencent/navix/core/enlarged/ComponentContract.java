// Stand-in for a Tencent NaviX SDK component type (the SDK can't be had here): marks an SDK component.
package com.tencent.navix.core.enlarged;

public interface ComponentContract {
}

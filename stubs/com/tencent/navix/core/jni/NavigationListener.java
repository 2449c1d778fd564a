// Stand-in for the Tencent NaviX engine's navigation callbacks (the native engine can't be had here).
package com.tencent.navix.core.jni;

import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
import com.tencent.navix.core.common.jce.navcore.JCStartNavigationFailError;

public interface NavigationListener extends JniCallback {
    void onStartNavigationFailed(String hint, JCStartNavigationFailError error);

    void onDidStopNavigation();

    void onWillArriveDestination();

    void onDidStartNavigation();

    void onShowEnlargedMap(JCNavEnlargedMapInfo info);

    void onHideEnlargedMap(JCNavEnlargedMapInfo info);
}

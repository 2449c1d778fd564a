// Stand-in for the Tencent NaviX SDK's junction-view observer (the SDK can't be had here): shown and hidden events.
package com.tencent.navix.core.enlarged;

import com.tencent.navix.core.enlarged.model.PatternMapModel;
import com.tencent.navix.core.enlarged.model.SceneMapModel;

public interface FragmentDialogs {
    void onShowEnlargedMap(PatternMapModel model);

    void onShowEnlargedMap(SceneMapModel model);

    void onHideEnlargedMap();
}

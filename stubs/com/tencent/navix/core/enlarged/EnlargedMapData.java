// Stand-in for the Tencent NaviX SDK's junction-view data (the SDK can't be had here): the cached image named by the
// record, in the cache directory; valid when that file exists and is not empty.
package com.tencent.navix.core.enlarged;

import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
import com.tencent.navix.core.enlarged.model.PatternMapModel;
import com.tencent.navix.core.enlarged.model.SceneMapModel;
import com.tencent.navix.core.jni.FileFinderProviderJNI;

import java.io.File;

public class EnlargedMapData {
    private final File file;
    private final int dataType;

    public EnlargedMapData(JCNavEnlargedMapInfo info) {
        file = new File(FileFinderProviderJNI.InvokeGetDirectory(0), new File(info.pattern_url_).getName());
        dataType = info.data_type_;
    }

    public boolean isValid() {
        return file.isFile() && file.length() > 0;
    }

    public File getFile() {
        return file;
    }

    public int getDataType() {
        return dataType;
    }

    public PatternMapModel toPatternModel() {
        return new PatternMapModel(file);
    }

    public SceneMapModel toSceneModel() {
        return new SceneMapModel(file);
    }
}

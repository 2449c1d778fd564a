// Stand-in for the Tencent NaviX SDK's real-scene junction view (the SDK can't be had here): the cached image file.
package com.tencent.navix.core.enlarged.model;

import java.io.File;

public class SceneMapModel {
    private final File file;

    public SceneMapModel(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}

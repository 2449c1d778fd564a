// Stand-in for the Tencent Gaya framework's file finder (the SDK framework can't be had here).
package com.tencent.gaya.foundation.api.comps.tools;

import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;

public interface SDKFileFinder {
    FileFinder asDirectoryDesc(String path);
}

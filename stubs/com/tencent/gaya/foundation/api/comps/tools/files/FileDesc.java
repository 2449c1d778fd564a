// Stand-in for the Tencent Gaya framework's file description (the SDK framework can't be had here).
package com.tencent.gaya.foundation.api.comps.tools.files;

public interface FileDesc {
    interface FileData {
        String id();

        long length();

        long lastModifyTime();
    }
}

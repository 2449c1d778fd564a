// Stand-in for the Tencent Gaya framework's cache directory (the SDK framework can't be had here): a directory with a
// policy for when it grows too large.
package com.tencent.gaya.foundation.api.comps.tools.files;

import java.util.List;

public interface FileFinder {
    interface FileDescOverflowPolicy {
        void overflow(FileDesc.FileData data);

        boolean hasOverflow(FileDesc.FileData data, long nextLength);

        long maxCapacity();

        void onOverFlow(List<FileDesc.FileData> allSnapshot);
    }

    FileFinder setOverflow(FileDescOverflowPolicy policy);
}

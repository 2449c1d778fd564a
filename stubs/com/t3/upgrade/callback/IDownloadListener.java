// Stand-in for the upgrade SDK's APK download callback (see T3UpgradeManager).
package com.t3.upgrade.callback;

import java.io.File;

public interface IDownloadListener {
    void onDownloadStart();

    void updateDownloadProgress(int percent);

    void onDownloadFailure();

    void onDownloadSuccess(File file);
}

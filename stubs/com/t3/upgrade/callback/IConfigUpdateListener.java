// Stand-in for the upgrade SDK's remote-config callback (see T3UpgradeManager).
package com.t3.upgrade.callback;

public interface IConfigUpdateListener {
    void onConfigUpdate();
}

// Stand-in for the upgrade SDK's answer (see T3UpgradeManager): whether to upgrade, to which
// version, how, and from where.
package com.t3.upgrade.entity;

import java.io.Serializable;

public class UpgradeEntity implements Serializable {
    public boolean upgrade;
    public String version;
    public String dec;
    public int upgradeType;
    public String downloadUrl;

    /** Upgrade type 1 is forced: the app can't be used before the upgrade. */
    public boolean isForceUpgrade() {
        return upgradeType == 1;
    }

    @Override
    public String toString() {
        return "UpgradeEntity{upgrade=" + upgrade + ", version=" + version + ", upgradeType=" + upgradeType + "}";
    }
}

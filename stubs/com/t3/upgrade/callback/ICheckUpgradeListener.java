// Stand-in for the upgrade SDK's check callback (see T3UpgradeManager).
package com.t3.upgrade.callback;

import com.t3.upgrade.entity.UpgradeEntity;

public interface ICheckUpgradeListener {
    void startCheckUpgrade();

    /** The check answered: isUpgrade tells whether a newer version is offered. */
    void checkUpgradeSuccess(UpgradeEntity upgradeEntity, boolean isUpgrade, String message);

    /** The same answer in the SDK's older argument order; it hands on to the one above. */
    default void checkUpgradeSuccess(boolean isUpgrade, UpgradeEntity upgradeEntity) {
        checkUpgradeSuccess(upgradeEntity, isUpgrade, "");
    }

    void checkUpgradeFailure(int code, String message);
}

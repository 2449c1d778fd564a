/*
 * Event that describes an app upgrade step. The action code says which step applies: force update,
 * normal update, already up to date, cancelled, or install pending. Upgrade details and the
 * downloaded APK are held in public fields of this class and are not passed to BaseEvent.
 */
package com.briletia.lib.data.event;

import com.t3.upgrade.entity.UpgradeEntity;
import com.briletia.lib.event.BaseEvent;

import java.io.File;

public class UpdateEvent extends BaseEvent {

    /**
     * 强制更新
     */
    public static final int NEED_FORCE_UPDATE = 0;

    /**
     * 普通更新
     */
    public static final int NEED_UPDATE = 1;

    /**
     * 最新版本
     */
    public static final int NO_DEED_UPDATE = 3;

    /**
     * 取消更新
     */
    public static final int CANCEL_UPDATE = 4;

    /**
     * 需要安装
     */
    public static final int NEED_INSTALL_APK = 5;

    /**
     * 更新信息
     */
    public UpgradeEntity upgradeEntity;

    /**
     * apk Path
     */
    public File apkFile;

    public UpdateEvent(int action){
        super(action);
    }

    public UpdateEvent(int action,UpgradeEntity entity){
        super(action);
        this.upgradeEntity = entity;
    }

    /**
     * Only the action goes to BaseEvent. Listeners read upgradeEntity and apkFile directly, and
     * either is null if the event was built with a shorter constructor.
     */
    public UpdateEvent(int action,UpgradeEntity entity, File apkFile){
        super(action);
        this.upgradeEntity = entity;
        this.apkFile = apkFile;
    }
}

/*
 * Contract for a component that supplies the current fence list, can be refreshed and dismissed,
 * and is told when a FenceEntity is entered or exited.
 */
package com.briletia.car.driver.home.old;

import com.briletia.lib.data.entity.FenceEntity;

import java.util.List;

public interface FenceListCallback {

    List<FenceEntity> getFences();

    void refresh();

    void dismiss();

    void onFenceEntered(FenceEntity fenceEntity);

    void onFenceExited(FenceEntity fenceEntity);
}

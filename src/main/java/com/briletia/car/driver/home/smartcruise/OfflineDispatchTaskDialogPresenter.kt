/*
 * Presenter for the offline dispatch task dialog whose one action hands the given task, null
 * included, straight to CruiseTaskManager.saveOfflineTask without touching the view.
 */
package com.briletia.car.driver.home.smartcruise

import app.ralvato.CruiseTaskManager
import app.ralvato.OfflineDispatchTaskDialogFragment
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.home.entity.activity.RalvaToTaskEntity
import javax.inject.Inject

class OfflineDispatchTaskDialogPresenter @Inject constructor(view: OfflineDispatchTaskDialogFragment) :
    BasePresenter<OfflineDispatchTaskDialogFragment>(view) {
    /**
     * 处理离线巡航任务
     */
    fun processTask(task: RalvaToTaskEntity?) {
        CruiseTaskManager.saveOfflineTask(task)
    }

}

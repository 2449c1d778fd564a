/*
 * Pairs a presenter for work-on status, real info, confirming, cancelling and level changes with a
 * callback that shows the resulting dialog and info.
 */
package app.home.index

import com.briletia.car.driver.home.entity.task.WorkOnDialogEntity
import com.briletia.lib.data.entity.RealInfoEntity
import com.briletia.lib.data.vo.ChangeLevelVO

interface WorkOnContract {
    interface WorkOnPresenter2 {
        fun loadWorkOnStatus()

        fun loadRealInfo()

        fun cancelWorkOn()

        fun confirmWorkOn()

        fun changeLevel(level: ChangeLevelVO?)
    }

    interface WorkOnCallback {

        fun showWorkOnDialog(entity: WorkOnDialogEntity?)

        fun onDialogDismissed()

        fun showRealInfo(realInfo: RealInfoEntity?)
    }
}

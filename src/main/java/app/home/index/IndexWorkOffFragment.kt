/*
 * Drives the index screen's off-work state. When the view is created, it asks its presenter to
 * load work state, driver status, order info and pending orders, then clears drawn fences on the
 * host's map scene. As a DialogCallback, it passes non-null reward and notice data to their dialog
 * helpers and passes any expiry data to DialogRouter. A refresh reloads only work state and driver
 * status.
 */
package app.home.index

import android.os.Bundle
import android.view.View
import app.dialog.IndexDialogHelper
import app.storage.Logger
import app.task.DriverTaskManager
import base.BaseMvpFragment
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.index.assist.IndexDialogType
import com.briletia.car.driver.home.index.fragments.IndexWorkOffPresenter
import com.briletia.lib.data.entity.ExpiredTimeEntity
import com.briletia.lib.data.entity.NotifyEntity
import com.briletia.lib.data.entity.UnclaimedEnrollPopEntity
import cruise.CruiseMapScene
import dialog.DialogRouter

class IndexWorkOffFragment :BaseMvpFragment<IndexWorkOffPresenter>(),IndexWorkContract.DialogCallback , Refreshable{
    /**
     * Resolved lazily. The first read that finds the parent fragment implementing IndexViewControl
     * caches it; until then reads return null, for example before attaching to such a parent.
     */
    var viewControl: IndexViewControl? = null
        get() {
            if (field != null) {
                return field
            } else if (parentFragment != null && parentFragment is IndexViewControl) {
                field = parentFragment as IndexViewControl?
            }
            return field
        }

    override fun showUnclaimedEnrollPop(unclaimedEnrollPopEntity: UnclaimedEnrollPopEntity?) {
        if (unclaimedEnrollPopEntity != null) {
            DriverTaskManager.showRewardPopup(unclaimedEnrollPopEntity)
        }
    }

    override fun showSystemNotice(data: NotifyEntity?) {
        if (data != null) {
            IndexDialogHelper.showDialog(IndexDialogType.SYSTEM_NOTICE.type, data)
        }
    }

    override fun afterViewCreate(view: View, savedInstanceState: Bundle?) {
        presenter.loadWorkState()
        presenter.loadDriverStatus()
        presenter.loadOrderInfo()
        presenter.loadPendingOrders()
        if (viewControl != null) {
            val cruiseMapScene: CruiseMapScene? = viewControl?.getWorkPanel()
            if (cruiseMapScene != null) {
                cruiseMapScene.clearDrawnFences()
            }
        }
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.index_work_place_holder
    }

    /**
     * Logs an exception instead of rethrowing it, so a failed reload does not crash whoever
     * triggered the refresh.
     */
    override fun refresh() {
        try {
            presenter.loadWorkState()
            presenter.loadDriverStatus()
        }catch (ex:Exception){
            Logger.log("IndexWorkOffFragment", ex.message)
        }

    }

    /**
     * Unlike the other two callbacks, this passes the entity on even when it is null.
     */
    override fun showExpiredTime(entity: ExpiredTimeEntity?) {
        DialogRouter.handleExpiredTime(entity)
    }
}

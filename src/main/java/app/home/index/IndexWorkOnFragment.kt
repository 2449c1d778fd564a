/*
 * The presenter does all the fetching, and its results come back through the WorkOnCallback
 * methods. showRealInfo routes an order to the order route service, and showWorkOnDialog shows or
 * hides one dialog view that is created lazily. The first view setup makes two presenter calls,
 * while refresh repeats only the first of them. Task details are fetched through the presenter and
 * opened as a web page through ARouter.
 */
package app.home.index

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import app.permission.PermissionHelper
import app.permission.PermissionResultListener
import app.url.UrlConfig
import base.BaseMvpFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.entity.task.WorkOnDialogEntity
import com.briletia.car.driver.home.index.fragments.IndexContract
import com.briletia.car.driver.home.index.fragments.IndexWorkOnPresenter
import com.briletia.car.driver.home.widget.task.TaskWorkOnDialogView
import com.briletia.lib.data.entity.RealInfoEntity
import com.briletia.lib.data.entity.TaskInstanceEntity
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.utils.permission.PermissionType

/**
 * The new home's online card: it checks for an unfinished order when shown and on refresh, shows
 * the task progress dialog, opens task details and hands going off work back to IndexFragment.
 */
class IndexWorkOnFragment : BaseMvpFragment<IndexWorkOnPresenter>(), WorkOnContract.WorkOnCallback,
    Refreshable {

    /**
     * The view is created once and added to the root, and after that it is only toggled between
     * VISIBLE and GONE, never removed.
     */
    private var taskDialogView: TaskWorkOnDialogView? = null

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_index_work_on
    }

    override fun afterViewCreate(view: View, savedInstanceState: Bundle?) {
        presenter.cancelWorkOn()
        presenter.confirmWorkOn()
    }

    override fun refresh() {
        presenter.cancelWorkOn()
    }

    /**
     * While audio is playing, listening for orders by voice needs the microphone.
     */
    fun checkAudioPermission() {
        // Does nothing while the fragment is detached, or when the permission is already granted.
        val host = activity ?: return
        if (PermissionHelper.isTypeGranted(PermissionType.AUDIO)) {
            return
        }
        PermissionHelper.createRequester(host).requestPermission(PermissionType.AUDIO,
            object : PermissionResultListener {
                override fun onSuccess() {
                }
            })
    }

    override fun showRealInfo(realInfo: RealInfoEntity?) {
        // When the route service is not available, the whole result is dropped.
        val service = ARouter.getInstance().navigation(IOrderRouteService::class.java) ?: return
        // A missing entity and an empty orderUuid both count as having no order; a car-pool order
        // is opened by driverServiceId, and any other order by orderUuid.
        if (realInfo == null || TextUtils.isEmpty(realInfo.orderUuid)) {
            service.clearOrderState()
        } else if (realInfo.isCarPoolOrder) {
            service.showSharingOrder(realInfo.driverServiceId)
        } else {
            service.openNormalOrder(realInfo.orderUuid)
        }
    }

    override fun showWorkOnDialog(entity: WorkOnDialogEntity?) {
        // When the fragment's root is not a FrameLayout, nothing happens, and a null entity does
        // not hide the dialog either.
        val root = view as? FrameLayout ?: return
        if (entity == null) {
            onDialogDismissed()
            return
        }
        // On the first call the dialog view is built and appended to the root; later calls reuse
        // the same view with new data.
        val dialogView = taskDialogView ?: TaskWorkOnDialogView(root.context).also {
            taskDialogView = it
            root.addView(it)
        }
        dialogView.setData(entity)
        dialogView.visibility = View.VISIBLE
    }

    override fun onDialogDismissed() {
        taskDialogView?.visibility = View.GONE
    }

    /**
     * Has no effect unless the parent fragment implements IndexContract.ViewContract.
     */
    fun onWorkOff() {
        (parentFragment as? IndexContract.ViewContract)?.onOfflineSuccess()
    }

    fun requestTaskDetail(taskId: String) {
        presenter.queryTaskDetail(taskId)
    }

    fun openTaskDetail(entity: TaskInstanceEntity?) {
        if (entity == null) {
            return
        }
        // Query pairs are appended as they are, so the base URL must already end where a parameter
        // can start; for example, a base ending in "?" with values A, 1 and 2 gives
        // "?instanceUuid=A&taskType=1&indexType=2".
        val url = UrlConfig.getTaskDetailUrl() + "instanceUuid=" + entity.instanceUuid +
                "&taskType=" + entity.taskType + "&indexType=" + entity.indexType
        ARouter.getInstance().build("/web/common").withString("common_key_url", url)
            .withString("common_key_title", "任务详情").navigation()
    }
}

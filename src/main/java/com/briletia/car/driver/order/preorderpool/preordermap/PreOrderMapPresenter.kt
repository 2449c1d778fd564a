/*
 * Drives the pre-order map fragment by calling the order and user repositories and reporting
 * results back to the view. onPreOrderReceived stores the order and either starts a grab through
 * the order route service or shows the punishment time. A grab reply may carry a new countdown,
 * which runs one timer that pushes each tick to the view. Grab failures branch by code into an
 * illegal-driver message, a dialog that links to a detail page, or the general error handler. The
 * reassignment calls send null or non-200 replies into their own onError.
 */
package com.briletia.car.driver.order.preorderpool.preordermap

import androidx.fragment.app.FragmentActivity
import app.storage.AppManager
import app.storage.CountdownTimer
import app.storage.ErrorHandler
import app.storage.Logger
import app.storage.RxSchedulers
import app.url.UrlConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.ttslib.T3TTSManager
import com.briletia.lib.data.entity.PreOrderEntity
import com.briletia.lib.data.entity.ReAssignCheckEntity
import com.briletia.lib.data.entity.ReAssignConfigEntity
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.network.NetCallback
import com.briletia.lib.order.IOrderRouteService
import dialog.ConfirmDialogBuilder
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * 预约池Presenter
 *
 */
class PreOrderMapPresenter @Inject constructor(
        preorderPoolFragment: PreOrderMapFragment,
        mOrderRepository: OrderRepository,
        mUserRepository: UserRepository
) : BasePresenter<PreOrderMapFragment>(preorderPoolFragment) {
    private val orderRepository: OrderRepository = mOrderRepository

    private val userRepository: UserRepository = mUserRepository

    /** 预约单倒计时Disposable */
    private var countDownDisposable: Disposable? = null

    /**
     * Holds the last order given to onPreOrderReceived and stays null until then.
     */
    var preOrderEntity: PreOrderEntity? = null

    /**
     * The result reaches the view through ReassignCheckCallback, which also rejects a null
     * orderUuid.
     */
    fun checkReassignment(orderUuid: String?) {
        orderRepository.checkOrderRessignment(orderUuid, logTag, ReassignCheckCallback(orderUuid, this))
    }

    /**
     * 语音播报推送的用户剩余服务次数信息
     */
    fun checkServiceTime(time: Long) {
        userRepository.checkServiceTime(time, logTag, ServiceTimeCallback())
    }

    /**
     * 确认抢预约单
     */
    fun confirmGrabOrder(preOrderEntity: PreOrderEntity) {
        val orderRouteService = ARouter.getInstance()
                .build("/order/service").navigation() as IOrderRouteService
        // The first lambda reports success to the view, the second restarts the countdown from the
        // reply, and the third handles failure codes.
        orderRouteService.grabOrderWithPolling(
                preOrderEntity.uuid,
                {
                    // 抢单成功
                    view?.onGrabOrderSuccess()
                },
                { newGrabOrderEntity ->
                    val p = newGrabOrderEntity?.cuntDownTime ?: 10
                    startCountDown(p)
                },
                { code, msg ->
                    if (code == 1004) {
                        view?.onIllegalDriver(msg)
                    } else {
                        // This is called for every failure code except 1004, before the error is
                        // shown.
                        preOrderEntity.remakeGrabOrderCountdownTime()
                        // Codes 1014 through 1050 inclusive, such as 1020, get a dialog whose
                        // confirm button opens a page for that code. Every other code goes to
                        // ErrorHandler.
                        if (code in 1014..1050) {
                            // The dialog is built on whichever activity AppManager reports as
                            // current, not on the fragment passed to this presenter.
                            val activity = AppManager.getInstance().currentActivity()
                            ConfirmDialogBuilder.Builder(activity)
                                    .setTitle("抢单失败")
                                    .setMessage(msg)
                                    .setCancelable(true)
                                    .setConfirmText("去查看")
                                    .setOnConfirmListener(GrabFailedDetailCallback(code, activity))
                                    .show()
                        } else {
                            ErrorHandler.handle(code, msg)
                        }
                    }
                }
        )
    }

    fun onPreOrderReceived(preOrderEntity: PreOrderEntity) {
        this.preOrderEntity = preOrderEntity
        val reassign = preOrderEntity.punishReassignTime
        // Zero means the order can be grabbed, so grabbing starts at once. Any other value, such
        // as 30, is shown to the view instead.
        if (reassign == 0) {
            // 可抢预约单
            confirmGrabOrder(preOrderEntity)
        } else {
            // 不可抢预约单
            view?.showPunishReassignTime(reassign)
        }
    }

    fun queryReassignmentShow(orderUuid: String?) {
        orderRepository.isReassignmentShow(orderUuid, logTag, object : NetCallback<ReAssignConfigEntity>() {
            override fun onSuccess(requestId: String, code: Int, data: ReAssignConfigEntity?, message: String) {
                // A null body or a non-200 code is sent to onError. That onError only logs, so the
                // view gets nothing.
                if (data == null || code != 200) {
                    onError(requestId, code, message)
                    return
                }
                view?.showReassignConfig(data)
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                Logger.log("isReassignmentShow onError:$message")
            }
        })
    }

    fun queryOrderReassignment(orderUuid: String?) {
        orderRepository.getOrderRessignment(orderUuid, logTag, object : NetCallback<String>() {
            override fun onError(requestId: String, code: Int, message: String?) {
                ErrorHandler.handle(code, message)
            }

            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                // Here onError passes the failure to ErrorHandler, unlike the config query above,
                // which only logs.
                if (data == null || code != 200) {
                    onError(requestId, code, message)
                    return
                }
                view?.onReassignmentSuccess()
            }
        })
    }

    private fun startCountDown(count: Int) {
        // Cancelling first keeps a single timer running, so a second countdown reply replaces the
        // first instead of overlapping it.
        cancelCountDown()
        countDownDisposable = CountdownTimer.countdown(count)
                .doOnNext { p ->
                    view?.updateCountDown(p)
                }
                .doOnComplete {
                }
                .subscribe()
    }

    /**
     * startCountDown also calls this before each new timer. The field is reset to null afterward.
     */
    fun cancelCountDown() {
        RxSchedulers.dispose(countDownDisposable)
        countDownDisposable = null
    }

    /**
     * 改派校验回调
     */
    class ReassignCheckCallback(private val orderUuid: String?, private val presenter: PreOrderMapPresenter)
        : NetCallback<ReAssignCheckEntity>() {
        override fun onSuccess(requestId: String, code: Int, data: ReAssignCheckEntity?, message: String) {
            // A null orderUuid also counts as a failure, because showReassignCheck is given the
            // non-null id.
            if (data == null || code != 200 || orderUuid == null) {
                onError(requestId, code, message)
                return
            }
            presenter.view?.showReassignCheck(orderUuid, data)
        }

        override fun onError(requestId: String, code: Int, message: String?) {
            ErrorHandler.handle(code, message)
        }

    }

    /**
     * 校验用户剩余服务次数回调
     */
    class ServiceTimeCallback : NetCallback<String>() {
        override fun onError(requestId: String, code: Int, message: String?) {
            Logger.log("checkServiceTime onError:$message")
        }

        override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
            // Speech happens only for a 200 reply with data, and the spoken text is the reply's
            // message rather than its data.
            if (code == 200 && data != null) { // 成功
                T3TTSManager.speakCommonVoice(message)
            }
        }
    }

    /**
     * 抢单失败，去查看
     */
    class GrabFailedDetailCallback(private val code: Int, private val activity: FragmentActivity) : ConfirmDialogBuilder.OnConfirmListener {
        override fun onConfirm() {
            Logger.logWithTag(TAG, " -> 抢单失败, 去查看")
            // The failure code is appended to the qualification card URL, and 280 is passed as the
            // request code for the navigation.
            ARouter.getInstance().build("/web/common")
                    .withString("common_key_url", UrlConfig.getQualificationCardUrl() + code)
                    .navigation(activity, 280)
        }

    }

    companion object {
        const val TAG = "PreOrderMapPresenter"
    }
}

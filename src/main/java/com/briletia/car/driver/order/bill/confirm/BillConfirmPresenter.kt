/*
 * Drives the driver's bill confirmation screen. It fetches an order's fare, lays out the fare
 * rows, surcharge items, tips and payment buttons on the fragment's binding, and sends the
 * driver's amounts to the server for fare confirmation, cash payment or an advance duty check. The
 * fare, cash and duty requests take a NetCallback whose onStart and onComplete show and hide
 * loading, and whose onSuccess sends non-200 responses into its own onError. The only shared state
 * is the fragment reached through view, which may be null, so most UI access uses safe calls. A
 * fare query must finish before a layout method runs, because the layout reads the fetched
 * OrderFareEntity, and trackFareDisplay reads button visibility that updateOrderFare has just set.
 */
package com.briletia.car.driver.order.bill.confirm

import analytics.SensorsTracker
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.logE
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.mapbiz.DriverSyncManager
import com.briletia.car.driver.order.entity.NewAdvanceDutyEntity
import com.briletia.car.driver.order.route.OrderApi
import com.briletia.car.driver.gallenex.R
import com.briletia.lib.data.entity.ConfirmOrderFareEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.OrderFareEntity
import com.briletia.lib.data.entity.QueryCashFareEntity
import com.briletia.lib.data.entity.RealInfoEntity
import com.briletia.lib.data.entity.ReportOrderEntity
import com.briletia.lib.data.entity.SurChargeItem
import com.briletia.lib.data.entity.TradeCashEntity
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.network.NetCallback
import com.briletia.lib.order.IOrderRouteService
import com.briletia.t3_tracking_report.TrackingReporter
import app.storage.ErrorHandler
import app.storage.Logger
import app.storage.ResourceUtils
import app.storage.TextStyler
import format.MoneyFormatter
import javax.inject.Inject

/**
 * Presenter for BillConfirmFragment, built by injection. mOrderRepository serves order status,
 * fare lookups and event reports, while the static OrderApi handles confirmation, cash, duty and
 * route requests.
 */
class BillConfirmPresenter @Inject constructor(
    fragment: BillConfirmFragment,
    private val mOrderRepository: OrderRepository
):BasePresenter<BillConfirmFragment>(fragment), BillConfirmListeners.FareUpdateListener {
    /**
     * Sends the entered amounts for confirmation. pickUpFare is not part of the request and is
     * only handed back to the view with the result.
     */
    override fun showFareDetail(
        orderUuid: String?,
        acceptAdvanceDuty: Boolean,
        pickUpFare: Boolean,
        orderFare: Double,
        highwayBridgeFare: Double,
        parkingFare: Double,
        otherFare: Double,
        driverReliefFare: Double
    ) {
        OrderApi
            .confirmExpressFare(
                orderUuid,
                acceptAdvanceDuty,
                orderFare,
                highwayBridgeFare,
                parkingFare,
                otherFare,
                driverReliefFare,
                logTag,
                object : NetCallback<ConfirmOrderFareEntity>() {
                    override fun onSuccess(
                        requestId: String,
                        code: Int,
                        data: ConfirmOrderFareEntity?,
                        message: String
                    ) {
                        // Success needs an attached view, code 200 and a payload. Anything else,
                        // including a detached view, is handled as an error with the server's code
                        // and message.
                        if (view != null && code == 200 && data != null) {
                            // extraFee is rebuilt locally from the three entered surcharges and
                            // leaves out driverReliefFare, so highway 10, parking 5, other 2 and
                            // relief 3 give 17.
                            data.extraFee = highwayBridgeFare + parkingFare + otherFare
                            view!!.showConfirmFare(data, pickUpFare)
                            TrackingReporter.logEvent(
                                "TRIP_CONFIRM_FARE",
                                "确认费用成功",
                                orderUuid,
                                "ConfirmFareSuccess"
                            )
                        } else {
                            onError(requestId, code, message)
                        }
                    }

                    override fun onComplete(requestId: String) {
                        super.onComplete(requestId)
                        view?.hideLoading()
                    }

                    override fun onError(requestId: String, code: Int, message: String?) {
                        // This path passes 1 as the second argument to onPeriodChanged, while the
                        // cash submit path passes 0.
                        view?.onPeriodChanged(code, 1)
                        ErrorHandler.handle(code, message)
                        // Codes 20009 and 20003 still go through ErrorHandler but are not reported
                        // as failures.
                        if (code != 20009 && code != 20003) {
                            TrackingReporter.logError(
                                "TRIP_CONFIRM_FARE",
                                "确认费用失败：${code}，${message}",
                                orderUuid,
                                "ConfirmFareFail"
                            )
                        }
                    }

                    override fun onStart(requestId: String) {
                        super.onStart(requestId)
                        view?.showLoading()
                    }
                })
    }

    /**
     * Builds one newline-separated tracking text listing each fare item the screen shows, then
     * reports a cash-button exposure only if one of the two cash buttons is visible.
     */
    fun trackFareDisplay(bean: OrderFareEntity) {
        var br: String = ""
        // The trip fare, highway, parking, other-fee and discount lines use the same tests that
        // updateOrderFare uses to show those rows. For expandBizLine 21 the amount logged is
        // orderFare.
        br += if (bean.fareMethod != 2)  "展示行程费，金额${bean.orderFare}，\n" else ""
        br += if (bean.expandBizLine == 21) "展示物品遗失送回费，金额${bean.orderFare},\n" else ""
        br += if (bean.remoteDispatchFee > 0) "展示远程服务费，金额${bean.remoteDispatchFee},\n" else ""
        br += if (bean.festivalFare > 0) "展示节日服务费，金额${bean.festivalFare},\n" else ""
        br += if (hasPassedTollRoad(bean)) "展示高速路桥费，金额${bean.highwayFare},\n" else ""
        br += if (bean.crossCityFare > 0) "展示跨城费，金额${bean.crossCityFare},\n" else ""
        br += if (bean.parkingFareFlag != 2) "展示停车费,\n" else ""
        br += if (bean.showOtherFare) "展示其他费用，\n" else ""
        br += if (bean.additionalFare > 0) "展示附加费，金额${bean.additionalFare},\n" else ""
        br += if (bean.discountFlag) "展示优惠减免，\n" else ""
        // Take fareMethod 2, highWayFlag 2, parkingFareFlag 2, expandBizLine not 21, every amount
        // 0 and both flags false. Then br stays empty, and an empty description is still logged.
        TrackingReporter.logEvent("TRIP_CONFIRM_FARE", br, view?.orderUuid)
        // Reads the visibility updateOrderFare set from payType, so this must run after the
        // buttons are laid out. A payType of 0 or 2 makes one button visible and leads to the
        // exposure event.
        val showCash =
            (view?.binding?.btnCollectCash?.visibility == View.VISIBLE
                    || view?.binding?.btnCashOrder?.visibility == View.VISIBLE)
        if (!showCash) {
            return
        }
        SensorsTracker.instance
            .putEventParam("B_CashButtonExpose", "ext0", view?.orderUuid)
            .flushCurrentEvent()
    }

    /**
     * Carpool counterpart of updateOrderFare. It has no meter input, payment buttons or tips,
     * shows the total fare, and binds every item with carpoolOrder set and the third argument
     * false.
     */
    fun showOrderFareDetails(orderFare: OrderFareEntity) {
        view?.binding?.fareListLayout?.visibility = View.VISIBLE
        view?.binding?.fareContentLayout?.visibility = View.VISIBLE
        view?.binding?.confirmButtonLayout?.visibility = View.VISIBLE
        view?.binding?.emptyView?.visibility = View.GONE
        view?.binding?.tvOrderPrice?.text = String.format(ResourceUtils.getString(R.string.format_number), orderFare.orderFare)
        showRiskLongOrderTip(orderFare)
        // The additional fee row is always hidden here. Every other row shows only when its amount
        // is above zero, so a highway fare of 0.0 hides the highway row.
        view?.binding?.includeAdditionalFee?.visibility = View.GONE
        val highwayFare = orderFare.highwayFare
        view?.binding?.includeHighwayFee?.let { it.bindItem(SurChargeItem.HighwayBridgeFee, highwayFare > 0, false, highwayFare, carpoolOrder = true) }
        val parkingFare = orderFare.parkingFare
        view?.binding?.includeParkingFee?.let { it.bindItem(SurChargeItem.ParkingFee, parkingFare > 0, false, parkingFare, carpoolOrder = true) }
        val otherFare = orderFare.otherFare
        view?.binding?.includeOtherFee?.let { it.bindItem(SurChargeItem.OtherFee, otherFare > 0, false, otherFare, carpoolOrder = true) }
        val driverReliefFare = orderFare.driverReliefFare
        view?.binding?.includeReliefFee?.let { it.bindItem(SurChargeItem.ReliefFee, driverReliefFare > 0, false, driverReliefFare, carpoolOrder = true) }
        val festivalFare = orderFare.festivalFare
        view?.binding?.festivalFeeItem?.let { it.bindItem(SurChargeItem.FestivalFee, festivalFare > 0, false, festivalFare, carpoolOrder = true) }
        val waitFare = orderFare.waitFare
        // The wait row's label is the duration in minutes, so waitDuration 12 gives "12分钟". The
        // label is null when the duration is zero or less.
        view?.binding?.waitTimeoutFeeItem?.let { it.bindItem(SurChargeItem.WaitTimeoutFee, waitFare > 0, false, waitFare, if (orderFare.waitDuration > 0) orderFare.waitDuration.toString() + "分钟" else null, carpoolOrder = true) }
        val remoteDispatchFee = orderFare.remoteDispatchFee
        // The remote dispatch label is the distance passed through MoneyFormatter, followed by the
        // kilometre unit.
        view?.binding?.remoteDispatchFeeItem?.let { it.bindItem(SurChargeItem.RemoteDispatchFee, remoteDispatchFee > 0, false, remoteDispatchFee, MoneyFormatter.format(orderFare.remoteDispatchDistance.toString()) + "公里", carpoolOrder = true) }
        val crossCityFare = orderFare.crossCityFare
        view?.binding?.crossCityFeeItem?.let { it.bindItem(SurChargeItem.CrossCityFee, crossCityFare > 0, false, crossCityFare, carpoolOrder = true) }
        val replenishFare = orderFare.replenishFare
        view?.binding?.replenishFeeItem?.let { it.bindItem(SurChargeItem.ReplenishFee, replenishFare > 0, false, replenishFare, carpoolOrder = true) }
        view?.binding?.tvTotalFare?.text = String.format(ResourceUtils.getString(R.string.format_number), orderFare.totalFare)
    }

    /**
     * Lays out a normal order from the fetched entity. It picks meter input or the platform price,
     * sets the title for special order kinds, shows payment buttons and tips by payType, and binds
     * the surcharge rows. It then shows the fare notice and logs what was displayed.
     */
    fun updateOrderFare(orderFare: OrderFareEntity) {
        view?.binding?.fareListLayout?.visibility = View.VISIBLE
        view?.binding?.fareContentLayout?.visibility = View.VISIBLE
        view?.binding?.confirmButtonLayout?.visibility = View.VISIBLE
        view?.binding?.emptyView?.visibility = View.GONE
        // With meter pricing the driver types the fare into etInputFare, which takes focus, and
        // the platform price block is hidden.
        if (orderFare.fareMethod == 2) {
            // 表计价
            Logger.log(TAG, "updateOrderFare： meter pricing")
            view?.binding?.llInputExpensesLayout?.visibility = View.VISIBLE
            view?.binding?.platformFareLayout?.visibility = View.GONE
            view?.binding?.etInputFare?.requestFocus()
        } else {
            Logger.log(TAG, "updateOrderFare：platform pricing")
            // 平台计价
            view?.binding?.llInputExpensesLayout?.visibility = View.GONE
            view?.binding?.platformFareLayout?.visibility = View.VISIBLE
            view?.binding?.tvOrderPrice?.text = String.format(ResourceUtils.getString(R.string.format_number), orderFare.orderFare)
        }
        // 还单订单使用定制标题
        if (orderFare.expandBizLine == 21) {
            Logger.log(TAG, "updateOrderFare： repay order")
            SensorsTracker.instance.trackEvent("B_109901600000801")
            view?.binding?.tvBillTitle?.text = ResourceUtils.getString(R.string.repay_order_bill_title)
        } else if (orderFare.isAnXinOrder) {
            Logger.log(TAG, "updateOrderFare： anXin order")
            // 安心代驾标题
            view?.binding?.tvBillTitle?.text = ResourceUtils.getString(
                R.string.order_anxin_bill_title
            )
            // 时间
            view?.binding?.tvOrderPrice?.text = orderFare.effectiveDuration ?: "--"

            view?.binding?.tvOrderFareUnit?.visibility = View.GONE
            view?.binding?.fareDescLayout?.visibility = View.GONE
        }
        val compensateState = orderFare.compensateFareState == 1
        view?.binding?.compensatingView?.visibility = if (compensateState) View.VISIBLE else View.GONE
        // 按支付方式展示按钮
        view?.binding?.confirmButtonLayout?.visibility =
            if (orderFare.payType == 0) View.GONE else View.VISIBLE
        view?.binding?.btnCashOrder?.visibility =
            if (orderFare.payType == 0) View.VISIBLE else View.GONE
        view?.binding?.btnCollectCash?.visibility =
            if (orderFare.payType == 2) View.VISIBLE else View.GONE

        // The tip shows for payType 0 or for meter pricing. When both hold, the cash tip text wins
        // because it is checked first.
        view?.binding?.tvOrderTip?.visibility =
            if (orderFare.payType == 0 || orderFare.fareMethod == 2) View.VISIBLE else View.GONE
        if (orderFare.payType == 0) {
            view?.binding?.tvOrderTip?.text = ResourceUtils.getString(R.string.cash_order_tip)
        } else if (orderFare.fareMethod == 2) {
            view?.binding?.tvOrderTip?.text = ResourceUtils.getString(R.string.meter_order_tip)
        }
        if (orderFare.payType == 2) {
            TrackingReporter.logEvent("TRIP_CONFIRM_FARE", "展示收现按钮", view?.orderUuid)
        }
        // Runs after the payType tips, so an anXin order always shows its own tip, replacing the
        // cash or meter tip.
        if (orderFare.isAnXinOrder) {
            view?.binding?.tvOrderTip?.visibility = View.VISIBLE
            view?.binding?.tvOrderTip?.text = ResourceUtils.getString(
                R.string.order_anxin_bill_tip
            )
        }

        // 预设附加费订单
        if (orderFare.presetAdditionalFare) {
            // With a preset additional fare, the four adjustable rows are hidden and only the
            // additional fee row is bound, shown when its amount is above zero.
            Logger.log(TAG, "updateOrderFare： presetAdditionalFare order")
            view?.binding?.includeHighwayFee?.visibility = View.GONE
            view?.binding?.includeParkingFee?.visibility = View.GONE
            view?.binding?.includeOtherFee?.visibility = View.GONE
            view?.binding?.includeReliefFee?.visibility = View.GONE
            val additionalFare = orderFare.additionalFare
            view?.binding?.includeAdditionalFee?.let { it.bindItem(SurChargeItem.AdditionalFee, additionalFare > 0, false, additionalFare) }
        } else {
            Logger.log(TAG, "updateOrderFare：not presetAdditionalFare order")
            Logger.log(TAG, "updateOrderFare bgContentView height:  ${view?.binding?.bgContentView?.height}, fare list height: ${view?.binding?.fareListLayout?.height}")
            view?.binding?.includeAdditionalFee?.visibility = View.GONE
            // In this branch the rows get true as the third argument. Highway follows
            // hasPassedTollRoad, parking shows unless parkingFareFlag is 2, other fee follows
            // showOtherFare, and relief follows discountFlag.
            view?.binding?.includeHighwayFee?.let {
                it.bindItem(SurChargeItem.HighwayBridgeFee, hasPassedTollRoad(orderFare), true, orderFare.highwayFare)
            }
            view?.binding?.includeParkingFee?.let {
                it.bindItem(SurChargeItem.ParkingFee, orderFare.parkingFareFlag != 2, true)
            }
            view?.binding?.includeOtherFee?.let {
                it.bindItem(SurChargeItem.OtherFee, orderFare.showOtherFare, true)
            }
            val discountEnabled = orderFare.discountFlag
            view?.binding?.includeReliefFee?.let {
                // The relief row gets a callback instead of a fixed amount. It reads the view's
                // current orderFare when called, and falls back to the fetched orderFare if the
                // view is gone or the value is null.
                it.bindItem(SurChargeItem.ReliefFee, discountEnabled, true, onGetOrderFareListener = {
                    view?.orderFare ?: orderFare.orderFare
                })
            }
        }
        // These five rows are bound the same way in both branches, each shown only for a positive
        // amount.
        val festivalFare = orderFare.festivalFare
        view?.binding?.festivalFeeItem?.let { it.bindItem(SurChargeItem.FestivalFee, festivalFare > 0, false, festivalFare) }
        val waitFare = orderFare.waitFare
        view?.binding?.waitTimeoutFeeItem?.let { it.bindItem(SurChargeItem.WaitTimeoutFee, waitFare > 0, false, waitFare, if (orderFare.waitDuration > 0) orderFare.waitDuration.toString() + "分钟" else null) }
        val remoteDispatchFee = orderFare.remoteDispatchFee
        view?.binding?.remoteDispatchFeeItem?.let { it.bindItem(SurChargeItem.RemoteDispatchFee, remoteDispatchFee > 0, false, remoteDispatchFee, MoneyFormatter.format(orderFare.remoteDispatchDistance.toString()) + "公里") }
        val crossCityFare = orderFare.crossCityFare
        view?.binding?.crossCityFeeItem?.let { it.bindItem(SurChargeItem.CrossCityFee, crossCityFare > 0, false, crossCityFare) }
        val replenishFare = orderFare.replenishFare
        view?.binding?.replenishFeeItem?.let { it.bindItem(SurChargeItem.ReplenishFee, replenishFare > 0, false, replenishFare) }
        showRiskLongOrderTip(orderFare)

        // fareNoticeView receives the same toll-road decision that the highway row uses.
        view?.binding?.fareNoticeView?.showFareNotice(
            orderFare,
            hasPassedTollRoad(orderFare)
        )

        // Called last so the button visibility it reads is final.
        trackFareDisplay(orderFare)
    }

    /**
     * The tip is shown only when riskLongOrder is set and the text is non-empty. Otherwise
     * tvRiskTip keeps whatever state it had.
     */
    private fun showRiskLongOrderTip(orderFare: OrderFareEntity) {
        if (orderFare.riskLongOrder && !TextUtils.isEmpty(orderFare.riskLongOrderTip)) {
            view?.binding?.tvRiskTip?.visibility = View.VISIBLE
            SensorsTracker.instance.trackEvent("B_ConfirmFareAbnormalOrderRouteExposure")

            // The highlight target is the format string filled with planRouteFlow. Only its first
            // occurrence in the tip is styled.
            val highLightText = String.format(
                ResourceUtils.getString(R.string.format_bill_extra_pay_total),
                orderFare.planRouteFlow
            )
            view?.binding?.tvRiskTip?.text = orderFare.riskLongOrderTip
            val tip = orderFare.riskLongOrderTip
            if (tip.contains(highLightText)) {
                val start = tip.indexOf(highLightText)
                // For example, a target of length 6 found at index 10 styles characters 10 up to
                // 16, at size 16 in the fixed colour.
                val end = start + highLightText.length
                TextStyler.highlight(view?.binding?.tvRiskTip, start, end, 16, Color.parseColor("#FF8533"))
            }
            val tipx = "展示风控文案:${orderFare.riskLongOrderTip}"
            TrackingReporter.logEvent("TRIP_CONFIRM_FARE", tipx, view?.orderUuid)
        }
    }

    companion object {
        private const val TAG = "<ORDER>BillConfirmFragment"

        const val ADVANCE_DUTY_MODE = 2

        /**
         * Returns false only for a non-null entity whose highWayFlag is 2. A null entity or any
         * other flag counts as having passed a toll road, so the highway row and notice default to
         * shown.
         */
        fun hasPassedTollRoad(mOrderFareEntity: OrderFareEntity?): Boolean {
            Logger.log(TAG, "hasPassTollRoad  highWayFlag: " + mOrderFareEntity?.highWayFlag)
            // 高速标示为2时隐藏高速路桥费
            return if (mOrderFareEntity != null && mOrderFareEntity.highWayFlag == 2) {
                Logger.log(TAG, "hasPassTollRoad  highWayFlag: 2, hide highway")
                false
            } else true
        }
    }

    /**
     * Asks the server what the passenger owes in cash for the entered amounts, and shows the
     * answer in the cash payment dialog.
     */
    fun queryCashFare(
        orderUuid: String?,
        meteredFare: Double,
        highwayBridgeFare: Double,
        parkingFare: Double,
        otherFare: Double,
        driverReliefFare: Double
    ) {
        OrderApi.queryCashFare(
            orderUuid,
            meteredFare,
            highwayBridgeFare,
            parkingFare,
            otherFare,
            driverReliefFare,
            logTag,
            object : NetCallback<QueryCashFareEntity>() {
                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                    view?.showLoading()
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                    view?.hideLoading()
                }

                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: QueryCashFareEntity?,
                    message: String
                ) {
                    // Only the code is checked, so a 200 with a null payload opens the dialog with
                    // null, just as the failure path does.
                    if (code == 200) {
                        view?.showCashPaymentDialog(data)
                        TrackingReporter.logEvent(
                            "TRIP_CONFIRM_FARE",
                            "乘客应付收现费用查询成功",
                            view?.orderUuid,
                            "QueryCashFareSuccess"
                        )
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    // On failure the dialog still opens, with null. Loading is hidden here as well
                    // as in onComplete.
                    view?.showCashPaymentDialog(null)
                    view?.hideLoading()
                    TrackingReporter.logError(
                        "TRIP_CONFIRM_FARE",
                        "乘客应付收现费用查询失败:$code, $message",
                        view?.orderUuid,
                        "QueryCashFareNetFail"
                    )
                }
            }
        )
    }

    /**
     * If the server reports an ongoing order, the router opens that order. Otherwise the fragment
     * goes to the home page.
     */
    fun checkOrderStatus() {
        mOrderRepository.reqOrderStatus(logTag, object : NetCallback<RealInfoEntity?>() {
            override fun onSuccess(
                requestId: String,
                code: Int,
                infoEntity: RealInfoEntity?,
                message: String
            ) {
                if (code == 200) {
                    if (infoEntity != null
                        && infoEntity.isOngoingOrder
                    ) {
                        // Carpool orders are opened by driverServiceId rather than orderUuid.
                        val orderUuid: String =
                            if (infoEntity.isCarPoolOrder) infoEntity.driverServiceId else infoEntity.orderUuid

                        // The route service is looked up through ARouter at "/order/service" and
                        // cast directly. It is fetched only when there is an order to open.
                        val iOrderRouteService = ARouter.getInstance().build("/order/service").navigation() as IOrderRouteService
                        if (infoEntity.isCarPoolOrder) {
                            iOrderRouteService.showSharingOrder(orderUuid)
                        } else {
                            iOrderRouteService.openNormalOrder(orderUuid)
                        }
                    } else {
                        // No ongoing order, a non-200 code and a network error all end on the home
                        // page.
                        view?.goHomePage()
                    }
                } else {
                    view?.goHomePage()
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                view?.goHomePage()
            }
        })
    }

    /**
     * Loads the order's route detail and hands it to DriverSyncManager. The normal sync is first
     * set up with the fragment's context, and the pickup status is then set from the same data.
     */
    fun initSctxByOrder(orderUuid: String?) {
        OrderApi.queryRouteDetail(orderUuid, logTag, object : NetCallback<OrderDetailEntity>() {
                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: OrderDetailEntity?,
                    message: String
                ) {
                    if (view != null && code == 200 && data != null) {
                        DriverSyncManager.initNormalSync(view!!.requireContext(), data, null)
                        DriverSyncManager.setPickUpStatus(data)
                    } else {
                        onError(requestId, code, message)
                    }
                }
                // Failures, including a detached view, are only logged under TAG, and nothing is
                // shown to the driver.
                override fun onError(requestId: String, code: Int, message: String?) {
                    logE(TAG, "initSCTXByOrderInfo failed:$message")
                }
            })
    }

    /**
     * Sends the surcharges for an advance duty check. orderFare and pickUpFare are not part of the
     * request and are only copied onto the result for the view.
     */
    fun queryAdvanceDuty(orderUuid: String?, orderFare: Double, highwayBridgeFare: Double, parkingFare: Double, otherFare: Double, driverReliefFare: Double, pickUpFare: Boolean) {
        OrderApi.submitAdvanceDuty(
            orderUuid,
            highwayBridgeFare,
            parkingFare,
            otherFare,
            driverReliefFare,
            logTag,
            object : NetCallback<NewAdvanceDutyEntity>() {
                override fun onSuccess(requestId: String, code: Int, data: NewAdvanceDutyEntity?, message: String) {
                    // A usable result needs an attached view, code 200, and non-empty
                    // dissentFareItems and buttons. Anything else goes to onError with the same
                    // code, so a 200 with empty lists reaches the non-30022 branch there as code
                    // 200.
                    if (view != null && code == 200 && data != null && data.dissentFareItems != null && !data.dissentFareItems!!.isEmpty() && data.buttons != null && !data.buttons!!.isEmpty()) {
                        data.orderUuid = orderUuid
                        data.orderFare = orderFare
                        data.highwayBridgeFare = highwayBridgeFare
                        data.parkingFare = parkingFare
                        data.otherFare = otherFare
                        data.driverReliefFare = driverReliefFare
                        // The meter fare is read from the input field when the response arrives.
                        // "12.5" gives 12.5, while empty or unparsable text such as "abc" gives
                        // 0.0.
                        val inputMeterFare: Editable? = view?.binding?.etInputFare?.text
                        var formatInputMeterFare = 0.0
                        if (!TextUtils.isEmpty(inputMeterFare)) {
                            formatInputMeterFare = inputMeterFare.toString().toDoubleOrNull() ?: 0.0
                        }
                        data.inputMeterFare = formatInputMeterFare
                        view?.onAdvanceDutyResult(data, pickUpFare)
                    } else {
                        onError(requestId, code, message)
                    }
                    // Runs in addition to the branch above. A 200 response with an empty buttons
                    // list has already passed through onError, and is also reported here as a data
                    // error.
                    if(code == 200 && data != null && data.buttons != null && data.buttons!!.isEmpty()){
                        TrackingReporter.logError("TRIP_CONFIRM_FARE", "事前判责数据错误，降级，调用确认费用", view?.orderUuid,
                            "AdvanceDutyDataError", mapOf("hitDuty" to false, "event" to "AdvanceDutyDataError"))
                        SensorsTracker.instance
                            .putEventParam("B_AdvanceDutyDataError", "ext0", orderUuid)
                            .flushCurrentEvent(true)
                    }
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                    view?.hideLoading()
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    Logger.log(TAG, "getAdvanceDuty error: $code, $message")
                    // Code 30022 shows the server message and refreshes the fare view. No result
                    // is passed to onAdvanceDutyResult in this case.
                    if(code == 30022){
                        ErrorHandler.handle(code, message)
                        view?.refreshOrderFareView()
                        TrackingReporter.logEvent(
                            "TRIP_CONFIRM_FARE",
                            "事前判责，附加费超出限制",
                            view?.orderUuid,
                            "ConfirmFareOutAdditionFare",
                            mapOf("hitDuty" to false, "event" to "ConfirmFareOutAdditionFare")
                        )
                    }else{
                        // Every other code passes null to the view. A code of 200 here means the
                        // response arrived without usable duty data, and it is logged as a check
                        // that did not hit.
                        view?.onAdvanceDutyResult(null, pickUpFare)
                        if (code != 200) {
                            TrackingReporter.logError("TRIP_CONFIRM_FARE", "事前判责接口查询失败，降级，调用确认费用", view?.orderUuid, "AdvanceDutyNetFail", mapOf("hitDuty" to false, "event" to "AdvanceDutyNetFail"))
                            SensorsTracker.instance.putEventParam(
                                "B_AdvanceDutyNetError",
                                "ext0",
                                orderUuid
                            )
                                .putParam("ext1", 0)
                                .flushCurrentEvent(true)
                        } else {
                            TrackingReporter.logEvent("TRIP_CONFIRM_FARE", "事前判责查询成功，未命中判责", view?.orderUuid, "AdvanceDutySuccess", mapOf("hitDuty" to false, "event" to "AdvanceDutySuccess"))
                        }
                    }
                }

                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                    view?.showLoading()
                }
            })
    }

    /**
     * Loads a carpool main order's fare. The view stores it through applyOrderFare before
     * showOrderFareDetails lays it out.
     */
    fun queryCarpoolOrderFare(orderUuid: String?) {
        mOrderRepository.getCarpoolMainOrderFare(
            orderUuid,
            logTag,
            object : NetCallback<OrderFareEntity?>() {
                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                    view?.showLoading()
                }
                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                    view?.hideLoading()
                }
                override fun onSuccess(requestId: String, code: Int, data: OrderFareEntity?, message: String) {
                    if (code == 200 && data != null) {
                        view?.applyOrderFare(data)
                        showOrderFareDetails(data)
                    } else {
                        onError(requestId, code, message)
                    }
                }
                // Any failure, including a 200 with no payload, hides the fare layout and shows
                // the empty view.
                override fun onError(requestId: String, code: Int, message: String?) {
                    resetToEmptyState()
                    ErrorHandler.handle(code, message)
                }
            })
    }

    /**
     * Reverses the four visibility settings at the top of both layout methods, leaving only
     * emptyView shown.
     */
    private fun resetToEmptyState() {
        view?.binding?.fareListLayout?.visibility = View.GONE
        view?.binding?.fareContentLayout?.visibility = View.GONE
        view?.binding?.confirmButtonLayout?.visibility = View.GONE
        view?.binding?.emptyView?.visibility = View.VISIBLE
    }

    /**
     * Normal-order counterpart of queryCarpoolOrderFare. applyFareEntity stores the entity, then
     * updateOrderFare lays it out.
     */
    fun queryOrderFare(orderUuid: String?) {
        mOrderRepository.getOrderFare(
            orderUuid,
            logTag,
            object : NetCallback<OrderFareEntity?>() {
                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                    view?.showLoading()
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                    view?.hideLoading()
                }

                override fun onSuccess(requestId: String, code: Int, data: OrderFareEntity?, message: String) {
                    if (code == 200 && data != null) {
                        view?.applyFareEntity(data)
                        updateOrderFare(data)
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    resetToEmptyState()
                    ErrorHandler.handle(code, message)
                    TrackingReporter.logError("TRIP_CONFIRM_FARE", "获取确认费用接口失败", view?.orderUuid, "QueryConfirmFareNetFail")
                }
            }
        )
    }

    /**
     * Only typeTime and orderStatus from the entity are sent.
     */
    fun reportOrderEvent(entity: ReportOrderEntity) {
        mOrderRepository.reportOrderEvent(
            entity.typeTime, entity.orderStatus, logTag,
            ReportOrderCallback()
        )
    }

    /**
     * Submits the fare as a cash payment. The argument list matches confirmExpressFare, with
     * false as the acceptance flag.
     */
    fun submitCashFare(
        orderUuid: String?,
        orderFare: Double,
        highwayBridgeFare: Double,
        parkingFare: Double,
        otherFare: Double,
        driverReliefFare: Double
    ) {
        OrderApi.submitCashPayment(
            orderUuid,
            false,
            orderFare,
            highwayBridgeFare,
            parkingFare,
            otherFare,
            driverReliefFare,
            logTag,
            object : NetCallback<TradeCashEntity>() {
                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                    view?.showLoading()
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                    view?.hideLoading()
                }

                override fun onSuccess(requestId: String, code: Int, data: TradeCashEntity?, message: String) {
                    // Success builds the same extraFee sum as showFareDetail, without
                    // driverReliefFare, before handing the trade to the view.
                    if (view != null && code == 200 && data != null) {
                        data.extraFee = highwayBridgeFare + parkingFare + otherFare
                        view?.onTradeByCashSuccess(data)
                        TrackingReporter.logEvent("TRIP_CONFIRM_FARE", "收现成功", orderUuid)
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    // Unlike showFareDetail, no error code is exempt from the failure report here.
                    view?.onPeriodChanged(code, 0)
                    ErrorHandler.handle(code, message)
                    TrackingReporter.logError(
                        "TRIP_CONFIRM_FARE", "收现失败："+code+", "+message,
                        orderUuid, "CashFareFail")
                }
            }
        )
    }
}

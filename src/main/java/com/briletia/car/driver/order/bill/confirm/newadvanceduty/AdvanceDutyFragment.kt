/*
 * Lays out the page from the NewAdvanceDutyEntity given to newInstance. It starts the track and
 * valuation-segment loads and turns the driver's button press into a presenter request. The
 * presenter calls the show and on methods back with its results. On the cash path two round trips
 * are needed: the cash-fare query first, then from showCashFare the cash request, which uses the
 * answer stored in acceptDuty.
 */
package com.briletia.car.driver.order.bill.confirm.newadvanceduty

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.storage.AppManager
import app.storage.NavigationHelper
import base.BaseMvpFragment
import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.car.driver.gallenex.R
import com.briletia.car.driver.order.entity.NewAdvanceDutyEntity
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.entity.ConfirmOrderFareEntity
import com.briletia.lib.data.entity.QueryCashFareEntity
import com.briletia.lib.data.entity.TradeCashEntity
import com.briletia.lib.event.WorkEvent
import com.briletia.lib.order.IOrderRouteService
import toast.ToastUtils

/**
 * 事前判责: the passenger disputes part of the fare. The driver sees the disputed items and answers
 * with one of the offered buttons (the dark one, 10011, keeps his fare; the others accept the
 * duty); the fare is then confirmed online or, for a cash trade, collected in cash.
 */
class AdvanceDutyFragment : BaseMvpFragment<NewAdvanceDutyPresenter>() {

    private var orderUuid: String? = null
    private var entity: NewAdvanceDutyEntity? = null
    /**
     * Set once in newInstance; when true, answers go through the cash query and collection instead
     * of the online confirmation.
     */
    private var tradeByCash = false
    /**
     * Written by answer before any request and read later by showCashFare, once the cash query has
     * returned.
     */
    private var acceptDuty = false
    private lateinit var segmentsText: TextView
    // The track and the segments answer in either order: the line shows both.
    private var locusLine = ""
    private var valuationLine = ""

    companion object {
        const val ACTION_KEEP_FARE = 10011

        @JvmStatic
        fun newInstance(orderUuid: String?, entity: NewAdvanceDutyEntity?, tradeByCash: Boolean): AdvanceDutyFragment {
            return AdvanceDutyFragment().apply {
                // An explicit order id wins over the entity's own. If both are null, every load
                // and request here runs with null.
                this.orderUuid = orderUuid ?: entity?.orderUuid
                this.entity = entity
                this.tradeByCash = tradeByCash
            }
        }
    }

    override fun getFragmentLayoutId(): Int = R.layout.fragment_advance_duty

    override fun afterViewCreate(rootView: View, savedInstanceState: Bundle?) {
        segmentsText = rootView.requireViewById(R.id.tv_duty_segments)
        val items = rootView.requireViewById<LinearLayout>(R.id.ll_dissent_items)
        // With no entity nothing more happens: no item rows, no buttons, no click handlers and
        // none of the loads, since the return comes before them.
        val duty = entity ?: return
        duty.dissentFareItems?.forEach {
            val row = TextView(requireContext())
            // One row per disputed item, with the fare rounded to two places, so 12.5 shows as
            // 12.50元. A null name or description shows as empty.
            row.text = "${it.name ?: ""}  ${String.format("%.2f", it.fare)}元  ${it.desc ?: ""}"
            items.addView(row)
        }
        duty.buttons?.let { rootView.requireViewById<NewAdvanceDutyTipView>(R.id.tip_view).setButtons(it) }
        val buttonView = rootView.requireViewById<AdvanceDutyButtonView>(R.id.button_view)
        // Every action code except 10011 counts as accepting the duty; 10011 passes false.
        buttonView.clickBtnCallBack = { actionCode -> answer(actionCode != ACTION_KEEP_FARE) }
        buttonView.bindAdvanceDuty(duty)
        rootView.requireViewById<View>(R.id.tv_duty_report).setOnClickListener { presenter.loadOrderReport(orderUuid) }
        // These two loads answer in any order; each answer fills its own half of the segments
        // line.
        presenter.loadLocusPoints(orderUuid)
        presenter.loadValuationSegment(orderUuid)
    }

    private fun answer(accept: Boolean) {
        acceptDuty = accept
        val duty = entity ?: return
        // For a cash trade the accept flag is not sent with the query; it is used later through
        // acceptDuty. The online path sends the flag with orderFare, while the cash query sends
        // inputMeterFare.
        if (tradeByCash) {
            presenter.queryCashFare(orderUuid, duty.inputMeterFare, duty.highwayBridgeFare, duty.parkingFare,
                duty.otherFare, duty.driverReliefFare)
        } else {
            presenter.confirmFare(orderUuid, accept, duty.orderFare, duty.highwayBridgeFare, duty.parkingFare,
                duty.otherFare, duty.driverReliefFare)
        }
    }

    fun currentOrderUuid(): String? = orderUuid

    fun showConfirmedFare(result: ConfirmOrderFareEntity, byCash: Boolean) {
        ToastUtils.show("费用已确认")
        // A delayed order (flag 1 with a non-empty uuid) is opened next; otherwise WorkEvent 1001
        // is posted. The activity is closed in both cases.
        if (result.delayOrderFlag == 1 && !result.delayOrderUuid.isNullOrEmpty()) {
            ARouter.getInstance().navigation(IOrderRouteService::class.java).openNormalOrder(result.delayOrderUuid)
        } else {
            EventBus.getDefault().post(WorkEvent(1001))
        }
        activity?.let { AppManager.getInstance().finish2(it) }
    }

    fun showCashFare(cashFare: QueryCashFareEntity?) {
        if (cashFare == null) {
            // A null query result ends the cash path here, and no cash request is made.
            return
        }
        // The query result itself is not passed on; the request is built from the entity and the
        // driver's stored answer.
        presenter.requestCashFare(entity, acceptDuty)
    }

    fun onCashFareSubmitted(trade: TradeCashEntity) {
        ToastUtils.show("收现成功")
        EventBus.getDefault().post(WorkEvent(1001))
        activity?.let { AppManager.getInstance().finish2(it) }
    }

    fun onFareRequestError(code: Int, request: Int) {
        // After a failed request only the button view's adapter is refreshed, and only if the
        // fragment still has its view.
        view?.findViewById<AdvanceDutyButtonView>(R.id.button_view)?.refreshAdapter()
    }

    fun openOrderReport(url: String?) {
        // A null or empty report link opens nothing.
        if (!url.isNullOrEmpty()) {
            ARouter.getInstance().build("/web/common").withString("common_key_url", url).navigation()
        }
    }

    fun onOrderReportError() {
        // When the report fails to load, the driver is sent to customer service instead.
        NavigationHelper.openCustomerService()
    }

    fun showLocusPoints(points: List<T3LatLng>) {
        // Whichever answer comes second completes the line. With the track first the text reads
        // "行驶轨迹 120 个点", and once 3 segments arrive it reads "行驶轨迹 120 个点，计价分段 3 段".
        locusLine = "行驶轨迹 ${points.size} 个点"
        segmentsText.text = locusLine + valuationLine
    }

    fun showValuationSegments(segments: List<List<T3LatLng>>) {
        // The leading comma lets this part follow the track part directly; if it arrives first it
        // shows alone until the track answers.
        valuationLine = "，计价分段 ${segments.size} 段"
        segmentsText.text = locusLine + valuationLine
    }
}

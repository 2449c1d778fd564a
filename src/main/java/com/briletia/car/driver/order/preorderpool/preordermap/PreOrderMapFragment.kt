/*
 * The fragment reads its pre-order from the arguments and wires the grab and reassign buttons; the
 * reassign button stays hidden until showReassignConfig runs. A grab hands the order to the
 * presenter, whose results arrive through onGrabOrderSuccess, updateCountDown, onIllegalDriver or
 * showPunishReassignTime. Reassignment goes from checkReassignment to showReassignCheck, then
 * queryOrderReassignment, and finally onReassignmentSuccess. The countdown is cancelled when the
 * views are destroyed.
 */
package com.briletia.car.driver.order.preorderpool.preordermap

import android.os.Bundle
import android.view.View
import android.widget.TextView
import base.BaseMvpFragment
import com.briletia.car.driver.gallenex.R
import com.briletia.lib.data.entity.PreOrderEntity
import com.briletia.lib.data.entity.ReAssignCheckEntity
import com.briletia.lib.data.entity.ReAssignConfigEntity
import toast.ToastUtils

/**
 * 预约单详情: one pre-order of the pool, to grab (with the countdown the server asks for while it
 * matches), or, for the driver's own pre-order, to hand back for reassignment.
 */
class PreOrderMapFragment : BaseMvpFragment<PreOrderMapPresenter>() {

    private var preOrder: PreOrderEntity? = null
    private lateinit var infoText: TextView
    private lateinit var countdownText: TextView
    private lateinit var grabButton: TextView
    private lateinit var reassignButton: TextView

    companion object {
        private const val KEY_PRE_ORDER = "pre_order_data"

        @JvmStatic
        fun newInstance(preOrderEntity: PreOrderEntity?): PreOrderMapFragment {
            return PreOrderMapFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_PRE_ORDER, preOrderEntity) }
            }
        }
    }

    override fun getFragmentLayoutId(): Int = R.layout.fragment_preorder_map

    override fun afterViewCreate(rootView: View, savedInstanceState: Bundle?) {
        // If the argument is missing, the method returns early: no listeners are set and the
        // reassign button keeps the visibility the layout gives it.
        preOrder = arguments?.getParcelable(KEY_PRE_ORDER)
        infoText = rootView.requireViewById(R.id.tv_pre_order_info)
        countdownText = rootView.requireViewById(R.id.tv_pre_order_countdown)
        grabButton = rootView.requireViewById(R.id.tv_pre_order_grab)
        reassignButton = rootView.requireViewById(R.id.tv_pre_order_reassign)
        val order = preOrder ?: return
        infoText.text = "预约单 ${order.passengerShowName ?: ""}"
        grabButton.setOnClickListener { presenter.onPreOrderReceived(order) }
        reassignButton.visibility = View.GONE
        reassignButton.setOnClickListener { presenter.checkReassignment(order.routePlanUuid) }
        // routePlanUuid serves as the order id for every reassignment call here.
        presenter.queryReassignmentShow(order.routePlanUuid)
    }

    fun onGrabOrderSuccess() {
        ToastUtils.show("抢单成功")
        activity?.finish()
    }

    fun onIllegalDriver(message: String?) {
        ToastUtils.show(message)
    }

    fun updateCountDown(count: Int) {
        // A count of zero or less clears the text.
        countdownText.text = if (count > 0) "正在确认接单结果（${count}s）" else ""
    }

    fun showPunishReassignTime(punishReassignTime: Int) {
        ToastUtils.show("您有改派记录，${punishReassignTime}分钟内不可抢预约单")
    }

    fun showReassignConfig(config: ReAssignConfigEntity) {
        reassignButton.visibility = View.VISIBLE
    }

    fun showReassignCheck(orderUuid: String, entity: ReAssignCheckEntity) {
        // The check result goes straight on to queryOrderReassignment with the same id; this
        // fragment shows no prompt in between.
        presenter.queryOrderReassignment(orderUuid)
    }

    fun onReassignmentSuccess() {
        ToastUtils.show("已申请改派")
        activity?.finish()
    }

    override fun onDestroyView() {
        // Cancelled before super, so the countdown stops writing to countdownText before the views
        // are torn down.
        presenter.cancelCountDown()
        super.onDestroyView()
    }
}

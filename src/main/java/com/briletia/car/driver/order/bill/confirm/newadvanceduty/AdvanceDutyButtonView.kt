/*
 * Shows an advance-duty entity's buttons in one non-scrolling grid row, in reverse order. Clicks
 * either go straight to clickBtnCallBack with the button's action code or open a confirm dialog
 * first. The nested adapter styles each button by action code and runs a countdown on the
 * default-option button. The view and adapter share the adapter's remainingCountdown and
 * disposables: bindAdvanceDuty seeds the countdown, and opening the dialog or detaching stops the
 * timers. Reattaching or the dialog's first callback rebinds the rows, which restarts the
 * countdown from the seconds left.
 */
package com.briletia.car.driver.order.bill.confirm.newadvanceduty

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import cl.ServiceLocator
import app.storage.AppManager
import app.storage.CountdownTimer
import app.storage.RxSchedulers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briletia.car.driver.order.entity.ButtonVO
import com.briletia.car.driver.order.entity.NewAdvanceDutyEntity
import com.briletia.car.driver.gallenex.R
import io.reactivex.disposables.Disposable
import wi.AdvanceDutyButtonViewBinding

class AdvanceDutyButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding =
        AdvanceDutyButtonViewBinding.inflate(LayoutInflater.from(context), this, true)

    var adapter: AdvanceDutyButtonAdapter? = null

    var advanceDutyEntity: NewAdvanceDutyEntity? = null
    var clickBtnCallBack: ((actioncode: Int) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun bindAdvanceDuty(entity: NewAdvanceDutyEntity) {
        // A null or empty list returns early, so the previous entity, adapter and timers stay as
        // they were.
        if (entity.buttons.isNullOrEmpty()) {
            return
        }

        advanceDutyEntity = entity
        // The span count equals the button count, so with 3 buttons the grid has 3 columns and
        // every item fits in the single row.
        val buttonCount = entity.buttons!!.size
        // Stops the old adapter's timers before it is replaced; otherwise a stale countdown could
        // still finish and fire a click.
        adapter?.disposeAll()
        adapter = AdvanceDutyButtonAdapter()
        // All buttons share a single row
        val layoutManager = object : GridLayoutManager(context, buttonCount) {
            override fun canScrollVertically(): Boolean = false
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // If several buttons are marked default, the last one's time is the one kept.
        entity.buttons!!.forEach {
            if (it.defaultOption) {
                adapter?.remainingCountdown = it.confirmCountdownTime
            }
        }

        // 按钮倒序排列
        adapter?.setNewData(entity.buttons!!.asReversed())

        // The countdown finishing and a tap both lead into handleButtonClick, so an expired
        // countdown acts exactly like a tap.
        adapter?.itemClickCallback = fun(item: ButtonVO) {
            handleButtonClick(item)
        }
        adapter?.setOnItemClickListener { baseAdapter, _, position ->
            handleButtonClick(baseAdapter.data[position] as ButtonVO)
        }
    }

    private fun handleButtonClick(buttonItem: ButtonVO) {
        if (buttonItem.showSecondConfirmDialog) {
            showConfirmDialog(buttonItem)
        } else {
            clickBtnCallBack?.invoke(buttonItem.actionCode)
        }
    }

    private fun showConfirmDialog(buttonItem: ButtonVO) {
        // Pauses the countdown while the dialog is open; remainingCountdown keeps the last tick,
        // so a later refresh resumes from there.
        adapter?.disposeAll()
        NewAdvanceDutyConfirmDialog.show(
            AppManager.getInstance().currentActivity(),
            buttonItem,
            advanceDutyEntity,
            {
                refreshAdapter()
            },
            {
                clickBtnCallBack?.invoke(buttonItem.actionCode)
            }
        )
    }

    fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebinding the rows restarts the countdown that onDetachedFromWindow disposed.
        refreshAdapter()
    }

    override fun onDetachedFromWindow() {
        adapter?.disposeAll()
        super.onDetachedFromWindow()
    }

    class AdvanceDutyButtonAdapter :
        BaseQuickAdapter<ButtonVO, BaseViewHolder>(R.layout.item_advance_duty_btn) {
        var itemClickCallback: ((ButtonVO) -> Unit)? = null
        /**
         * Each bind overwrites this with the bound item's confirmCountdownTime.
         */
        var countdownTotal = 120
        var remainingCountdown = 120
        /**
         * Holds every countdown subscription started in convert, so disposeAll can stop them all.
         */
        private val disposables = ArrayList<Disposable>()

        fun disposeAll() {
            disposables.forEach { RxSchedulers.dispose(it) }
        }

        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder?, item: ButtonVO) {
            val btnView = helper?.getView<TextView>(R.id.btn_report)
            btnView?.text = item.name

            // The keep-fare action gets one background and text colour, and every other code gets
            // the other pair; setting both each time resets a recycled view.
            if (item.actionCode == AdvanceDutyFragment.ACTION_KEEP_FARE) {
                helper?.getView<TextView>(R.id.btn_report)
                    ?.background = ServiceLocator.getContext().getDrawable(R.drawable.shape_313854_radius_12dp)
                helper?.getView<TextView>(R.id.btn_report)
                    ?.setTextColor(ServiceLocator.getContext().resources.getColor(R.color.white))
            } else {
                helper?.getView<TextView>(R.id.btn_report)
                    ?.background = ServiceLocator.getContext().getDrawable(R.drawable.bg_r12_white_stroke_1)
                helper?.getView<TextView>(R.id.btn_report)
                    ?.setTextColor(ServiceLocator.getContext().resources.getColor(R.color.color_4a4e5b))
            }

            // 仅在第一次创建该item时，使用总时长；滚动时都应该使用截止的remainingCountdown
            countdownTotal = item.confirmCountdownTime
            // Zero means no time is left, so the next bind starts again from the item's full
            // confirmCountdownTime.
            if (remainingCountdown == 0) {
                remainingCountdown = countdownTotal
            }

            (btnView?.getTag(R.id.btn_report) as? Disposable)?.let { RxSchedulers.dispose(it) }
            // Only the default-option button counts down. Its subscription is also stored as the
            // view's tag, so the next bind of that recycled view disposes it first.
            if (item.defaultOption) {
                disposables.add(
                    CountdownTimer.countdown(remainingCountdown)
                        .doOnNext { count ->
                            remainingCountdown = count
                            // Each tick rewrites the label, for example "Confirm (45s)" with 45
                            // left.
                            helper?.getView<TextView>(R.id.btn_report)
                                ?.text = "${item.name} ($remainingCountdown" + "s)"
                        }
                        .doOnComplete {
                            // Finishing the countdown goes through handleButtonClick, so it may
                            // open the confirm dialog rather than call back directly.
                            itemClickCallback?.invoke(item)
                        }
                        .subscribe().also { btnView?.setTag(R.id.btn_report, it) }
                )
            }
        }
    }
}

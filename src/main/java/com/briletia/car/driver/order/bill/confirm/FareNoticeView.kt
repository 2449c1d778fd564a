/*
 * Builds a one-line notice for the fare screen from an order's fare flags. At most one of three
 * "no fee" tips is chosen, in priority order. A "don't enter twice" tip is added whenever any
 * preset extra fare is positive, joined with "；" if a tip already exists. For example, no highway
 * fee plus festivalFare 5 gives the highway tip, "；", and then the repeat tip.
 */
package com.briletia.car.driver.order.bill.confirm

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.storage.ResourceUtils
import com.briletia.car.driver.gallenex.R
import com.briletia.lib.data.entity.OrderFareEntity
import databinding.ViewFareNoticeBinding

class FareNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private val binding: ViewFareNoticeBinding = ViewFareNoticeBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun showFareNotice(
        entity: OrderFareEntity,
        showHighwayBridgeFee: Boolean
    ) {
        var noticeText = ""
        // Only the first matching branch adds text: other-fee, then highway, then parking (flag
        // 2).
        if (entity.presetAdditionalFare || !entity.showOtherFare) {
            noticeText += ResourceUtils.getString(R.string.show_no_other_fee_tip)
        } else if (!showHighwayBridgeFee) {
            noticeText += ResourceUtils.getString(R.string.show_no_high_way_fee_tip)
        } else if (entity.parkingFareFlag == 2) {
            noticeText += ResourceUtils.getString(R.string.show_no_parking_fee_tip)
        }
        if (entity.remoteDispatchFee > 0 || entity.festivalFare > 0 ||
            entity.crossCityFare > 0 || entity.additionalFare > 0
        ) {
            noticeText += if (TextUtils.isEmpty(noticeText)) {
                ResourceUtils.getString(R.string.show_no_repeat_input_tip)
            } else {
                "；" + ResourceUtils.getString(R.string.show_no_repeat_input_tip)
            }
        }
        // The view is shown only when there is text; this method never hides it or clears earlier
        // text.
        if (!TextUtils.isEmpty(noticeText)) {
            visibility = VISIBLE
            binding.tvNotice.text = noticeText
        }
    }
}

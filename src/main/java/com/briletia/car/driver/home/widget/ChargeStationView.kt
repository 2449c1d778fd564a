/*
 * Card for one charging station, with a navigate button, a detail button and a tap on the whole
 * card. bindData stores the entity and fills the name, distance, address, fees, slot counts,
 * notice, image, tags, marketing badge, parking fee and the navigate button's visibility. The
 * click handlers read the stored entity at tap time, so they act on whatever was bound last.
 * Navigation first offers the tap to clickNaviListener, and only falls back to routing to the navi
 * screen when that hook is absent or returns false.
 */
package com.briletia.car.driver.home.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.storage.CollectionUtils
import app.storage.DensityUtils
import app.storage.ImageLoader
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.sp2px
import com.briletia.car.driver.home.R
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.entity.charge.ChargeStationEntity
import driver.home.binding.ChargeStationBinding
import geo.CoordinateUtils
import toast.ToastUtils

class ChargeStationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Last value given to bindData, null included; read by the click handlers.
     */
    private var stationData: ChargeStationEntity? = null
    private var binding: ChargeStationBinding
    var clickListener: ChargeStationClickListener? = null
    /**
     * Returning true consumes the navigate tap and skips the built-in routing.
     */
    var clickNaviListener: ((ChargeStationEntity?) -> Boolean)? = null

    interface ChargeStationClickListener {
        fun onNaviAction(stationEntity: ChargeStationEntity?)

        fun onDetailAction()
    }

    init {
        binding = ChargeStationBinding.inflate(
            LayoutInflater.from(context),
            this
        )

        setBackgroundResource(R.drawable.shape_white_radius)
        elevation = resources.getDimension(R.dimen.dp3)
        isClickable = true
        setPadding(0, 0, 0, DensityUtils.dp2px(context, 12f))
        binding.naviButton.setOnClickListener {
            clickNaviListener?.let {
                val res = it.invoke(stationData)
                if (res) return@setOnClickListener
            }
            // Missing coordinates become -1.0, and any negative latitude or longitude counts as
            // invalid, so no end point is built.
            val endPoint = stationData?.let {
                val lat = it.stationLat ?: -1.0
                val lng = it.stationLng ?: -1.0
                if (lat < 0 || lng < 0) return@let null
                else {
                    T3LatLng(lat, lng)
                }
            }
            // With no station bound or with invalid coordinates, the toast is shown instead of
            // navigating.
            if (null != endPoint) {
                ARouter.getInstance().build("/navi/normal")
                    .withParcelable("naviEndPoint", endPoint)
                    .navigation()
            } else {
                ToastUtils.show("网络异常")
            }
        }

        binding.detailButton.setOnClickListener {
            clickListener?.onDetailAction()
        }

        // A tap on the card body, outside the two buttons, reports onNaviAction with the stored
        // station rather than onDetailAction.
        setOnClickListener {
            clickListener?.onNaviAction(stationData)
        }
    }

    fun bindData(data: ChargeStationEntity?) {
        stationData = data
        // With null, the stored data is cleared but the views keep the previous station's content.
        if (data == null) return
        binding.stationName.text = data.stationName
        binding.distance.text = CoordinateUtils.formatDistance(data.distance.toDouble())
        binding.address.text = data.address

        // Both fees are shown with four decimals, e.g. 1.2 becomes "1.2000"; only the market fee
        // gets the unit suffix.
        val t3FeeStr = "%.4f".format(data.t3Fee)
        binding.t3Fee.text = t3FeeStr

        val marketFeeStr = "%.4f".format(data.marketFee)
        binding.marketFee.text = "${marketFeeStr}元"

        val totalFast = data.totalFast ?: 0
        val totalSlow = data.totalSlow ?: 0

        // Null totals count as zero. When neither type exists, the no-slot text shows and the
        // counters go INVISIBLE so they keep their space, while a single missing type below uses
        // GONE.
        if (totalFast + totalSlow <= 0) {
            //未提供充电桩信息
            binding.noSlotText.visibility = VISIBLE
            binding.slowCount.visibility = INVISIBLE
            binding.fastCount.visibility = INVISIBLE
            binding.slowIcon.visibility = INVISIBLE
            binding.fastIcon.visibility = INVISIBLE
        } else {
            binding.noSlotText.visibility = INVISIBLE

            if (totalSlow <= 0) {
                binding.slowCount.visibility = GONE
                binding.slowIcon.visibility = GONE
            } else {
                binding.slowCount.visibility = VISIBLE
                binding.slowIcon.visibility = VISIBLE
                val freeSlow = data.freeSlow ?: 0
                if (freeSlow <= 0) {
                    binding.slowCount.text = "已满"
                } else {
                    // For freeSlow 3 and totalSlow 10 the text is "空3/10" (five chars). The spans
                    // start at "3".length + 1 = 2, so "/10" gets the dark color and 12sp, while
                    // the leading char and the free count keep the view's style.
                    val spanString = "空${data.freeSlow}/${data.totalSlow}"
                    val totalString = SpannableString(spanString)
                    totalString.setSpan(
                        ForegroundColorSpan(
                            resources.getColor(R.color.color_1d2232)
                        ),
                        data.freeSlow.toString().length + 1,
                        totalString.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    totalString.setSpan(
                        AbsoluteSizeSpan(context.sp2px(12f)),
                        data.freeSlow.toString().length + 1,
                        totalString.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.slowCount.text = totalString
                }
            }

            if (totalFast <= 0) {
                binding.fastCount.visibility = GONE
                binding.fastIcon.visibility = GONE
            } else {
                binding.fastCount.visibility = VISIBLE
                binding.fastIcon.visibility = VISIBLE
                // Same layout as the slow counter, with the free fast count before the slash.
                if ((data.freeFast ?: 0) <= 0) {
                    binding.fastCount.text = "已满"
                } else {
                    val spanString = "空${data.freeFast}/${data.totalFast}"
                    val totalString = SpannableString(spanString)
                    totalString.setSpan(
                        ForegroundColorSpan(
                            resources.getColor(R.color.color_1d2232)
                        ),
                        data.freeFast.toString().length + 1,
                        totalString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    totalString.setSpan(
                        AbsoluteSizeSpan(context.sp2px(12f)),
                        data.freeFast.toString().length + 1,
                        totalString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.fastCount.text = totalString
                }
            }
        }

        // The notice row is hidden when CollectionUtils.isEmpty reports the notice empty.
        if (CollectionUtils.isEmpty(data.stationNotice)) {
            binding.noticeIcon.visibility = GONE
            binding.noticeText.visibility = GONE
        } else {
            binding.noticeIcon.visibility = VISIBLE
            binding.noticeText.visibility = VISIBLE
            binding.noticeText.text = data.stationNotice
        }

        // The default station drawable serves both as the loader's placeholder and as the image
        // when no icon is given.
        if (null != data.icon) {
            ImageLoader.load(
                context,
                data.icon,
                resources.getDrawable(R.drawable.ic_def_charge_station, null),
                binding.stationImage
            )
        } else {
            binding.stationImage.setImageResource(R.drawable.ic_def_charge_station)
        }

        // Tags are joined with " | " and the trailing separator is cut off, e.g. [A, B] builds "A
        // | B | " and ends as "A | B".
        var tagStr = ""
        val tagCount = data.tags?.size ?: 0
        if (tagCount > 0) {
            data.tags?.forEach {
                tagStr = "$tagStr$it | "
            }
        }
        if (tagCount > 0) {
            tagStr = tagStr.substring(0, tagStr.length - 3)
            binding.tags.text = tagStr
        } else {
            binding.tags.text = ""
        }

        // Labels 1, 2 and 3 pick different badge drawables; any other value, null included, hides
        // the badge.
        when (data.marketingLabel) {
            1 -> {
                binding.marketingIcon.visibility = VISIBLE
                binding.marketingIcon.setImageResource(R.drawable.ic_charge_station_operation)
            }
            2 -> {
                binding.marketingIcon.visibility = VISIBLE
                binding.marketingIcon.setImageResource(R.drawable.ic_charge_station_new)
            }
            3 -> {
                binding.marketingIcon.visibility = VISIBLE
                binding.marketingIcon.setImageResource(R.drawable.ic_charge_station_low_price)
            }
            else -> {
                binding.marketingIcon.visibility = GONE
            }
        }

        // An empty parking fee string counts as absent and hides its row.
        val park = data.parkFee?.takeIf { it.isNotEmpty() }

        if (null != park) {
            binding.parkFeeIcon.visibility = VISIBLE
            binding.parkFeeText.visibility = VISIBLE
            binding.parkFeeText.text = park
        } else {
            binding.parkFeeIcon.visibility = GONE
            binding.parkFeeText.visibility = GONE
        }

        //控制导航按钮展示
        binding.naviButton.visibility = if (data.needNavi == false) {
            // Reached only for an explicit false, which hides the button but keeps its space; null
            // or true falls to VISIBLE.
            INVISIBLE
        } else {
            VISIBLE
        }
    }


}

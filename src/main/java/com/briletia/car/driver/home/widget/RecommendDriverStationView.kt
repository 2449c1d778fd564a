/*
 * Renders one recommended charging station as a rounded card showing name, distance, address, two
 * fees, slow and fast pile availability, notices, coupon tags, feature tags, parking fee and a
 * navigate button. bindStation stores the entity and fills the views from it; a null entity clears
 * the stored station but leaves the views showing the previous data. Tapping the card passes the
 * stored station to clickListener, while the navigate button first asks clickNaviListener and
 * opens navigation itself only when that lambda returns false.
 */
package com.briletia.car.driver.home.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.storage.CollectionUtils
import app.storage.DensityUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.storage.DensityUtils as ShareDensityUtils
import com.briletia.car.driver.home.R
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.entity.charge.ChargeStationEntity
import driver.home.binding.RecommendDriverStationBinding
import geo.CoordinateUtils
import toast.ToastUtils

class RecommendDriverStationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var clickListener: StationClickListener? = null

    /**
     * Returning true means the caller handled navigation and false lets the card open the
     * navigation page; with no listener the null result is not false, so the button does nothing.
     */
    var clickNaviListener: ((station: ChargeStationEntity?) -> Boolean)? = null

    private val binding: RecommendDriverStationBinding =
        RecommendDriverStationBinding.inflate(LayoutInflater.from(context), this)
    private var station: ChargeStationEntity? = null

    init {
        setBackgroundResource(R.drawable.shape_white_all_radius_12dp)
        elevation = resources.getDimension(R.dimen.dp1)
        isClickable = true
        setPadding(0, 0, 0, DensityUtils.dp2px(context, 12f))

        binding.naviButton.setOnClickListener { view ->
            // 仅当导航监听返回 false 时才跳转导航
            if (clickNaviListener?.invoke(station) == false) {
                station?.let {
                    // A missing coordinate becomes -1.0, which the check below rejects, so a point
                    // is built only when both values are non-negative.
                    val lat =
                        if (it.stationLat == null) -1.0 else it.stationLat!!
                    val lng =
                        if (it.stationLng == null) -1.0 else it.stationLng!!
                    if (lat >= 0 && lng >= 0) T3LatLng(lat, lng)
                    else null
                }?.also {
                    // The point is passed to the routed page as a Parcelable under the key
                    // naviEndPoint.
                    ARouter.getInstance().build("/navi/normal")
                        .withParcelable("naviEndPoint", it)
                        .navigation()
                } ?: let {
                    // Shown when no station is bound or its coordinates fail the check.
                    ToastUtils.show("网络异常")
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        setOnClickListener { view ->
            showStationDetail()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun showStationDetail() {
        clickListener?.onStationClick(station)
    }

    interface StationClickListener {
        fun onStationClick(data: ChargeStationEntity?)
        fun onMoreClick()
    }

    fun bindStation(data: ChargeStationEntity?) {
        station = data
        data ?: return
        binding.tvStationName.text = data.stationName

        // The distance is converted to Double before CoordinateUtils formats it.
        binding.tvDistance.text = CoordinateUtils.formatDistance(data.distance.toDouble())

        binding.tvAddress.text = data.address

        // Four decimal places, so a fee of 1.2 shows as 1.2000; only the market fee below gets the
        // unit suffix.
        binding.tvT3Fee.text = String.format("%.4f", data.t3Fee)

        binding.tvMarketFee.text =
            String.format("%.4f", data.marketFee) + "元"

        // Null totals count as 0. With no piles at all, both rows are hidden with INVISIBLE so
        // they keep their space; a single missing pile type below uses GONE and collapses instead.
        if ((data.totalFast ?: 0) + (data.totalSlow
                ?: 0) <= 0
        ) {
            //无快桩慢桩
            binding.tvNoPile.visibility = VISIBLE
            binding.tvSlowFree.visibility = INVISIBLE
            binding.tvFastFree.visibility = INVISIBLE
            binding.slowLabel.visibility = INVISIBLE
            binding.fastLabel.visibility = INVISIBLE
        } else {
            binding.tvNoPile.visibility = INVISIBLE
            if ((data.totalSlow ?: 0) <= 0) {
                //无慢桩
                binding.tvSlowFree.visibility = GONE
                binding.slowLabel.visibility = GONE
            } else {
                binding.tvSlowFree.visibility = VISIBLE
                binding.slowLabel.visibility = VISIBLE
                // A null or zero free count shows the full label instead of a ratio.
                if ((data.freeSlow ?: 0) <= 0) {
                    //无空闲
                    binding.tvSlowFree.text = "已满"
                } else {
                    val str = StringBuffer()
                        .append("空")
                        .append(data.freeSlow)
                        .append("/")
                        .append(data.totalSlow)
                    // For freeSlow 3 and totalSlow 12 the text is 空3/12, and the spans start at
                    // "3".length + 1 = 2, so only /12 gets the colour and 12 sp size while 空3
                    // keeps the view's own style.
                    val spannableString = SpannableString(str.toString())
                    spannableString.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.color_1d2232)),
                        data.freeSlow.toString().length + 1,
                        spannableString.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    //字体
                    val sp = ShareDensityUtils.sp2px(context, 12f)
                    spannableString.setSpan(
                        AbsoluteSizeSpan(sp), data.freeSlow.toString().length + 1,
                        spannableString.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvSlowFree.text = spannableString
                }
            }

            if ((data.totalFast ?: 0) <= 0) {
                //无快桩
                binding.tvFastFree.visibility = GONE
                binding.fastLabel.visibility = GONE
            } else {
                binding.tvFastFree.visibility = VISIBLE
                binding.fastLabel.visibility = VISIBLE
                // A null or zero free count shows the full label instead of a ratio.
                if ((data.freeFast ?: 0) <= 0) {
                    //无空闲
                    binding.tvFastFree.text = "已满"
                } else {
                    val str = StringBuffer()
                        .append("空")
                        .append(data.freeFast)
                        .append("/")
                        .append(data.totalFast)
                    // Same styling as the slow row; for freeFast 10 and totalFast 20 the text is
                    // 空10/20 and the spans start at index 3, covering /20.
                    val spannableString = SpannableString(str.toString())
                    spannableString.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.color_1d2232)),
                        data.freeFast.toString().length + 1,
                        spannableString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    //字体
                    val sp = ShareDensityUtils.sp2px(context, 12f)
                    spannableString.setSpan(
                        AbsoluteSizeSpan(sp), data.freeFast.toString().length + 1,
                        spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvFastFree.text = spannableString
                }
            }
        }

        // The notice icon and text appear only when stationNotice has content.
        if (CollectionUtils.isNullOrEmpty(data.stationNotice)) {
            binding.noticeIcon.visibility = GONE
            binding.tvNotice.visibility = GONE
        } else {
            binding.noticeIcon.visibility = VISIBLE
            binding.tvNotice.visibility = VISIBLE
            binding.tvNotice.text = data.stationNotice
        }

        // The row's visibility follows tagsExt while its chips come from couponTagList;
        // removeAllViews drops chips from an earlier bind before new ones are added.
        if (CollectionUtils.isEmpty(data.tagsExt)) {
            binding.llCouponTags.visibility = INVISIBLE
        } else {
            binding.llCouponTags.visibility = VISIBLE
            binding.llCouponTags.removeAllViews()
            data.couponTagList?.forEach { text ->
                val couponTag = TextView(context).apply {
                    this.text = text
                    setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.color_fa5a5a,
                            null
                        )
                    )
                    textSize = 8f
                    background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.bg_fa9b9b_stroke_radius_2,
                        null
                    )
                    setPadding(
                        DensityUtils.dp2px(context, 2.0f),
                        DensityUtils.dp2px(context, 1.0f),
                        DensityUtils.dp2px(context, 2.0f),
                        DensityUtils.dp2px(context, 1.0f)
                    )
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(DensityUtils.dp2px(context, 4.0f), 0, 0, 0)
                    }
                }

                binding.llCouponTags.addView(couponTag)
            }
        }

        if ((data.tags?.size ?: 0) > 0) {
            // For tags A and B the loop builds "A | B | " and the substring removes the last three
            // characters, leaving "A | B".
            var str = ""
            data.tags?.forEach {
                str = "$str$it"
                str = "$str | "
            }
            binding.tvTags.text = str.substring(0, str.length - 3)
        } else {
            binding.tvTags.text = ""
        }

        // A non-empty fee shows the icon and text; a null or empty fee makes the chain yield null,
        // so the fallback hides both.
        data.parkFee?.let { fee ->
            val text = if (fee.isNotEmpty()) fee else null
            text?.let {
                binding.parkFeeIcon.visibility = VISIBLE
                binding.tvParkFee.visibility = VISIBLE
                binding.tvParkFee.text = it
            }
        } ?: let {
            binding.parkFeeIcon.visibility = GONE
            binding.tvParkFee.visibility = GONE
        }

        // Only an explicit false hides the button; a null needNavi counts as visible.
        binding.naviButton.visibility = if (data.needNavi != false) {
            VISIBLE
        } else {
            INVISIBLE
        }
        // When tagsExt is null the flow layout keeps whatever adapter it had from an earlier bind.
        data.tagsExt?.let {
            binding.tagFlowLayout.adapter = CouponTagAdapter(context, it)
        }

    }
}

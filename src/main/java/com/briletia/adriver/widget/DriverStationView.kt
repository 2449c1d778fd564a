/*
 * Card showing one driver station. bindEntity fills in the name, distance, address, optional
 * notice, first icon and joined tags, and keeps the entity so the listeners set in init can hand
 * it to the host's callbacks. The navigate button routes to /navi/normal with the station's
 * coordinates, while the close button, icon and whole card forward to onClickClose, onClickIcon
 * and onClick. Showing the view restarts the notice marquee.
 */
package com.briletia.adriver.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.t3.adriver.R
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.entity.DriverStationEntity
import databinding.ViewDriverStationBinding
import geo.CoordinateUtils
import toast.ToastUtils
import app.storage.CollectionUtils
import app.storage.ImageLoader

class DriverStationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var currentEntity: DriverStationEntity? = null
    var onClick: ((DriverStationEntity?) -> Unit)? = null
    var onClickIcon: ((DriverStationEntity?) -> Unit)? = null
    var onClickClose: (() -> Unit)? = null

    val binding: ViewDriverStationBinding

    init {
        binding = ViewDriverStationBinding.inflate(LayoutInflater.from(context),this)
        setBackgroundResource(R.drawable.shape_white_radius)
        elevation = resources.getDimension(R.dimen.dp3)
        isClickable = true
        binding.btnNavigate.setOnClickListener {
            // With no bound entity, or a negative latitude or longitude, this yields null, so the
            // toast is shown instead of navigating; a point at (0, 0) still counts as valid.
            val emptyPoint: T3LatLng? = currentEntity?.takeIf { it.lat >= 0 && it.lng >= 0 }?.let {
                T3LatLng(it.lat, it.lng)
            }
            if(emptyPoint != null) {
                ARouter.getInstance().build("/navi/normal")
                    .withParcelable("naviEndPoint", emptyPoint).navigation()
            }else{
               ToastUtils.show("网络异常")
            }
        }

        binding.btnClose.setOnClickListener {
            onClickClose?.invoke()
        }
        binding.ivIcon.setOnClickListener {
            onClickIcon?.invoke(currentEntity)
        }
        setOnClickListener {
            onClick?.invoke(currentEntity)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Marquee scrolling runs only while the TextView is selected and focusable, so these flags
        // are set again each time the card becomes visible.
        if(visibility==VISIBLE) {
            binding.tvNotice.ellipsize = TextUtils.TruncateAt.MARQUEE
            binding.tvNotice.isSelected = true
            binding.tvNotice.isFocusable = true
            binding.tvNotice.isFocusableInTouchMode = true
        }
    }

    fun bindEntity(data: DriverStationEntity?) {
        currentEntity = data
        // A null entity is still stored, so later clicks pass null, but the text and images keep
        // whatever the previous bind showed.
        data ?: return
        binding.tvName.text = data.name
        binding.tvDistance.text = CoordinateUtils.formatDistance(data.distance.toDouble())
        binding.tvAddress.text = data.address

        if (CollectionUtils.isEmpty(data.notice)) {
            binding.noticeIcon.visibility= View.GONE
            binding.tvNotice.visibility = View.GONE
        } else {
            binding.noticeIcon.visibility = View.VISIBLE
            binding.tvNotice.visibility = View.VISIBLE
            binding.tvNotice.text = data.notice

        }
        // Only the first icon URL is loaded, with the default charge-station drawable passed
        // along; a null or empty list sets that drawable directly.
        data.icons?.firstOrNull()?.let {
            ImageLoader.load(context, it, resources.getDrawable(R.drawable.ic_def_charge_station, null), binding.ivIcon)
        }?:kotlin.run {
            binding.ivIcon.setImageResource(R.drawable.ic_def_charge_station)
        }

        // Tags are joined with " | ": for ["A", "B"] the loop builds "A | B | ", and dropping the
        // last three characters gives "A | B".
        if ((data.tagNames?.size ?: 0) > 0) {
            var v: String = ""
            data.tagNames!!.let {
                for (i in it.indices) {
                    v += it[i]
                    v += " | "
                }
            }
            // drop the trailing separator
            binding.tvTags.text = v.substring(0, v.length - 3)
        } else {
            binding.tvTags.text = ""
        }
    }
}

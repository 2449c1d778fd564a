/*
 * A rounded white card that shows an optional title, highlighted content and an optional tip icon,
 * and that routes to a deep link when tapped. The constructor inflates custom_msg_view into the
 * card itself, sets the background and a match-parent width, then caches the three child views.
 * bindData fills those views from a CustomMsgEntity. When the entity is null, it shows only the
 * plain description text.
 */
package com.briletia.car.driver.pushlib.im.view

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.storage.CollectionUtils
import app.storage.TextStyler

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briletia.car.driver.pushlib.R
import com.briletia.car.driver.pushlib.im.entity.CustomMsgEntity

import deeplink.UriRouter

class CustomMsgView : ConstraintLayout {

    private val tipIcon: ImageView
    private val titleView: TextView
    private val contentView: TextView

    /**
     * The inflated layout must contain iv_tip, tv_title and tv_content. If any is missing, the !!
     * below throws during construction.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.custom_msg_view, this)
        setBackgroundResource(R.drawable.shape_white_16dp_radius)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tipIcon = findViewById<ImageView>(R.id.iv_tip)!!
        titleView = findViewById<TextView>(R.id.tv_title)!!
        contentView = findViewById<TextView>(R.id.tv_content)!!
    }

    fun bindData(customMsgEntity: CustomMsgEntity?, description: String?) {
        customMsgEntity?.apply {
            // An empty title hides the title view rather than showing blank space.
            if (CollectionUtils.isEmpty(title)) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.text = title
            }
            // content goes through setHighlightText with #FF8533 as its color argument.
            TextStyler.setHighlightText(contentView, content, Color.parseColor("#FF8533"))
            // showTipsIcon is nullable, and null is treated the same as false, which hides the
            // icon.
            tipIcon.visibility = if (showTipsIcon == true) View.VISIBLE else View.GONE
            // The listener is set on the whole card and only when deepLink is not empty. The Uri
            // is parsed from the entity's deepLink at click time.
            if (CollectionUtils.isNotEmpty(deepLink)) {
                setOnClickListener {View->
                    UriRouter.route(Uri.parse(this.deepLink))
                    // Tracking runs after the route call.
                    SensorsDataAutoTrackHelper.trackViewOnClick(View)
                }
            }
        } ?: run {
            // 如果CustomMsgEntity为空，可以就直接展示description作为内容
            titleView.visibility = View.GONE
            // In the fallback, no highlight or click listener is applied, and a null description
            // leaves the content text empty.
            tipIcon.visibility = View.GONE
            contentView.text = description
        }
    }
}

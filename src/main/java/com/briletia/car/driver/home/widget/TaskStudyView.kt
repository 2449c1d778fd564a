/*
 * Shows a dismissible card built from a StudyTaskEntity, with a title, two descriptions and an
 * action button, and reports exposure and clicks through SensorsTracker. setData makes the card
 * visible, keeps the entity and fills its texts. The close icon only hides the card, while the
 * button opens the entity's deep link and hides the card only when that link is present.
 */
package com.briletia.car.driver.home.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.SensorsTracker
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briletia.car.driver.home.R
import com.briletia.lib.data.entity.StudyTaskEntity
import driver.home.binding.OnlineRetentionCardBinding
import deeplink.UriRouter

class TaskStudyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Reading binding in init inflates the layout into this view, and bind then finds the child
     * views inside it.
     */
    private val binding: OnlineRetentionCardBinding by lazy {
        val decorView = View.inflate(context, R.layout.view_online_retention_card, this)
        OnlineRetentionCardBinding.bind(decorView)
    }

    private var studyTask: StudyTaskEntity? = null

    init {
        binding.ivClose.setOnClickListener { v: View? ->
            clickClose()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.tvButton.setOnClickListener { v: View? ->
            onDeepLinkClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun setData(studyTaskEntity: StudyTaskEntity) {
        visibility = VISIBLE
        studyTask = studyTaskEntity
        binding.tvTopDesc.text = studyTaskEntity.topDesc
        binding.tvButton.text = studyTaskEntity.buttonText
        binding.tvTitle.text = studyTaskEntity.title
        binding.tvBottomTip.text = studyTaskEntity.bottomTip
        //上报到神策
        SensorsTracker.trackContentExposure("上线挽留-学习卡片")
    }

    private fun clickClose() {
        visibility = GONE
        //上报到神策
        SensorsTracker.trackButtonClick("上线挽留-关闭学习卡片")
    }

    private fun onDeepLinkClick() {
        // With no task or a null deep link, the button does nothing: the card stays visible and no
        // click is tracked.
        val uri = studyTask?.deepLink
        uri?.let {
            UriRouter.open(Uri.parse(it))
            visibility = GONE
            //上报到神策
            SensorsTracker.trackButtonClick("上线挽留-去学习")
        }
    }
}

/*
 * Shows a novice task's reward amount and icon. The layout is inflated in init, and the two child
 * views are cached for setData to fill.
 */
package com.briletia.car.driver.home.index.task

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.entity.task.NoviceTaskEntity
import app.storage.ImageLoader

class TaskNoviceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * Nullable because findViewById returns null when the layout lacks the id; the reward text is
     * then skipped through the safe call.
     */
    private var taskIcon: ImageView? = null
    private var awardText: TextView? = null

    init {
        val contentView = View.inflate(context, R.layout.index_task_novice, this)
        taskIcon = contentView.findViewById(R.id.iv_task_icon)
        awardText = contentView.findViewById(R.id.tv_task_award)
    }

    fun setData(data: NoviceTaskEntity?) {
        // A null entity leaves the reward and icon from the previous call unchanged.
        data?.run {
            awardText?.text = data.rewardAmount
            // A null or empty URL falls back to the bundled novice icon, so a reused view never
            // keeps an earlier task's image.
            if (!data.iconUrl.isNullOrEmpty()) {
                ImageLoader.loadUrl(context, data.iconUrl, taskIcon)
            } else {
                ImageLoader.loadResource(context, R.drawable.ic_novice_task, taskIcon)
            }
        }
    }
}

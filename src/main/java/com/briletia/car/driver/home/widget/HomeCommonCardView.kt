/*
 * A dismissible home-screen card that shows a HomeCommonCardEntity and can hide itself at an
 * expiry time. setData is the entry point: it restarts the expiry timer, fills the title,
 * description and button, then restarts an optional button countdown. Each call therefore replaces
 * both timers left by any earlier entity. The two click listeners read currentEntity, which
 * setData stores, to open the deep link and to attach analytics parameters.
 */
package com.briletia.car.driver.home.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.storage.Logger
import common.countdownMillis
import common.countdownTicks
import common.disposeSafely
import common.formatDuration
import analytics.SensorsTracker
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.entity.HomeCommonCardEntity
import driver.home.binding.ViewHomeCommonCardBinding
import io.reactivex.disposables.Disposable
import deeplink.UriRouter

class HomeCommonCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflates the layout with this view as root, so the children attach here, then binds to the
     * view that inflate returns.
     */
    private val binding =
        ViewHomeCommonCardBinding.bind(View.inflate(getContext(), R.layout.view_home_common_card, this))
    private var currentEntity: HomeCommonCardEntity? = null
    private var countdownDisposable: Disposable? = null
    private var expireDisposable: Disposable? = null

    init {
        binding.closeIcon.setOnClickListener {
            visibility = View.GONE
            SensorsTracker.putEventParam("B_109902000500502", "ext0", currentEntity?.type).flushCurrentEvent()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.buttonText.setOnClickListener {
            // Inside let, it is the link string; the it at the tracking call below is the clicked
            // view. Without a link the card stays visible and only the click is tracked.
            currentEntity?.deepLink?.let {
                UriRouter.open(Uri.parse(it))
                visibility = View.GONE
                SensorsTracker.putEventParam("B_109902000500402", "ext0", currentEntity?.type)
                    .putParam("ext1", currentEntity?.btnText)
                    .flushCurrentEvent()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun setData(entity: HomeCommonCardEntity) {
        Logger.log(TAG, "setData")
        // The old expiry timer is disposed first, so a timer started for an earlier entity cannot
        // hide this one.
        disposeSafely(expireDisposable)
        // A null or non-positive value means no expiry. Example: an expireTime 10 000 ms ahead of
        // now gives a countdown of 10 000, and the card hides when that timer completes.
        val expireTime = entity.expireTime ?: 0L
        if (expireTime > 0){
            val countdown = expireTime - System.currentTimeMillis()
            // The card has already expired, so it is hidden. The method returns before
            // currentEntity, the texts, the button countdown or the exposure event are touched.
            if (countdown <= 0){
                visibility = View.GONE
                return
            }else{
                expireDisposable = countdownMillis(countdown)
                    .doOnComplete {
                        visibility = View.GONE
                    }
                    .subscribe()
            }
        }
        visibility = View.VISIBLE
        currentEntity = entity
        binding.let {
            it.titleText.text = entity.title
            it.descText.text = entity.desc
            it.buttonText.text = entity.btnText
            // The button is re-enabled here because a countdown from the previous entity may have
            // left it disabled. Disposing that countdown below does not run its doOnComplete.
            it.buttonText.isEnabled = true
        }

        val countDuration = entity.count ?: 0L
        disposeSafely(countdownDisposable)
        // While the countdown ticks, the button is disabled and shows the formatted remaining
        // value followed by btnCountText. When it completes, the button is enabled again and shows
        // btnText; a null or zero count skips this.
        if (countDuration > 0) {
            countdownDisposable = countdownTicks(countDuration)
                .doOnNext {
                    binding.buttonText.isEnabled = false
                    binding.buttonText.text = formatDuration(it) + entity.btnCountText
                }.doOnComplete {
                    Logger.log(TAG, "倒计时结束")
                    binding.buttonText.isEnabled = true
                    binding.buttonText.text = entity.btnText
                }.subscribe()
        }
        SensorsTracker.putEventParam("B_109902000500101", "ext0", currentEntity?.type).flushCurrentEvent()
    }

    companion object{
        const val TAG = "HomeCommonCardView"
    }
}

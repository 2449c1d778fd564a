/*
 * Edits the two limits of the appointment auto-grab: distance in km and hours ahead. onCreate
 * labels the fields and asks the presenter for the saved values, which arrive in showSetting. save
 * checks both inputs and hands them to the presenter. When the save succeeds, the presenter calls
 * onSettingSaved, which shows a toast and closes the page.
 */
package com.briletia.car.driver.order.setting.grab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.briletia.base.mvp.BaseMvpActivity
import com.briletia.car.driver.gallenex.R
import toast.ToastUtils

/**
 * 预约单自动抢单设置: how far away (km) and how many hours ahead an appointment may be for the
 * auto-grab to take it.
 */
class AppointGrabOrderSettingActivity : BaseMvpActivity<AppointGrabOrderSettingPresenter>() {

    private lateinit var distanceInput: EditText
    private lateinit var hoursInput: EditText

    companion object {
        private const val KEY_SOURCE = "source"

        /**
         * A null context starts nothing.
         */
        fun start(context: Context?, source: String?) {
            context ?: return
            val intent = Intent(context, AppointGrabOrderSettingActivity::class.java)
            intent.putExtra(KEY_SOURCE, source)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appoint_grab_setting)
        requireViewById<TextView>(R.id.tv_appoint_grab_distance).text = "出发地距离上限（公里）"
        requireViewById<TextView>(R.id.tv_appoint_grab_hours).text = "用车时间距今上限（小时）"
        distanceInput = requireViewById(R.id.et_appoint_grab_distance)
        hoursInput = requireViewById(R.id.et_appoint_grab_hours)
        requireViewById<TextView>(R.id.tv_appoint_grab_save).setOnClickListener { save() }
        presenter.loadSetting()
    }

    private fun save() {
        // toIntOrNull turns empty text, non-numeric text and values beyond the Int range into
        // null. For example, "12a" and "" both give null and are refused below.
        val distance = distanceInput.text.toString().toIntOrNull()
        val hours = hoursInput.text.toString().toIntOrNull()
        // Both limits must be whole numbers above zero. Input such as "0" or "-3" is refused with
        // a toast, and nothing is sent.
        if (distance == null || hours == null || distance <= 0 || hours <= 0) {
            ToastUtils.show("请输入正确的数值")
            return
        }
        presenter.saveSetting(distance, hours)
    }

    /**
     * Called by the presenter after a successful load. It overwrites anything typed before the
     * answer came.
     */
    fun showSetting(setting: AppointGrabSetting) {
        distanceInput.setText(setting.maxDistance.toString())
        hoursInput.setText(setting.maxHours.toString())
    }

    fun onSettingSaved() {
        ToastUtils.show("设置成功")
        finish()
    }
}

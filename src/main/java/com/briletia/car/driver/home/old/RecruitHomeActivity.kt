/*
 * Shows the screen reached through the /home/recruit_home route, with one click handler shared by
 * six views. Taps either open RecruitMineActivity, open a web page through the /web/common route
 * with a URL from UrlConfig, or expand and collapse a text block while swapping its arrow icon.
 * onCreate keeps the screen on, lets AppVersionHelper decide whether the common-question group is
 * shown, and registers with EventBus. onDestroy unregisters, and a UserEvent of type 2 closes the
 * screen.
 */
package com.briletia.car.driver.home.old

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import driver.home.binding.ActivityRecruitHomeBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.isFastClick
import com.briletia.base.BaseActivity
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.mine.mian.RecruitMineActivity
import com.briletia.lib.event.UserEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import statusbar.StatusBarUtils
import app.storage.AppVersionHelper
import app.url.UrlConfig
import org.greenrobot.eventbus.EventBus

@Route(path = "/home/recruit_home")
class RecruitHomeActivity : BaseActivity(), View.OnClickListener {

    lateinit var mViewBinding: ActivityRecruitHomeBinding

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // A fast repeat tap is tracked and otherwise dropped. The trackViewOnClick at the end
        // covers the normal path, so each click is tracked once.
        if (v.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // A null view or an id not listed here matches no branch and is only tracked.
        when (v?.id) {
            // 点击我的
            R.id.iv_home_left -> {
                startActivity(
                    Intent(
                        this, RecruitMineActivity::class.java
                    )
                )
            }
            // 点击注册
            R.id.register_tv -> {
                ARouter.getInstance().build("/web/common")
                    .withString("common_key_url", UrlConfig.recruitRedirectUrl).navigation()
            }
            // A label and its arrow share one action, so either works as the tap target; the same
            // holds for the pair below.
            R.id.link_text1_tv, R.id.arrow1_iv -> {
                ARouter.getInstance().build("/web/common")
                    .withString("common_key_url", UrlConfig.howToRegisterUrl).navigation()
            }
            //点击展开或收起
            R.id.link_text2_tv, R.id.arrow2_iv -> {
                // The current visibility is the toggle state. A visible text collapses to GONE
                // with a right arrow, and any other state expands it with a down arrow.
                if (mViewBinding.text2Tv.visibility == View.VISIBLE) {
                    mViewBinding.text2Tv.visibility = View.GONE
                    mViewBinding.arrow2Iv.setImageResource(R.drawable.ic_arrow_right)

                } else {
                    mViewBinding.text2Tv.visibility = View.VISIBLE
                    mViewBinding.arrow2Iv.setImageResource(R.drawable.ic_arrow_down)
                }

            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityRecruitHomeBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        StatusBarUtils.setStatusBarLightMode(window, true)
        // Keeps the display awake while this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        EventBus.getDefault().register(this)
        mViewBinding.ivHomeLeft.setOnClickListener(this)
        mViewBinding.registerTv.setOnClickListener(this)
        mViewBinding.linkText1Tv.setOnClickListener(this)
        mViewBinding.arrow1Iv.setOnClickListener(this)
        mViewBinding.linkText2Tv.setOnClickListener(this)
        mViewBinding.arrow2Iv.setOnClickListener(this)
        // The group is shown or hidden once at creation and is not rechecked later.
        mViewBinding.groupNormalProblem.visibility =
            if (AppVersionHelper.shouldShowNormalProblem()) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(userEvent: UserEvent?) {
        // Unlike the mine screen, this handler takes a nullable event and ignores null; only type
        // 2 closes the screen.
        if (userEvent != null) {
            when (userEvent.type) {
                2 -> finish()
            }
        }
    }
}

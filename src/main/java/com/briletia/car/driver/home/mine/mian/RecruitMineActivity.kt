/*
 * Shows a screen with a vertical list of four function entries and a logout link. onCreate
 * inflates the binding and fills a FuncEntityAdapter through addFuncEntries. Item taps go to
 * onFuncItemClick, which picks an action by comparing the tapped entry's name with the same string
 * resources used to build the list. Logout ends the session through the user repository, opens the
 * login route and closes this screen. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy, and a UserEvent of type 2 closes it.
 */
package com.briletia.car.driver.home.mine.mian

import adapter.FuncEntityAdapter
import app.analytics.EventTracker
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import driver.home.binding.RecruitMineBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.R
import com.briletia.lib.base.BaseDaggerV1Activity
import com.briletia.lib.data.entity.RecruitMineFuncEntity
import com.briletia.lib.event.UserEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import statusbar.StatusBarUtils
import app.url.UrlConfig
import org.greenrobot.eventbus.EventBus

class RecruitMineActivity : BaseDaggerV1Activity() {

    lateinit var mViewBinding: RecruitMineBinding

    companion object {
        /**
         * Declared as an extension on the activity so it can read resources and start routes. The
         * entry's name is matched against localized strings, so a branch fires only while
         * addFuncEntries builds its entry from the same resource id. A null entity, a null name,
         * or a name matching none of the four strings does nothing.
         */
        private fun RecruitMineActivity.onFuncItemClick(
            position: Int,
            v: View?,
            recruitMineFuncEntity: RecruitMineFuncEntity?
        ) {
            val name = recruitMineFuncEntity?.name
            when (name) {
                //规则与法规
                resources.getString(R.string.rules_laws) -> {
                    ARouter.getInstance().build("/web/common")
                        .withString("common_key_url", UrlConfig.ruleUrl).navigation()
                }
                //用户协议与隐私政策
                resources.getString(R.string.rules_privacy) -> {
                    ARouter.getInstance().build("/web/common")
                        .withString("common_key_url", UrlConfig.shortLink).navigation()
                }
                //修改手机号
                resources.getString(R.string.change_phone_num) -> {
                    // This branch and the next only log an analytics event and open no page here.
                    EventTracker.logEventWithParams(
                        "modifyPhonePage",
                        hashMapOf<String, Any>("isTransparent" to true)
                    )
                }
                //注销账户
                resources.getString(R.string.account_cancel) -> {
                    EventTracker.logEvent("cancelAccountPage")
                }
            }
        }

        // 退出登录
        @SensorsDataInstrumented
        private fun RecruitMineActivity.onLogoutClick(v: View?) {
            // A rapid repeat tap is reported to the tracker and skips logout. Both paths end in
            // trackViewOnClick, so each click is recorded exactly once.
            if (v.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            // Because of the safe call, a null repository skips logout, but the login route still
            // opens. The finish after it keeps this screen from staying open behind the login
            // page.
            mUserRepository?.logout()
            ARouter.getInstance().build("/user/login").navigation()
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun addFuncEntries(adapter: FuncEntityAdapter) {
        // Entries appear in the list in this order. Each name must stay equal to a branch in
        // onFuncItemClick for a tap on it to do anything.
        val funcEntries = arrayOf(
            RecruitMineFuncEntity(R.drawable.rule_bg, resources.getString(R.string.rules_laws)),
            RecruitMineFuncEntity(
                R.drawable.privacy_bg,
                resources.getString(R.string.rules_privacy)
            ), RecruitMineFuncEntity(
                R.drawable.change_phone_num_bg,
                resources.getString(R.string.change_phone_num)
            ), RecruitMineFuncEntity(
                R.drawable.account_cancel,
                resources.getString(R.string.account_cancel)
            )
        )
        funcEntries.forEach(adapter::add)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit binding is assigned here before any view access; reading mViewBinding
        // earlier would throw.
        mViewBinding = RecruitMineBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_515976))
        val adapter = FuncEntityAdapter(this).apply {
            setOnItemClick { position, v, entity ->
                onFuncItemClick(position, v, entity)
            }
        }
        addFuncEntries(adapter)
        mViewBinding.functionList.layoutManager = LinearLayoutManager(this)
        mViewBinding.functionList.adapter = adapter
        mViewBinding.logoutText.setOnClickListener {
            onLogoutClick(it)
        }
        // This registration is paired with the unregister in onDestroy; without that, the bus
        // would keep delivering events to a destroyed activity.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(userEvent: UserEvent) {
        // Only type 2 closes the screen; every other type is ignored.
        when (userEvent.type) {
            2 -> finish()
        }
    }
}

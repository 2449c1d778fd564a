/*
 * Shows a help web page inside a WebFragment, with an optional bottom bar whose buttons call the
 * driver manager or open customer service. Callers go through the companion helpers, which put the
 * url and two "1"/"0" flag strings into the intent. onCreate inflates the binding and calls
 * initData, which reads those extras, sets button visibility, wires the click handlers and starts
 * the manager phone request. It then reuses a WebFragment already in the container or creates one.
 * managerMobile is filled in later by the network callback and read only when the manager button
 * is clicked.
 */
package com.briletia.adriver.module.web.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import analytics.SensorsTracker
import app.databinding.WebHelperBinding
import app.storage.IntentUtils
import app.storage.NavigationHelper
import app.url.UrlConfig
import cl.ServiceLocator
import com.alibaba.android.arouter.facade.annotation.Route
import com.melberen.common.utils.isFastClick
import com.melberen.common.utils.logDebug
import com.melberen.network.NetProvider
import com.t3.adriver.R
import com.t3.webview.ViewManager
import com.t3.webview.WebFragment
import com.t3.webview.WebViewConfig
import com.t3.webview.entity.NativeMethodObject
import com.briletia.base.BaseActivity
import com.briletia.lib.data.entity.DriverManagerEntity
import com.briletia.lib.network.NetCallback
import dialog.ConfirmDialogBuilder
import dialog.DialogBuilder
import statusbar.StatusBarUtils
import toast.ToastUtils

/**
 * 帮助页面
 */
@Route(path = "/app/help_page")
class WebHelperActivity : BaseActivity() {
    /**
     * Assigned in onCreate before initData runs; initData reads it for every view, so it must not
     * be moved earlier.
     */
    private lateinit var binding: WebHelperBinding
    /**
     * Holds either the fragment the fragment manager restored into the container or the one built
     * in initWebView; onDestroy destroys its WebView.
     */
    private var webFragment: WebFragment? = null
    /**
     * Read from the URL extra in initData; a null or empty value makes initWebView show a toast
     * and finish the activity.
     */
    private var url: String? = null
    /**
     * Keeps only one notice dialog: the old one is dismissed before a new one is built, and the
     * confirm button dismisses whichever is current.
     */
    private var dialog: DialogBuilder? = null

    /**
     * Stays null until getDriverManagerInfo succeeds, and also on error or when the response has
     * no mobile; the click handler treats null and "" the same.
     */
    private var managerMobile: String? = null


    companion object {
        const val TAG = "WebHelperActivity"
        const val URL = "url"
        /**
         * The flags travel as the strings "1" and "0" and are read back with getStringExtra; a
         * missing extra reads as null, which is not equal to "1", so the view stays hidden.
         */
        const val SHOW_SERVICE_MOBILE = "showServiceMobile"
        const val SHOW_MANAGER_MOBILE = "showManagerMobile"


        fun start(context: Context, url: String) {
            startWithFlags(context, url)
        }

        /**
         * @param showService 是否显示客服信息
         */
        fun startWithServiceFlag(context: Context, url: String, showService: Boolean) {
            startWithFlags(context, url, showService)
        }

        /**
         * Both flags default to false, so start sends "0" for each; for example,
         * startWithServiceFlag(ctx, u, true) sends service "1" and manager "0".
         */
        fun startWithFlags(
            context: Context,
            url: String,
            showService: Boolean = false,
            showManager: Boolean = false
        ) {
            val intent = Intent(context, WebHelperActivity::class.java)
            intent.putExtra(URL, url)
            intent.putExtra(SHOW_SERVICE_MOBILE, if (showService) "1" else "0")
            intent.putExtra(SHOW_MANAGER_MOBILE, if (showManager) "1" else "0")
            context.startActivity(intent)
        }

    }

    /**
     * Built from this instance's hashCode, so requests made by different activity instances carry
     * different tags.
     */
    private val requestTag = "[${hashCode()}]"

    /**
     * 添加WebFragment展示
     */
    private fun reloadWebFragment() {
        logDebug(TAG, "addWebFragment")
        // Builds the fragment when there is none or its WebView is null; otherwise it reloads the
        // current page in place.
        if (webFragment == null || webFragment?.mWebView == null) {
            initWebView()
        } else {
            logDebug(TAG, "mWebView.reload")
            webFragment?.mWebView?.reload()
        }
    }



    /**
     * 获取司管手机号
     */
    private fun fetchManagerMobile() {
        // onStart and onComplete show and hide the loading view around the request; onError only
        // logs, so managerMobile keeps its previous value.
        val callback = object : NetCallback<DriverManagerEntity>() {
            override fun onSuccess(
                requestId: String?,
                rspCode: Int,
                data: DriverManagerEntity?,
                rspMsg: String?
            ) {
                managerMobile = data?.mobile
            }

            override fun onStart(requestId: String?) {
                super.onStart(requestId)
                showLoading()
            }

            override fun onComplete(requestId: String?) {
                super.onComplete(requestId)
                hideLoading()
            }

            override fun onError(requestId: String?, rspCode: Int, rspMsg: String?) {
                logDebug(TAG, "获取司管手机号失败，$rspMsg")
            }
        }

        ServiceLocator.getInstance().repository.userRepository.getDriverManagerInfo(
            requestTag, callback
        )
    }

    private fun initWebView() {
        logDebug(TAG, "initWebView")
        if (url.isNullOrEmpty()) {
            ToastUtils.showToast("数据异常，请稍后重试")
            finish()
            return
        }
        // The net provider is set on WebViewConfig before the fragment is created from the builder
        // below.
        WebViewConfig.setNetProvider(NetProvider.getProvider())
        val builder = NativeMethodObject.Builder()
            .toolbarHide(true)
            .progressColor(ContextCompat.getColor(this, com.t3.pay.R.color.color_FF8533))
            .statusBarStatus(ViewManager.StatusBarStatus.TOP)
            .baseUrl(UrlConfig.getDriverAppApiUrl())
            .webUrl(url)
            .bulid()
        webFragment = WebFragment.newInstance(builder)
        webFragment?.let {
            val ft = supportFragmentManager.beginTransaction()
            ft.add(R.id.fragment_container, it)
            // Allowing state loss means the commit does not throw if the activity state is already
            // saved, though the add may then be lost.
            ft.commitAllowingStateLoss()
        }
    }

    fun initData() {
        url = intent.getStringExtra(URL)
        val showManager = intent.getStringExtra(SHOW_MANAGER_MOBILE)
        val showService = intent.getStringExtra(SHOW_SERVICE_MOBILE)

        binding.serviceView.visibility = if (TextUtils.equals(showService, "1")) View.VISIBLE else View.GONE
        binding.managerPhoneView.visibility = if (TextUtils.equals(showManager, "1")) {
            // When both buttons are shown, the service button is restyled with the secondary text
            // color and background so the two look different.
            if (binding.serviceView.visibility == View.VISIBLE) {
                binding.serviceView.setTextColor(getColor(R.color.color_4a4e5b))
                binding.serviceView.setBackgroundResource(R.drawable.sel_finish_order_collect_car_bg)
            }
            View.VISIBLE
        } else {
            View.GONE
        }
        // The whole bar is hidden only when neither flag is "1".
        binding.bottomLayout.visibility = if (TextUtils.equals(showManager, "1") ||
            TextUtils.equals(showService, "1")) View.VISIBLE else View.GONE

        binding.managerPhoneView.setOnClickListener {
            if (!isFastClick(it)) {
                // An empty mobile string is treated like null, so it leads to the dialog rather
                // than dialing an empty number.
                val phone = managerMobile?.takeIf { it.isNotEmpty() }
                if (phone != null) {
                    IntentUtils.dial(
                        this@WebHelperActivity,
                        phone
                    )
                } else {
                    dialog?.dismiss()
                    dialog = DialogBuilder.Builder(this@WebHelperActivity)
                        .setContent("系统暂未查询到相关信息，您可以直接联系您日常对接的司管咨询。")
                        .setConfirmText(getString(R.string.dialog_know))
                        .setConfirmListener(object : ConfirmDialogBuilder.ConfirmListener {
                            override fun onClick() {
                                dialog?.dismiss()
                            }
                        })
                        .show()
                }
            }
        }

        binding.serviceView.setOnClickListener {
            if (!isFastClick(it)) {
                SensorsTracker.trackEvent("B_999900300100702")
                NavigationHelper.openCustomerService()
            }
        }

        // The phone request runs even when the manager button is hidden.
        fetchManagerMobile()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebHelperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.header_view_color))
        initData()
        // After recreation, the fragment manager has already re-added the old fragment; reusing it
        // avoids stacking a second WebFragment in the container.
        webFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? WebFragment
        if (webFragment == null) reloadWebFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed explicitly after super.onDestroy, and only if the fragment and
        // its WebView are non-null.
        webFragment?.mWebView?.destroy()
    }
}

/*
 * Gives subclassing activities shared helpers: hiding or showing several views at once, replacing
 * a fragment in a container, and a loading dialog that is created lazily and dismissed on destroy.
 * Back presses first go to onBackPressedImpl, and BackPressHandler.handleBackPress runs only when
 * that hook returns false.
 */
package com.briletia.base

import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.backpress.BackPressHandler
import app.storage.LoadingDialog

/**
 * 公共的Activity部分
 *
 * 功能点
 * 1. [gone] [visible] 设置View可见性
 * 2. [LoadingDialog] controls
 * 3. [onBackPressedImpl]
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Created on the first showLoading call and reused afterwards; it stays null if loading was
     * never shown, so hideLoading does nothing then.
     */
    private var mDialogLoading: LoadingDialog? = null

    /**
     * 设置View不可见
     */
    fun gone(vararg views: View){
        views.forEach { it.visibility = View.GONE }
    }

    /**
     * 设置View可见
     */
    fun visible(vararg views: View){
        views.forEach { it.visibility = View.VISIBLE }
    }

    /**
     * 优先级高的[onBackPressedImpl]，可根据需求自定义
     * @return true: 拦截后续处理，false: 继续后续处理
     */
    open fun onBackPressedImpl(): Boolean = false

    /**
     * 实际调用自定义的[onBackPressedImpl] 才是自己想要的结果
     */
    @Suppress("DEPRECATION")
    @Deprecated("onBackPressedImpl instead")
    final override fun onBackPressed() = if (onBackPressedImpl()) Unit else BackPressHandler.handleBackPress(this)

    /**
     * 用[fragment]替换容器[containerId]中的Fragment
     */
    fun replaceFragment(@IdRes containerId: Int, fragment: Fragment) {
        // commitAllowingStateLoss lets the replace run even after state has been saved, but the
        // change may be lost if the activity is later restored.
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    /**
     * 显示加载状态
     */
    @JvmOverloads
    fun showLoading(cancelable: Boolean = true){
        if (mDialogLoading == null) mDialogLoading = LoadingDialog()
        mDialogLoading!!.show(this, cancelable)
    }

    /**
     * 隐藏加载状态
     */
    fun hideLoading() {
        mDialogLoading?.dismiss()
    }

    @CallSuper
    override fun onDestroy() {
        // Dismisses any dialog opened by showLoading before the superclass destroys the activity.
        hideLoading()
        super.onDestroy()
    }
}

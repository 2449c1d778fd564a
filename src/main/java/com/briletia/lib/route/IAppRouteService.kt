/*
 * Declares the app-side ARouter IProvider through which other modules reach app features. These
 * include authentication and face-check status, cache clearing, launch and web pages, permission
 * checks, payment dialogs and camera start. Every method is abstract, so the behaviour is supplied
 * by the implementing module.
 */
package com.briletia.lib.route

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.t3.webview.BaseJsApi

/**
 * describe:分包服务app
 */
interface IAppRouteService : IProvider {

    /**
     * 是否实名认证
     */
     fun isAuthenticated(): Boolean

    /**
     * 清除缓存
     */
    fun clearCache()

    /**
     * 跳转启动页
     */
    fun launchPage(activity: Activity?)

    /**
     * 跳转h5
     */
    fun openWebPage(activity: Activity?, url: String?, title: String?)

    /**
     * 启动人脸识别
     */
    fun startFaceCheck(activity: Activity?,faceCheckDownGrade: Boolean)

    /**
     * 是否实人认证
     */
    fun isFaceVerified():Boolean


    fun showFragment(fragment:Fragment?,data:String?)

    fun getDeviceId() : String

    //检查定位权限，麦克风权限
    fun checkPermission(activity: Activity?)

    fun getJsApi(): BaseJsApi

    /**
     * Payment results come back only through onSuccess or onError. The title may be omitted and
     * then defaults to null.
     */
    fun showPayDialog(
            activity: FragmentActivity?,
            orderId: String,
            money: String,
            bizType: Int,
            title: String? = null,
            onSuccess: () -> Unit,
            onError: () -> Unit
    )

    fun startCamera(activity: Activity, isTakePicture: Boolean, requestId: Int)
}

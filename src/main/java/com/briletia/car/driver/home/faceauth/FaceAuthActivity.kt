/*
 * Shows the consent screen that must be accepted before face verification, with title and body
 * text chosen by the fromType extra. onCreate binds the views, builds the clickable agreement text
 * and then fills in the texts, in that order, because setupAgreementText dereferences the view
 * fields with !! and they stay null until initView runs. Pressing the button needs the checkbox to
 * be ticked. If the presenter's stored agreement has a code, the presenter signs it and calls back
 * signAgreementSuccess. Either that callback or a missing code finishes the activity with result
 * 265.
 */
package com.briletia.car.driver.home.faceauth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.storage.Logger

import app.url.UrlConfig

import analytics.SensorsTracker

import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.base.mvp.BaseMvpActivity
import com.briletia.car.driver.home.R

import statusbar.StatusBarUtils

import toast.ToastUtils

class FaceAuthActivity : BaseMvpActivity<FaceAuthPresenter>() {

    var titleView: TextView? = null
    var authContentView: TextView? = null
    var agreementCheckBox: CheckBox? = null
    var agreementText: TextView? = null
    var authButton: TextView? = null
    /**
     * Replaced in initData by the intent extra, which falls back to 0 when absent.
     */
    var fromType: Int? = 0

    companion object {
        const val FROM_CANCEL_COUNT = 1
        const val FROM_MODIFY_MOBILE = 2

        @JvmStatic
        fun start(context: Activity, requestCode: Int, fromType: Int) {
            val intent = Intent(
                context,
                FaceAuthActivity::class.java
            )
            intent.putExtra("fromType", fromType)
            context.startActivityForResult(intent, requestCode)
        }
    }


    /**
     * Needs initView to have run first, since authButton and agreementText are used with !!.
     */
    fun setupAgreementText() {
        authButton!!.setOnClickListener {
            startFaceAuth()
        }
        val content = SpannableString("已阅读并同意《人脸核验协议》、《隐私政策》")

        //高亮《》内文字
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (widget is TextView) {
                    // A transparent highlight hides the tint that LinkMovementMethod draws behind
                    // a tapped span.
                    widget.highlightColor = resources.getColor(android.R.color.transparent)
                }
                // A tap does nothing when no agreement entity or link is stored.
                if (presenter.getAgreementEntity()?.agreementLink != null) {
                    openUrl(presenter.getAgreementEntity()!!.agreementLink!!)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 禁用下划线
            }
        }, 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        content.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_1d2232)), 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Range 14 to 21 starts at the 、 separator and runs to the end of the string, so it covers
        // 《隐私政策》 as well.
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (widget is TextView) {
                    widget.highlightColor = resources.getColor(android.R.color.transparent)
                }
                openUrl(UrlConfig.getPrivacyAgreementUrl())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 禁用下划线
            }
        }, 14, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_1d2232)), 14, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementText!!.text = content
        agreementText!!.movementMethod = LinkMovementMethod.getInstance() // 点击事件必须设置


    }

    fun openUrl(url: String) {
        // Hands the URL to the router's common web page under the key common_key_url.
        ARouter.getInstance().build("/web/common")
            .withString("common_key_url", url)
            .navigation()
    }

    fun startFaceAuth() {
        Logger.log("FaceAuthActivity", "startFaceAuth")
        if (agreementCheckBox!!.isChecked) {
            SensorsTracker.trackEvent("B_FaceCompare_Begin_Check")
            // With a code, the screen stays open until the presenter reports that signing
            // succeeded; a failed request leaves it open.
            if ( presenter.getAgreementEntity()?.agreementCode!=null) {
                presenter.signAgreement( presenter.getAgreementEntity()?.agreementCode!!)
            }else{
                // With no agreement code, the screen finishes at once with the same 265 result as
                // a successful signing.
                setResult(265)
                finish()
            }

        } else {
            ToastUtils.show("请先勾选协议后核验")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_auth)
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
        initView()
        setupAgreementText()
        initData()
        SensorsTracker.trackEvent("B_FaceCompare_Agreement")
    }

    /**
     * Types 1 and 2 share a title and differ only in body text; any other value, including a
     * missing extra, shows the online texts.
     */
    fun initData() {
        fromType = intent.getIntExtra("fromType", 0)
        if (fromType == FROM_CANCEL_COUNT) {
            titleView?.text = resources.getString(R.string.cancel_account_reason_title)
            authContentView?.text = resources.getString(R.string.cancel_account_reason_content)
        } else if (fromType == FROM_MODIFY_MOBILE) {
            titleView?.text = resources.getString(R.string.cancel_account_reason_title)
            authContentView?.text = resources.getString(R.string.modify_mobile_reason_content)
        } else {
            titleView?.text = resources.getString(R.string.online_reason_title)
            authContentView?.text = resources.getString(R.string.online_reason_content)
        }
    }

    fun initView() {
        agreementCheckBox = findViewById(R.id.cb_agreement_state)
        agreementText = findViewById(R.id.tv_agreement_text)
        authButton = findViewById(R.id.btn_start_auth)
        authContentView = findViewById(R.id.tv_auth_content)
        titleView = findViewById(R.id.tv_head_title)
    }

    /**
     * Called by the presenter only when signing returns code 200. The stored face agreement status
     * is set to false before the screen closes with 265.
     */
    fun signAgreementSuccess() {
        Logger.log("FaceAuthActivity", "signAgreementSuccess")
        presenter.saveAgreementStatus(false)
        setResult(265)
        finish()
    }

}

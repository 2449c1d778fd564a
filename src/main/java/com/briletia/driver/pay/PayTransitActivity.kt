/*
 * Hosts a payment dialog fragment in an otherwise empty activity and turns its outcome into an
 * activity result for whoever launched it. Callers build the launch intent with createIntent, and
 * onCreate reads the same extras back. onCreate then shows or reuses the cashier fragment and
 * attaches a listener that sets the result and finishes. Activity results delivered here are
 * forwarded to the payment manager instance.
 */
package com.briletia.driver.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class PayTransitActivity : FragmentActivity() {

    companion object {
        const val KEY_ORDER_ID = "orderId"
        const val KEY_MONEY = "money"
        const val KEY_BIZ_TYPE = "bizType"
        const val KEY_TITLE = "title"
        const val KEY_PAY_RESULT = "pay_result"

        const val PAY_RESULT_SUCCESS = 1
        const val PAY_RESULT_FAILED = 0

        @JvmStatic
        @JvmOverloads
        fun createIntent(
            activity: Activity,
            orderId: String,
            money: String,
            bizType: Int,
            title: String? = null
        ): Intent {
            return Intent(activity, PayTransitActivity::class.java).apply {
                putExtra(KEY_ORDER_ID, orderId)
                putExtra(KEY_MONEY, money)
                putExtra(KEY_BIZ_TYPE, bizType)
                putExtra(KEY_TITLE, title)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from screens launched during payment arrive at this activity, so they are passed
        // on to the payment manager.
        payment.PayManager.instance.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val orderId = intent.getStringExtra(KEY_ORDER_ID)
        val money = intent.getStringExtra(KEY_MONEY)
        val bizType = intent.getIntExtra(KEY_BIZ_TYPE, 0)
        val title = intent.getStringExtra(KEY_TITLE)

        // A missing or empty order id or amount finishes at once without calling setResult, so the
        // caller receives RESULT_CANCELED with no data.
        if (orderId.isNullOrEmpty() || money.isNullOrEmpty()) {
            finish()
            return
        }
        // After recreation the fragment manager restores the fragment under the same tag, so it is
        // reused rather than shown twice. The listener is attached on every onCreate so that it
        // refers to this activity instance.
        val existing = supportFragmentManager.findFragmentByTag("CASHIER") as? PayDialogFragment
        (existing ?: PayDialogFragment.create(orderId, money, bizType, title)).also {
            if (existing == null) it.show(supportFragmentManager, "CASHIER")
            it.setResultListener(object : PayResultListener {
                override fun onSuccess() {
                    val data = Intent()
                    data.putExtra(KEY_PAY_RESULT, PAY_RESULT_SUCCESS)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }

                // Error and cancel both return RESULT_CANCELED. Only error carries pay_result 0,
                // so a caller tells them apart by that extra.
                override fun onError() {
                    val data = Intent()
                    data.putExtra(KEY_PAY_RESULT, PAY_RESULT_FAILED)
                    setResult(Activity.RESULT_CANCELED, data)
                    finish()
                }

                override fun onCancel() {
                    setResult(Activity.RESULT_CANCELED, null)
                    finish()
                }
            })
        }
    }

}

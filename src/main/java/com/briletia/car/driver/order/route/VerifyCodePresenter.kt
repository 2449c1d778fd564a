/*
 * Sends the follow-up code for an order through OrderRepository, shows loading while the request
 * runs, and reports the result to VerifyCodeFragment.
 */
package com.briletia.car.driver.order.route

import com.briletia.base.mvp.BasePresenter
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.network.NetCallback
import javax.inject.Inject
import toast.ToastUtils

class VerifyCodePresenter @Inject constructor(v: VerifyCodeFragment, val orderRepository: OrderRepository) :
    BasePresenter<VerifyCodeFragment>(v) {

    /**
     * 验证回访验证码
     */
    fun verifyCode(orderId:String?,verifyCode:String?) {
        orderRepository.verifyCode(orderId,verifyCode,logTag,object :NetCallback<Any>(){
            override fun onComplete(requestId: String?) {
                super.onComplete(requestId)
                view?.hideLoading()
            }

            // Shows the server message as a toast, then lets the fragment clear the input and
            // reset the slider.
            override fun onError(requestId: String, code: Int, message: String?) {
                ToastUtils.show(message)
                view?.onVerifyCodeFail()
            }

            override fun onStart(requestId: String) {
                super.onStart(requestId)
                view?.showLoading()
            }
            override fun onSuccess(requestId: String, code: Int, data: Any?, message: String) {
                // A response without data, or with a code other than 200, is handed to onError and
                // counts as a failure.
                if (data == null || code != 200){
                    onError(requestId,code,message)
                } else {
                    view?.onVerifyCodeSuccess()
                }
            }
        })
    }
}

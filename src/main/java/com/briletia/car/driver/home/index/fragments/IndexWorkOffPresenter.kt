/*
 * Presenter for the off-work home screen that loads unclaimed enrollments, the last unread notice,
 * the vehicle agreement expiry time and offline performance, each through one network request.
 * Every load method fires its request and returns at once, and results arrive in callbacks that
 * push data to the fragment through the nullable view.
 */
package com.briletia.car.driver.home.index.fragments

import app.home.index.IndexWorkContract
import app.home.index.IndexWorkOffFragment
import app.storage.Logger
import com.melberen.network.NetProvider
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.ModelNetMap
import com.briletia.base.mvp.BasePresenter
import com.briletia.lib.data.agreement.AgreementRepository
import com.briletia.lib.data.entity.ExpiredTimeEntity
import com.briletia.lib.data.entity.IndicatorDataV3Entity
import com.briletia.lib.data.entity.NotifyEntity
import com.briletia.lib.data.entity.UnclaimedEnrollPopEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.network.NetCallback
import javax.inject.Inject

/**
 * Both repositories are nullable; when one is null, the load methods that use it send no request
 * and do nothing.
 */
class IndexWorkOffPresenter @Inject constructor(
        v: IndexWorkOffFragment,
        val userRepository: UserRepository?,
        private val agreementRepository: AgreementRepository?) : BasePresenter<IndexWorkOffFragment>(v), IndexWorkContract.IndexWorkPresenter {


    /**
     * Only the Logger call in loadWorkState uses this tag, while every request passes logTag.
     */
    private val tag = "IndexWorkOffPresenter"

    override fun loadPendingOrders() {
        // The loading indicator is shown in onStart and hidden in onComplete, and each view call
        // is skipped when the view is null.
        NetProvider.getInstance()
            .request(ModelNetMap("api/driverTask/v1/getUnclaimedEnrollPop", logTag), object : DownloadListener<UnclaimedEnrollPopEntity> {
                override fun onStart(requestId: String) {
                    view?.showLoading()
                }

                override fun onComplete(s: String) {
                    view?.hideLoading()
                }

                override fun onError(requestId: String, code: Int, message: String) {
                }

                override fun onSuccess(requestId: String, code: Int, data: UnclaimedEnrollPopEntity?, message: String) {
                    // The view is updated only for code 200 with non-null data. A 200 with null
                    // data returns silently, and any other code goes to onError, which has an
                    // empty body.
                    if (code == 200) {
                        if (data == null) return;
                        view?.showUnclaimedEnrollPop(data)
                    } else {
                        onError(requestId, code, message)
                    }
                }
            })
    }

    override fun loadDriverStatus() {
        // Results go to a new OfflinePerformanceCallback, which is a nested class and cannot reach
        // this presenter's view.
        userRepository?.getOfflinePerformance(logTag,OfflinePerformanceCallback())
    }

    override fun loadOrderInfo() {
        userRepository?.getDriverLastUnreadNotice(logTag, object : NetCallback<NotifyEntity>() {
            override fun onSuccess(requestId: String, code: Int, data: NotifyEntity?, message: String) {
                // Null data returns before the code is checked. Non-200 responses that carry data
                // are also ignored.
                val entity = data ?: return
                if (code == 200) {
                    view?.showSystemNotice(entity)
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
            }
        })
    }

    override fun loadWorkState() {
        agreementRepository?.getVehicleAgreementExpiredTime(logTag, object : NetCallback<ExpiredTimeEntity>() {
            override fun onSuccess(requestId: String, code: Int, data: ExpiredTimeEntity?, message: String) {
                // When the view is null, neither the success path nor the error path runs, so
                // nothing is logged.
                if (view != null) {
                    if (code == 200 && data != null) {
                        view?.showExpiredTime(data)
                    } else {
                        // A non-200 code or null data is sent to onError and logged. For example,
                        // code 500 logs "code:500".
                        onError(requestId, code, message)

                    }
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                Logger.log(tag, "getVehicleAgreementExpiredTime error, code:$code,message:$message")
            }
        })
    }


    class OfflinePerformanceCallback : NetCallback<IndicatorDataV3Entity>() {
        override fun onSuccess(requestId: String, code: Int, data: IndicatorDataV3Entity?, message: String) {

        }

        override fun onError(requestId: String, code: Int, message: String?) {

        }

    }


}

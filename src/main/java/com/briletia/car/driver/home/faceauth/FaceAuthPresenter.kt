/*
 * Serves the face auth screen by reading the stored face agreement and its saved status through
 * UserRepository, and by signing an agreement code through the repository's network callback. A
 * successful signing goes back to the activity through signAgreementSuccess. Every failure is only
 * logged, so the screen stays open.
 */
package com.briletia.car.driver.home.faceauth

import app.storage.Logger

import com.briletia.base.mvp.BasePresenter
import com.briletia.lib.data.entity.DiverNormalAgreementEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.network.NetCallback

import javax.inject.Inject

class FaceAuthPresenter @Inject constructor(
    faceAuthActivity: FaceAuthActivity,
    val mUserRepository: UserRepository,
) : BasePresenter<FaceAuthActivity>(faceAuthActivity) {

    fun saveAgreementStatus(status: Boolean){
        mUserRepository.saveFaceAgreementStatus(status)
    }




    fun getAgreementEntity(): DiverNormalAgreementEntity? {
        return mUserRepository.getFaceAgreementEntity()
    }


    /**
     * logTag is passed along with the code; the result arrives asynchronously in the callback
     * below.
     */
    fun signAgreement(agreement: String) {
        mUserRepository.signAgreements(agreement, logTag,
            object : NetCallback<String>() {
                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: String?,
                    message: String
                ) {
                    Logger.log("WorkOnVerifyPresenter", "--signAgreements$data")
                    // Success needs both an attached view and code 200. Any other code goes to
                    // onError, which only logs.
                    if (view != null && code == 200) {
                        view!!.signAgreementSuccess()
                    } else {
                        onError(requestId, code, message)
                    }
                }


                // Logs the code and message only while a view is attached; the user sees nothing
                // and the activity stays open.
                override fun onError(requestId: String, code: Int, message: String?) {
                    if (view != null) {
                        Logger.log("WorkOnVerifyPresenter", "--signAgreements error $code $message")
                    }
                }
            })

    }

}

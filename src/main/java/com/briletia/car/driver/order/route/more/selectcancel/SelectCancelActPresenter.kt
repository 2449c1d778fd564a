/*
 * Backs the order-cancel screen by loading cancel reasons for an order and handing them to the
 * view. It checks a submission against the chosen reason's photo and description flags, and
 * compresses and uploads evidence photos. Each uploaded photo's uuid is reported together with its
 * local path. Upload subscriptions are collected in compositeDisposable, which clearDisposables
 * empties.
 */
package com.briletia.car.driver.order.route.more.selectcancel

import com.briletia.base.mvp.BasePresenter
import com.briletia.lib.data.entity.SelectCancelEntity
import com.briletia.lib.data.file.FileRepository
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.network.NetCallback
import app.storage.ErrorHandler
import app.storage.RxSchedulers
import app.order.cancel.CancelReasonContracts
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import toast.ToastUtils

class SelectCancelActPresenter @Inject constructor(
    mSelectCancelActivity: SelectCancelActivity,
    mOrderRepository: OrderRepository,
    mFileRepository: FileRepository
) : BasePresenter<SelectCancelActivity>(mSelectCancelActivity),
    CancelReasonContracts.CancelSubmitCallback {

    private val orderRepository = mOrderRepository
    private val fileRepository = mFileRepository
    private val compositeDisposable = CompositeDisposable()

    /**
     * 校验所选原因要求的照片和文字描述
     */
    override fun onSubmit(
        bean: SelectCancelEntity?,
        descriptorNote: String,
        photoPaths: ArrayList<String>
    ) {
        // The rules are checked in order, so only the first one that fails shows a toast, and a
        // null bean skips every rule and passes. Example: uploadImgFlag 2, no photos, describeFlag
        // 2 and an empty note hits this branch instead of the two below.
        if (bean != null && bean.uploadImgFlag == 2 && photoPaths.isEmpty() && bean.describeFlag == 2 && descriptorNote.length == 0) {
            ToastUtils.showToast("请上传照片和文字")
        } else if (bean!=null&&bean.describeFlag == 2 && descriptorNote.length < 5) {
            ToastUtils.showToast("请输入5个汉字以上")
        } else if (bean != null&&bean.uploadImgFlag == 2 && photoPaths.isEmpty()) {
            ToastUtils.showToast("请上传照片")
        } else {
            // Reached only when no earlier rule matched, and does nothing if the view is already
            // detached.
            view?.checkSuccess()
        }
    }

    /**
     * 查询订单的取消原因列表
     */
    override fun onOrderCancelled(orderId: String?) {
        orderRepository.getCancelReason(logTag, orderId, object : NetCallback<Array<SelectCancelEntity>>(){
            override fun onError(requestId: String, code: Int, message: String?) {
                ErrorHandler.handleError(code,message)
            }

            override fun onSuccess(
                requestId: String,
                code: Int,
                data: Array<SelectCancelEntity>?,
                message: String
            ) {
                // A non-200 code or null array that arrives through onSuccess produces no view
                // call and no toast.
                if (code == 200 && data != null) {
					// The spread copies the array's elements into a List for the view.
					view?.getCancelReasonSuccess(listOf(*data))
				}
            }
        })
    }

    override fun onPhotoPrepared(path: String) {
        // The subscription is added to the composite so clearDisposables can cancel an upload
        // still in flight. The local path is passed on so the view can pair the returned uuid with
        // the file.
        compositeDisposable.add(fileRepository.compressAndUploadImage(view,logTag, "order_cancel_evidence/",path).compose(RxSchedulers.applySchedulers())
            .subscribe({ entity ->
                entity?.let {
                    view?.compressAndUploadSuccess(it.uuid,path)
                }
            },{
                ToastUtils.showToast("照片上传失败")
            }))
    }

    fun clearDisposables() {
        // clear() disposes the current subscriptions but leaves the composite usable, unlike
        // dispose(), so later uploads can still be added.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
    }
}

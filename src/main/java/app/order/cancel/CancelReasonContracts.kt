/*
 * Declares two callback interfaces for the cancel flow. One receives the results of loading
 * reasons, checking, and compressing and uploading a photo. The other receives photo, cancellation
 * and submit events.
 */
package app.order.cancel

import com.briletia.lib.data.entity.SelectCancelEntity

class CancelReasonContracts {
    interface CancelActionCallback {
        fun getCancelReasonSuccess(list: List<SelectCancelEntity>)

        fun checkSuccess()

        fun compressAndUploadSuccess(uuid: String, path: String)
    }

    interface CancelSubmitCallback {
        fun onPhotoPrepared(path: String)
        fun onOrderCancelled(orderId: String?)
        fun onSubmit(
            selectCancelEntity: SelectCancelEntity?,
            descriptorNote: String, photoPaths: ArrayList<String>
        )
    }
}

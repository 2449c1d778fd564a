package app.webevent

import app.permission.PermissionResultListener
import com.briletia.lib.data.entity.TakeSourceApiEntity

/**
 * Storage permission for a page's upload: once granted, the picker opens for up to maxSelectable
 * items of the kind the upload asks for.
 */
class MediaChoiceListener(
    private val maxSelectable: Int,
    private val helper: WebEventHelper,
    private val entity: TakeSourceApiEntity
) : PermissionResultListener {
    override fun onSuccess() {
        WebEventHelper.dispatchChoice(maxSelectable, helper, entity)
    }
}

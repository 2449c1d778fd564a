package imagedialog

import app.storage.AppManager
import com.briletia.lib.socket.CommonImageStyleDialogEntity
import dialog.PosterDialog

/**
 * Shows the socket's picture-style dialog (17006) over the screen on top, as a poster: its
 * picture opens its link, its buttons open theirs.
 */
object ImageStyleDialogHelper {

    fun show(entity: CommonImageStyleDialogEntity?) {
        val activity = AppManager.getInstance().currentActivity() ?: return
        if (entity == null) {
            return
        }
        PosterDialog.Builder(activity)
            .title(entity.title)
            .imageUrl(entity.imageUrl)
            .linkUrl(entity.linkUrl)
            .iconUrl(entity.iconUrl)
            .leftTitle(entity.leftTitle)
            .leftBackground(entity.leftBackground)
            .leftJumpUrl(entity.leftJumpUrl)
            .rightTitle(entity.rightTitle)
            .rightBackground(entity.rightBackground)
            .rightJumpUrl(entity.rightJumpUrl)
            .show()
    }
}

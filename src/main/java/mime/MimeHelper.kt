package mime

import android.webkit.MimeTypeMap

/**
 * The MIME type of a file by its name's extension, and whether a MIME type is a video or a
 * picture.
 */
class MimeHelper {
    companion object {
        /** The MIME type of the file at path, or "" when its extension is unknown. */
        fun getMimeType(path: String?): String {
            if (path.isNullOrEmpty()) return ""
            val name = path.substringAfterLast('/')
            val extension = name.substringAfterLast('.', "").lowercase()
            if (extension.isEmpty()) return ""
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
        }

        fun isVideo(mimeType: String?): Boolean = mimeType?.startsWith("video/") == true

        fun isImage(mimeType: String?): Boolean = mimeType?.startsWith("image/") == true
    }
}

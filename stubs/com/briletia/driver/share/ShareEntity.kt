// Stand-in for the maker's share module (not served): what is shared to one medium, a link card
// (h5Url with its image) or a poster with its QR code, or a mini program page.
package com.briletia.driver.share

class ShareEntity(
    val title: String?,
    val subTitle: String?,
    val h5Url: String?,
    val shareImageUrl: String?,
    val posterImageUrl: String?,
    val qrImageUrl: String?,
    val uniId: String?,
    val miniProgramPath: String?,
    val drawQrCode: Boolean
) {
    companion object {
        /** A plain link card. */
        fun createLink(url: String?, title: String?, content: String?, imageUrl: String?): ShareEntity =
            ShareEntity(title, content, url, imageUrl, null, null, null, null, false)
    }
}

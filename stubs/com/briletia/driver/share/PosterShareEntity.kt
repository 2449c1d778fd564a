// Stand-in for the maker's share module (not served): a poster image with the size of the poster
// and the place of the QR code drawn on it.
package com.briletia.driver.share

class PosterShareEntity(
    val posterImageUrl: String,
    val qrImageUrl: String?,
    val width: Int,
    val height: Int,
    val qrCodeWidth: Int,
    val qrCodeHeight: Int,
    val qrCodeOffsetX: Int,
    val qrCodeOffsetY: Int,
    val saveToAlbum: Boolean
)

package com.briletia.lib.event

/**
 * Tells the web page what the camera did: type 0 with the taken photo's path, type 1 to clear.
 */
class WebEvent(var type: Int) {
    var uploadPhotoPath: String? = null
}

package com.briletia.mediaturbo.codec

/**
 * The recording settings the video encoder is built with: width (short side), height (long side)
 * and bitrate, kept by one shared instance that CameraConfig updates whenever it is configured.
 */
class VideoEncoderManager private constructor() {

    var width = 0
        private set
    var height = 0
        private set
    var bitrate = 0
        private set

    fun setWidth(width: Int) {
        this.width = width
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    fun setBitrate(bitrate: Int) {
        this.bitrate = bitrate
    }

    companion object {
        val instance by lazy { VideoEncoderManager() }
    }
}

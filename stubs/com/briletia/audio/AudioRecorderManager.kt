package com.briletia.audio

import androidx.core.util.Consumer

/**
 * Stand-in for the trip audio recorder library (records the cabin during an order and uploads
 * the recording). This host has no microphone: it keeps the recorder's state (settings, upload
 * addresses, the order being recorded, paused or not) and records nothing, so a stop hands back
 * an empty recording path.
 */
object AudioRecorderManager {
    var initialized = false
        private set
    var tokenUrl: String? = null
        private set
    var uploadUrl: String? = null
        private set
    var reportUrl: String? = null
        private set
    var maxDuration = 0
        private set
    var wholeCourseDb = 0
        private set
    var minDuration = 0
        private set
    var recorder: FlutterImplAudioRecorder? = null
        private set
    var orderUuid: String? = null
        private set
    var bizLine = 0
        private set
    var recordType = 0
        private set
    var recording = false
        private set

    @JvmStatic
    fun initialize() {
        initialized = true
    }

    @JvmStatic
    fun setUploadUrls(tokenUrl: String, uploadUrl: String, reportUrl: String) {
        this.tokenUrl = tokenUrl
        this.uploadUrl = uploadUrl
        this.reportUrl = reportUrl
    }

    @JvmStatic
    fun setAudioConfig(maxDuration: Int, wholeCourseDb: Int, minDuration: Int) {
        this.maxDuration = maxDuration
        this.wholeCourseDb = wholeCourseDb
        this.minDuration = minDuration
    }

    @JvmStatic
    fun setRecorder(recorder: FlutterImplAudioRecorder) {
        this.recorder = recorder
    }

    @JvmStatic
    fun playOrderAudio(orderUuid: String?, bizLine: Int, recordType: Int) {
        this.orderUuid = orderUuid
        this.bizLine = bizLine
        this.recordType = recordType
        recording = true
    }

    @JvmStatic
    fun resume() {
        if (orderUuid != null) {
            recording = true
        }
    }

    @JvmStatic
    fun stop(stopNow: Boolean) {
        recording = false
        orderUuid = null
    }

    @JvmStatic
    fun stopAndCallback(callback: Consumer<String>?, stopNow: Boolean) {
        stop(stopNow)
        callback?.accept("")
    }
}

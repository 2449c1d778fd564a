package com.briletia.driver.bd_face_detect

/** The detector was asked to stop or resume when it has no camera running. */
class AlreadyStopped : Exception("Face detector already stopped")

/** The detector was asked to start while its camera is already running. */
class AlreadyStarted : Exception("Face detector already started")

/** No camera with the requested facing could be opened. */
class CameraError : Exception("Camera could not be opened")

package dn

/**
 * The listener CameraConfig keeps for the camera's owner (set while a camera is configured,
 * cleared by reset).
 */
interface CameraListener

package com.briletia.mediaturbo.camera

/**
 * The short side of the recorded picture: 1080, 720 or 540 pixels.
 */
enum class ResolutionType {
    R_1080,
    R_720,
    R_540
}

package com.briletia.mediaturbo.camera

/**
 * The picture's shape: the view's own (FULL), square, 3:4 or 9:16.
 */
enum class AspectRatioType {
    FULL,
    W_1_H_1,
    W_3_H_4,
    W_9_H_16
}

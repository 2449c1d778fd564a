/*
 * Saves a rendered frame as a JPEG at the entity's path when a picture is taken, and rejects
 * zero-sized frames.
 */
package com.briletia.mediaturbo.camera.render

import android.util.Log
import cn.PictureEntity
import com.briletia.mediaturbo.camera.CameraConfig
import dn.PictureCallback
import gn.ImageWriter
import java.nio.ByteBuffer

class PictureSaver(private val entity: PictureEntity) : PictureCallback {

    override fun onPictureTaken(byteBuffer: ByteBuffer?, width: Int, height: Int) {
        if (width == 0 || height == 0) {
            Log.e(RenderHandler.TAG, "picture's width or height cannot be 0")
            return
        }
        // Without a crop rect the ratio passed is portraitResolution over width, for example 720 /
        // 1080 ≈ 0.667; a cropped picture gets 1.
        ImageWriter.saveJpeg(
                entity.filePath, byteBuffer,
                if (entity.cropRect == null) CameraConfig.instance.portraitResolution * 1.0f / width else 1f,
                width, height, entity.rotation)
        Log.d(RenderHandler.TAG, "照片保存在：${entity.filePath}")
    }
}

/*
 * Runs all OpenGL work on its looper's thread, driven by messages. MSG_SET_SURFACE must come
 * first: it creates the EGL context and window surface, makes them current, creates the camera
 * texture and hands its SurfaceTexture to FragmentDialogs. Each new camera frame then posts
 * MSG_DRAW_FRAME, which draws through renderManager, reads back a pending picture if there is one,
 * feeds the encoder while recording, and presents the frame. Drawing and recording return early
 * until that setup has happened, and release tears down the camera, texture, surface and context.
 */
package com.briletia.mediaturbo.camera.render

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Surface
import android.view.SurfaceHolder
import bn.FragmentDialogs
import cn.PictureEntity
import com.briletia.mediaturbo.camera.AspectRatioType
import com.briletia.mediaturbo.camera.ResolutionType
import com.briletia.mediaturbo.codec.VideoEncoder
import com.briletia.mediaturbo.codec.VideoEncoderManager
import dn.ComponentContract
import dn.PictureCallback
import fn.EglCore
import fn.WindowSurface
import gn.GlUtil

/**
 * ClassName      RenderHandler
 * 线程间交互为:主线程->渲染线程->使用opengl绘制纹理->编码
 */
class RenderHandler(private val context: Context, looper: Looper) : Handler(looper),
        SurfaceTexture.OnFrameAvailableListener {

    companion object {
        val TAG = RenderHandler::class.java.simpleName
        val MSG_SET_SURFACE = 0x0001
        val MSG_DESTROY_RENDERER = 0x0002
        val MSG_RELEASE = 0x0003
        val MSG_DRAW_FRAME = 0x0004
        val MSG_START_RECORDING = 0x0005
        val MSG_STOP_RECORDING = 0x0006
        val MSG_DETACH_TEXTURE = 0x0008
        val MSG_SWITCH_CAMERA = 0x0009
        val MSG_TAKE_PICTURE = 0x000a
        val MSG_SET_FILTER = 0x000b
        val MSG_SET_EFFECT = 0x000c
        val MSG_SET_SIZE = 0x000d
        val MSG_SET_ZOOM = 0x000e
        val MSG_SET_FOCUS = 0x000f
        val MSG_TOGGLE_FLASH = 0x0010
        val MSG_SET_RESOLUTION = 0x0011
        val MSG_SET_RECORDING = 0x0012
    }

    private var eglCore: EglCore? = null
    private var windowSurface: WindowSurface? = null
    private var cameraTexture: SurfaceTexture? = null
    private val renderManager by lazy { RenderManager(context) }
    private var textureId: Int = 0
    private val transformMatrix: FloatArray = FloatArray(16)

    // 录制
    private var recording = false
    private var encoder: VideoEncoder? = null

    // 图片保存
    private var pictureCallback: PictureCallback? = null
    private var pendingPicture = false
    private var pictureEntity: PictureEntity? = null

    // 记录配置
    var cameraConfig: ComponentContract? = null

    /**
     * Messages whose obj has the wrong type are dropped by the early returns; codes without a
     * branch are ignored.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_SET_SURFACE -> prepareGl(msg.obj)
            MSG_DRAW_FRAME -> drawFrame()
            MSG_START_RECORDING -> startRecording(msg.obj as? String ?: return, msg.arg1)
            MSG_STOP_RECORDING -> stopRecording()
            MSG_TAKE_PICTURE -> requestPicture(msg.obj as? PictureEntity ?: return)
            MSG_RELEASE -> release()
            MSG_DETACH_TEXTURE -> detachTexture()
            MSG_DESTROY_RENDERER -> destroyRenderer()
            MSG_TOGGLE_FLASH -> setFlash(msg.obj as? Boolean ?: return)
            MSG_SET_RESOLUTION -> {
                // arg1 and arg2 are enum ordinals; a value outside the range throws.
                applyResolution(ResolutionType.values()[msg.arg1], AspectRatioType.values()[msg.arg2])
            }
            MSG_SET_RECORDING -> {
                setRecordingEnabled(msg.obj as? Boolean ?: return)
            }
        }
    }

    private fun applyResolution(resolutionType: ResolutionType, aspectRatioType: AspectRatioType) {
        // Does nothing until prepareTexture has created cameraTexture.
        cameraTexture?.let {
            FragmentDialogs.instance.openCamera(context, resolutionType, aspectRatioType, it)
        }
    }

    /**
     * A SurfaceHolder is unwrapped to its Surface; any other target type leaves the renderer
     * unset.
     */
    private fun prepareGl(target: Any?) {
        if (target is SurfaceHolder) {
            initWithSurface(target.surface)
        } else if (target is Surface) {
            initWithSurface(target)
        } else if (target is SurfaceTexture) {
            initWithSurfaceTexture(target)
        }
    }

    private fun initWithSurface(surface: Surface) {
        val core = EglCore(null, 1)
        windowSurface = WindowSurface(core, surface, false)
        // The EGL context must be current before the GL state calls and the texture creation that
        // follow.
        windowSurface?.makeCurrent()
        eglCore = core
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
        GLES20.glDisable(GLES20.GL_CULL_FACE)
        prepareTexture()
    }

    private fun initWithSurfaceTexture(surfaceTexture: SurfaceTexture) {
        val core = EglCore(null, 1)
        windowSurface = WindowSurface(core, surfaceTexture)
        windowSurface?.makeCurrent()
        eglCore = core
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
        GLES20.glDisable(GLES20.GL_CULL_FACE)
        prepareTexture()
    }

    private fun prepareTexture() {
        // The texture is created in the context just made current, so this must run after
        // makeCurrent.
        textureId = GlUtil.createTextureObject()
        val surfaceTexture = SurfaceTexture(textureId)
        surfaceTexture.setOnFrameAvailableListener(this)
        FragmentDialogs.instance.addSurfaceTexture(context, surfaceTexture)

        cameraTexture = surfaceTexture
    }

    private fun drawFrame() {
        val cameraTexture = this.cameraTexture ?: return
        windowSurface?.makeCurrent()
        // updateTexImage latches the newest camera frame into textureId and needs this thread's
        // context to be current, which is why makeCurrent comes first.
        cameraTexture.updateTexImage()
        cameraTexture.getTransformMatrix(transformMatrix)

        val outputTextureId = renderManager.drawFrame(textureId, transformMatrix)
        // Pixels are read after rendering and before swapBuffers, while the drawn frame is still
        // in the surface; the size reported is the crop rect's if one is set, else the whole
        // surface's. The pending flag is cleared even when no surface or callback exists, so a
        // request is never retried.
        if (pendingPicture) {
            windowSurface?.let { surface ->
                pictureCallback?.let { callback ->
                    surface.readPixels(pictureEntity?.cropRect).also {
                        callback.onPictureTaken(
                                it,
                                pictureEntity?.cropRect?.width() ?: surface.width,
                                pictureEntity?.cropRect?.height() ?: surface.height)
                    }
                }
                pictureEntity?.let { cameraConfig?.onPictureSaved(it.filePath) }
            }
            pendingPicture = false
            pictureCallback = null
        }
        if (recording) {
            // Uses the camera frame's timestamp so recorded frames keep the camera's timing.
            encoder?.drawFrame(outputTextureId, cameraTexture.timestamp)
        }
        windowSurface?.swapBuffers()
    }

    private fun startRecording(filePath: String, orientation: Int) {
        // Needs eglCore from MSG_SET_SURFACE, because the encoder shares its EGL context. An
        // existing encoder is reused, so orientation only applies when a new one is created.
        val core = eglCore ?: return
        if (encoder == null) {
            encoder = VideoEncoder(orientation)
        }
        encoder?.setCameraConfig(cameraConfig)
        encoder?.startRecording(core.eglContext, filePath)
        recording = true
    }

    private fun stopRecording() {
        // Repeated stop requests are ignored. Dropping the encoder lets the next start build a new
        // one with a fresh orientation.
        if (!recording) return
        recording = false
        encoder?.stop()
        encoder = null
    }

    private fun destroyRenderer() {
        windowSurface?.makeCurrent()
        renderManager.releaseFilters()
        renderManager.releaseFrameBuffers()
        renderManager.releaseTextures()
        renderManager.destroy()
    }

    private fun release() {
        renderManager.release()
        FragmentDialogs.instance.let {
            it.stopPreview()
            it.release()
        }
        cameraTexture?.release()
        cameraTexture = null
        // The window surface is released before the EglCore it was created from.
        windowSurface?.release()
        windowSurface = null
        eglCore?.release()
        eglCore = null
        VideoEncoderManager.instance.release()
    }

    private fun detachTexture() {
        cameraTexture?.let {
            FragmentDialogs.instance.removeSurfaceTexture(context, it)
        }
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
        // The frame callback may arrive on another thread; posting moves drawing onto this
        // handler's thread, where the context is current.
        sendMessage(obtainMessage(MSG_DRAW_FRAME))
    }

    fun setFlash(toggle: Boolean) {
        FragmentDialogs.instance.setFlashMode(toggle)
    }

    private fun requestPicture(entity: PictureEntity) {
        // Only one picture can be pending; a second request before the next frame replaces the
        // first.
        pictureEntity = entity
        pendingPicture = true
        pictureCallback = PictureSaver(entity)
    }
    fun setRecordingEnabled(enable: Boolean) {
        renderManager.setEnabled(enable, context)
    }
}

/*
 * Subclasses supply the layout and wire their views in afterViewCreate, filling the public view
 * fields this base reads. startCaptureImage shows a spinner that cannot be cancelled and lets
 * CameraManager take the shot. It then writes the shot to a file named by the time and, once
 * written and still attached, passes the path and bitmap to onSavePhotoPath. Leaving the view
 * stops the camera preview.
 */
package com.briletia.camera.take

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.briletia.camera.camera.CameraManager
import com.briletia.camera.camera.CameraSurfaceView
import com.briletia.camera.capture.CaptureContants
import com.briletia.camera.service.OnCaptureImageCallBack
import com.briletia.camera.utils.BitmapTools
import com.briletia.lib.data.entity.PhotoConfigInfo
import java.io.File

/**
 * Base of the shooting pages: the camera, its preview and mask, and taking a photo, which is
 * saved as JPEG in the page's folder and handed to [onSavePhotoPath].
 */
abstract class TakePhotoBaseFragment : Fragment() {
    var ivPreview: ImageView? = null
    var mCameraSurfaceView: CameraSurfaceView? = null
    var mMaskLayerPreView: MaskLayerLandPreView? = null
    var mPhotoConfigInfo: PhotoConfigInfo? = null
    var mOnCaptureImageCallBack: OnCaptureImageCallBack? = null
    /**
     * Created with the fragment; if a subclass sets it to null, capturing and switching do
     * nothing.
     */
    var cameraManager: CameraManager? = CameraManager()
    private var loading: Dialog? = null

    abstract fun getFragmentLayoutId(): Int

    abstract fun afterViewCreate(view: View, savedInstanceState: Bundle?)

    /** The photo was saved at path. */
    abstract fun onSavePhotoPath(path: String, cameraData: Bitmap?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getFragmentLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        afterViewCreate(view, savedInstanceState)
    }

    open fun initListener() {
        ivPreview?.setOnClickListener { it.visibility = View.GONE }
    }

    fun getCameraCaptureType(): Int =
        arguments?.getInt(CaptureContants.CAMERA_CAPTURE_TYPE, CaptureContants.CAPTURE_NOTYPE) ?: CaptureContants.CAPTURE_NOTYPE

    /**
     * The config marks watermarking with the string "1"; any other value, or no config, means no
     * watermark.
     */
    fun isNeedAddWatermark(): Boolean = mPhotoConfigInfo?.isNeedWatermark == "1"

    fun startCaptureImage() {
        val manager = cameraManager ?: return
        openLoading()
        manager.takePicture { bitmap ->
            closeLoading()
            // A shot that failed to decode, or that arrives after the fragment is detached, is
            // dropped; the spinner closes first either way.
            if (bitmap != null && isAdded) {
                // The time in milliseconds keeps file names apart between shots.
                val path = File(saveFolder(), "photo_" + System.currentTimeMillis() + ".jpg").absolutePath
                if (BitmapTools.saveBitmap(bitmap, path)) {
                    onSavePhotoPath(path, bitmap)
                }
            }
        }
    }

    fun switchCamera() {
        cameraManager?.switchCamera()
    }

    fun openLoading() {
        val ctx = context ?: return
        // A call while the dialog is showing keeps that dialog, so closeLoading dismisses the only
        // one.
        if (loading?.isShowing == true) {
            return
        }
        loading = Dialog(ctx).apply {
            setContentView(ProgressBar(ctx))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            show()
        }
    }

    fun closeLoading() {
        loading?.dismiss()
        loading = null
    }

    override fun onDestroyView() {
        // Stops the camera before the views go, since the surface goes with them.
        cameraManager?.stopPreview()
        super.onDestroyView()
    }

    private fun saveFolder(): File {
        val given = arguments?.getString(CaptureContants.CAPTURE_IMAGE_SAVE_FOLDERPATH)
        // Falls back to a photo folder in the app cache when no folder is given or the given one
        // is empty; saveBitmap creates the folder when it is missing.
        return if (given.isNullOrEmpty()) File(requireContext().cacheDir, "photo") else File(given)
    }
}

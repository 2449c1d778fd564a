/*
 * Drives a repeated photo-capture screen that switches one layout between a live camera page and a
 * preview page for the last captured photo. The configuration arrives as a fragment argument and
 * is kept in the inherited mPhotoConfigInfo, and setData redraws the title, the count subtitle and
 * the next-item button from it. A capture lands in onSavePhotoPath, which loads the preview and
 * switches pages. The confirm and next-item buttons post the shared WebEvent on EventBus and show
 * loading, and photoUploadResult later closes loading and either finishes the activity or returns
 * to the camera page.
 */
package com.briletia.camera.take

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.permission.PermissionHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.melberen.common.utils.isClickIgnored
import com.briletia.camera.R
import com.briletia.lib.data.entity.PhotoConfigInfo
import com.briletia.lib.event.WebEvent
import com.briletia.lib.utils.permission.PermissionType

import toast.ToastUtils

import com.melberen.common.utils.isFastClick
import org.greenrobot.eventbus.EventBus


class ContinueTakeFragment : TakePhotoBaseFragment() {
    private var mIvBack: ImageView? = null
    private var mIvFlashlight: ImageView? = null
    /**
     * One instance is created in initData and reused, with its fields overwritten before each
     * post, so a type 1 post still carries whatever uploadPhotoPath an earlier post set.
     */
    private lateinit var mWebEvent: WebEvent
    private var mIvPhotograph: ImageView? = null
    private var mTvTitle: TextView? = null
    private var mIvPreview: ImageView? = null
    private var mTvSubTitle: TextView? = null
    private var mTvNextItem: TextView? = null
    private var mTvRepeatPhotograph: TextView? = null
    /**
     * Set by onSavePhotoPath and sent with the confirm event. The confirm text only appears on the
     * preview page, which is shown after a capture.
     */
    private var mPhotoPath: String? = null

    companion object {
        /**
         * The config is stored under "photo_config_info", the same key initData reads back. A null
         * config is accepted and leaves the labels empty.
         */
        fun newInstance(photoConfigInfo: PhotoConfigInfo?): ContinueTakeFragment {
            val fragment = ContinueTakeFragment()
            val bundle = Bundle()
            bundle.putParcelable("photo_config_info", photoConfigInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The flashlight is switched off before the camera view is hidden, so it does not stay lit
     * during preview.
     */
    private fun changePage() {
        openCloseFlashlight(false)
        changeToPreviewPage()
        closeLoading()
    }

    /**
     * isAddPhoto is true only after a successful upload, so a retake does not count. For example,
     * alreadyTaken 1 becomes 2 before setData redraws the subtitle. setData also restores the
     * title and next-item text that the preview page replaced.
     */
    private fun changeToPhotographPage(isAddPhoto: Boolean) {
        mIvPreview?.visibility = View.GONE
        mTvSubTitle?.visibility = View.VISIBLE
        mIvFlashlight?.visibility = View.VISIBLE
        mIvPhotograph?.visibility = View.VISIBLE
        mCameraSurfaceView?.visibility = View.VISIBLE
        mTvRepeatPhotograph?.visibility = View.GONE
        if (isAddPhoto) {
            mPhotoConfigInfo?.alreadyTaken?.let {
                mPhotoConfigInfo?.alreadyTaken = it + 1
            }
        }
        setData(mPhotoConfigInfo)
    }

    /**
     * The next-item text switches to the confirm string, and the click handler uses this text to
     * decide what the button does.
     */
    private fun changeToPreviewPage() {
        mTvTitle?.text = resources.getString(R.string.picture_preview)
        mTvNextItem?.text = resources.getString(R.string.str_tip_camera_end_confirm_use)
        mTvNextItem?.visibility = View.VISIBLE
        mIvPreview?.visibility = View.VISIBLE
        mTvSubTitle?.visibility = View.GONE
        mIvFlashlight?.visibility = View.GONE
        mIvPhotograph?.visibility = View.GONE
        mCameraSurfaceView?.visibility = View.GONE
        mTvRepeatPhotograph?.visibility = View.VISIBLE
    }

    private fun initData() {
        setData(arguments?.getParcelable("photo_config_info"))
        mWebEvent = WebEvent(0)
    }

    private fun initView(rootView: View) {
        mCameraSurfaceView = rootView.findViewById(R.id.pre_surfaceview)
        mCameraSurfaceView?.setmCameraManager(cameraManager)
        mIvPhotograph = rootView.findViewById(R.id.iv_photograph)
        mTvTitle = rootView.findViewById(R.id.tv_title_tip)
        mTvSubTitle = rootView.findViewById(R.id.tv_sub_title_tip)
        mTvNextItem = rootView.findViewById(R.id.tv_next_item)
        mIvFlashlight = rootView.findViewById(R.id.iv_flashlight)
        mIvBack = rootView.findViewById(R.id.iv_back)
        mIvPreview = rootView.findViewById(R.id.iv_root_layout)
        mTvRepeatPhotograph = rootView.findViewById(R.id.tv_repeat_photograph)
    }

    /**
     * Keeps the icon's selected state in step with the state requested from the camera manager.
     */
    private fun openCloseFlashlight(openOrClose: Boolean) {
        cameraManager?.openCloseFlashlight(openOrClose)
        mIvFlashlight?.isSelected = openOrClose
    }

    @SuppressLint("StringFormatMatches")
    private fun setData(photoConfigInfo: PhotoConfigInfo?) {
        this.mPhotoConfigInfo = photoConfigInfo
        mTvTitle?.text = mPhotoConfigInfo?.titleName
        mTvSubTitle?.text = getString(
            R.string.str_continue_photograph_sub_title,
            mPhotoConfigInfo?.alreadyTaken,
            mPhotoConfigInfo?.maxNumber
        )
        if (mPhotoConfigInfo?.isLastItem() == true) {
            mTvNextItem?.visibility = View.GONE
        } else {
            mTvNextItem?.visibility = View.VISIBLE
            mTvNextItem?.text = resources.getString(R.string.next_item)
        }
    }

    override fun afterViewCreate(view: View, savedInstanceState: Bundle?) {
        // initView must run before initData, because setData writes into the views it looks up.
        initView(view)
        initData()
        initListener()
        PermissionHelper.createRequester(activity).requestPermission(PermissionType.LOCATION, null)
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_continue_photograph
    }

    override fun initListener() {
        super.initListener()
        mIvPhotograph?.setOnClickListener {
            if(it.isClickIgnored()){
                return@setOnClickListener
            }
            // A full item only shows a toast with maxNumber, and the fast-click check is applied
            // only when a capture would start.
            if (mPhotoConfigInfo?.isPhotoFull() == true) {
                ToastUtils.show("当前项最多拍${mPhotoConfigInfo?.maxNumber}张照片")
            } else {
                if (it.isFastClick())
                    return@setOnClickListener
                startCaptureImage()
            }
        }
        mIvBack?.setOnClickListener {
            if(it.isClickIgnored()){
                return@setOnClickListener
            }
            activity?.onBackPressed()
        }
        mTvNextItem?.setOnClickListener {
            if(it.isClickIgnored()){
                return@setOnClickListener
            }
            val text = mTvNextItem?.text
            // A text that matches neither string resource does nothing.
            when (text) {
                resources.getString(R.string.str_tip_camera_end_confirm_use) -> {
                    if (it.isFastClick())
                        return@setOnClickListener
                    mWebEvent.type = 0
                    mWebEvent.uploadPhotoPath = mPhotoPath
                    EventBus.getDefault().post(mWebEvent)
                    // Loading stays open until photoUploadResult or onDestroy closes it.
                    openLoading()
                }
                resources.getString(R.string.next_item) -> {
                    openLoading()
                    mWebEvent.type = 1
                    EventBus.getDefault().post(mWebEvent)
                }
            }
        }
        mIvFlashlight?.setOnClickListener {
            if(it.isClickIgnored()){
                return@setOnClickListener
            }
            cameraManager?.let {
                // The new state is taken from the camera manager rather than from the icon, so the
                // two cannot drift apart through this toggle.
                openCloseFlashlight(!it.isFlashlightOpening())
            }
        }
        mTvRepeatPhotograph?.setOnClickListener {
            if(it.isClickIgnored()){
                return@setOnClickListener
            }
            changeToPhotographPage(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        closeLoading()
    }

    /**
     * Glide loads the preview asynchronously, while changePage switches pages right away.
     */
    override fun onSavePhotoPath(photoPath: String, bitmap: Bitmap?) {
        mPhotoPath = photoPath
        context?.let { ctx ->
            mIvPreview?.let {
                // A fresh signature on every load keeps the preview from being served from cache
                Glide.with(ctx).load(photoPath)
                    .signature(ObjectKey(System.currentTimeMillis().toString()))
                    .dontAnimate()
                    .into(it)
            }
        }
        changePage()
    }

    /**
     * A success on an item with maxNumber 1 finishes the activity. Every other outcome returns to
     * the camera page, and alreadyTaken goes up only when isSuccess is true.
     */
    fun photoUploadResult(isSuccess: Boolean) {
        closeLoading()
        if (isSuccess && mPhotoConfigInfo?.maxNumber == 1) {
            activity?.finish()
        } else {
            changeToPhotographPage(isSuccess)
        }
    }

}

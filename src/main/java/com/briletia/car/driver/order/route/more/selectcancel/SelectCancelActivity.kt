/*
 * Lets a driver pick a reason for cancelling an order, then shows a second step where photos and a
 * short description may be asked for, and returns the choice to the caller as an activity result.
 * The flag isInitialState decides whether the confirm button opens that detail step or submits it
 * through the presenter, and resetView goes back to the reason list. Photos come from a camera
 * route (request 276) or the system gallery (277) and go through handlePic to the presenter. They
 * reach the picture list only through compressAndUploadSuccess, which also records their uuids for
 * the result.
 */
package com.briletia.car.driver.order.route.more.selectcancel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.storage.AppManager
import common.UriUtils
import app.order.cancel.CancelReasonAdapter
import app.order.cancel.CancelReasonContracts
import app.permission.PermissionHelper
import app.permission.PermissionRequester
import analytics.SensorsTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.isFastClick
import com.melberen.common.utils.showSoftInput
import com.briletia.base.mvp.BaseMvpActivity
import com.briletia.car.driver.gallenex.R
import com.briletia.lib.data.entity.PictureEntity
import com.briletia.lib.data.entity.SelectCancelEntity
import com.briletia.lib.utils.permission.PermissionType
import dialog.ConfirmDialogBuilder
import dialog.DialogBuilder
import toast.ToastUtils
import databinding.SelectCancelBinding
import java.io.File

class SelectCancelActivity : BaseMvpActivity<SelectCancelActPresenter>(), View.OnClickListener,
    CancelReasonContracts.CancelActionCallback {
    private lateinit var binding: SelectCancelBinding
    private var orderId: String? = null
    private var mapType: String? = null
    private var reasonAdapter: CancelReasonAdapter? = null
    private var picAdapter: SelectCancelPicAdapter? = null
    private var selectedEntity: SelectCancelEntity? = null
    private var permissionRequester: PermissionRequester? = null
    private var pendingPosition = 0 //图片选择的位置

    private var dialog: AlertDialog? = null //弹窗

    private val photoUuids: ArrayList<String> = ArrayList<String>() //取消订单传递的照片
    private var maxImageCount = 3 //最大阈值
    private var imageSourceFrom = 1 // 0：同时支持相机和相册 1：仅拍照上传 2：仅从相册选择

    private var describe: String = ""
    /**
     * True while the reason list is shown and false in the detail step; onClick and
     * onBackPressedAction branch on it.
     */
    private var isInitialState = true // 初始状态变量

    fun setupListeners() {
        binding.titleBar.setOnLeftClickListener { _: View? ->
            onBackPressedAction()
        }

        // Tapping a reason only records it; nothing on screen changes until the confirm button is
        // pressed.
        reasonAdapter?.setOnItemClickListener { _, _, item ->
            selectedEntity = item
        }

        binding.layoutCancelReasonSure.setOnClickListener(this)
        binding.tvCancelReasonSure.setOnClickListener(this)

        //图片点击：删除或添加照片
        picAdapter?.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            if (view!!.id == R.id.key_del_photo) {
                removePicture(position)
            } else if (view.id == R.id.rl_add) {
                // A slot with a non-empty path is a photo already added, so only the empty add
                // slot opens a picker.
                val entity = picAdapter?.data?.get(position) as PictureEntity?
                val path = entity?.path
                if (!TextUtils.isEmpty(path)) {
                    return@setOnItemChildClickListener
                }
                pickPhoto(position, imageSourceFrom)
            }
        }

        binding.etDescribe.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter shows the current length against the 50-character limit set by the
                // LengthFilter in initView.
                binding.tvDescribeCount.text = "${s?.length}/50"
                // The text is kept in describe so that submitting, back handling and resetView can
                // read it without going back to the view.
                describe = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /** 跳转系统相册 */
    fun sysPicLib() {
        // The gallery intent is built only inside the callback handed to requestPermission.
        permissionRequester?.requestPermission(PermissionType.SDCARD) {
            val intent = Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.type = "image/*"
            // Checking for a handler first avoids starting an intent that no installed app can
            // take; if none is found the user gets a toast instead.
            if (isIntentExist(intent)) {
                startActivityForResult(intent, 277)
            } else {
                ToastUtils.showToast("您的手机未安装图片库")
            }
        }
    }

    /** 跳转拍照页面 */
    fun camera() {
        permissionRequester?.requestPermission(PermissionType.CAMERA) {
            // The route is started for request code 276, and onActivityResult reads the saved file
            // path from the "videoUrlKey" extra.
            ARouter.getInstance().build("/app/photograph_camera")
                .navigation(AppManager.getInstance().currentActivity(), 276)
        }
    }

    /** 选择图片 */
    fun pickPhoto(position: Int, photoSource: Int) {
        pendingPosition = position

        // The value comes from the chosen reason's imgSourceFrom: 1 opens the camera, 2 opens the
        // gallery, and any other value, such as 0, offers both in a dialog.
        when (photoSource) {
            1 -> {
                //仅拍照上传
                camera()
            }

            2 -> {
                // 仅从相册选择
                sysPicLib()
            }

            else -> {
                //同时支持相机和相册
                openSysCameraPicLib()
            }
        }
    }

    /** 弹出拍照和相册选择框 */
    @SuppressLint("InflateParams")
    fun openSysCameraPicLib() {
        // The dialog is kept in a field so that handlePic can dismiss it once a photo arrives from
        // either option.
        val inflate =
            layoutInflater.inflate(R.layout.dialog_feedback_pic_upload, null)
        val cameraTv = inflate.requireViewById<View>(R.id.tv_camera)
        val sysPicLibFv = inflate.requireViewById<View>(R.id.tv_sys_pic_lib)
        cameraTv.setOnClickListener { v: View? ->
            if (isFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            camera()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        sysPicLibFv.setOnClickListener { v: View? ->
            if (isFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            sysPicLib()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
            .setCustomTitle(inflate)
        dialog = builder.create()
        dialog?.show()
    }

    /** 处理选择照片返回  */
    fun handlePic(path: String) {
        val f = File(path)
        // A path with no file behind it is ignored, and any open picker dialog stays open.
        if (f.exists()) {
            if (dialog != null && dialog?.isShowing == true) {
                dialog?.dismiss()
            }
            // The photo only shows up in the list later, when compressAndUploadSuccess is called
            // with its uuid and source path.
            presenter.onPhotoPrepared(path)
        }
    }

    /** 用户选择图片回调  */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 276 && resultCode == RESULT_OK) {
            if (data != null) {
                val savePath = data.getStringExtra("videoUrlKey")
                if (savePath != null) {
                    handlePic(savePath)
                }
            }
        } else if (requestCode == 277 && resultCode == RESULT_OK && data != null) {
            //相册返回的值
            val uri = data.data
            // The gallery Uri is turned into a file path so that both sources go through the same
            // handlePic check.
            val path = UriUtils.getPath(this, uri)
            handlePic(path)
        }
    }


    /**
     * The list starts with one empty add slot, so its size before adding equals the photo count
     * after adding: with max 3, [add] becomes [add, p1] and shows "1/3", then [add, p1, p2] shows
     * "2/3".
     */
    fun addPicture(path: String) {
        val adapter = picAdapter ?: return

        val pictures = adapter.data ?: return
        val picCurrentCount = pictures.size

        // Once the size reaches maxImageCount, the add slot at index 0 is dropped and the new
        // photo takes its place, so [add, p1, p2] becomes [p3, p1, p2] and no add slot remains.
        if (picCurrentCount > maxImageCount - 1) {
            adapter.remove(0)
            adapter.addData(0, PictureEntity(path))
        } else {
            adapter.addData(PictureEntity(path))
            if (picCurrentCount > 0) {
                picAdapter?.setCountText(picCurrentCount.toString() + "/" + maxImageCount)
            }
        }
    }


    /** 移除图片  */
    fun removePicture(index: Int) {
        // When the list is full, the photo at index 0 is the newest one, so its uuid is the last
        // in photoUuids; any other index i is matched to uuid i - 1 because the add slot takes
        // index 0.
        picAdapter?.remove(index)

        val size = photoUuids.size
        if (size == maxImageCount) {
            photoUuids.removeAt(if (index == 0) size - 1 else index - 1)
            // Removing from a full list puts the add slot back at the front so another photo can
            // be picked.
            picAdapter?.addData(0, PictureEntity())
        } else if (index >= 1) {
            photoUuids.removeAt(index - 1)
        }

        var cur = if (picAdapter == null || picAdapter!!.data == null) 0 else picAdapter!!.data.size

        // One is taken off to leave out the add slot, so [add, p1] gives 1 and shows "1/3", while
        // an empty or add-only list falls back to the upload prompt.
        cur = cur - 1

        if (cur > 0) {
            picAdapter?.setCountText(cur.toString() + "/" + maxImageCount)
        } else {
            picAdapter?.setCountText("上传照片")
        }
    }


    companion object {
        /**
         * This sends no mapType and does not ask for a result, so the choice made in checkSuccess
         * only reaches a caller that used startForResult.
         */
        fun start(activity: Activity, orderId: String?) {
            val intent = Intent()
            intent.putExtra("orderId", orderId)
            intent.setClass(activity, SelectCancelActivity::class.java)
            activity.startActivity(intent)
        }

        fun startForResult(activity: Activity, orderId: String?, mapType: String?, requestCode: Int) {
            val intent = Intent()
            intent.putExtra("orderId", orderId)
            intent.putExtra("mapType", mapType)
            intent.setClass(activity, SelectCancelActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun getCancelReasonSuccess(list: List<SelectCancelEntity>) {
        reasonAdapter?.setData(list)

        if (list.isNotEmpty()) {
            // The analytics event is only sent when at least one reason came back.
            SensorsTracker.putEventParam("B_CancelReasonClick", "order_id", orderId)
                .putParam("mapType", mapType)
                .flushCurrentEvent()
        }
    }

    /** 校验通过，返回选择结果  */
    override fun checkSuccess() {
        // Without a selected reason nothing is returned and the page stays open.
        if (selectedEntity == null) return

        val selectCancelEntity = selectedEntity!!.type


        val intent = Intent()
        // The caller gets the reason's type, the uploaded photo uuids, the description and the
        // reason title, under these exact extra keys.
        intent.putExtra("selectCancelEntity", selectCancelEntity)
        intent.putExtra("photoUuids", photoUuids)
        intent.putExtra("describe", describe)
        intent.putExtra("title", selectedEntity?.title)

        setResult(RESULT_OK, intent)
        finish()
    }

    /** 压缩上传图片成功回调  */
    override fun compressAndUploadSuccess(uuid: String, srcPath: String) {
        // The uuid is stored before the picture is added, so photoUuids and the list grow
        // together.
        photoUuids.add(uuid)
        addPicture(srcPath)
    }

    /** 取消订单过程中的二级页面返回事件  */
    fun onBackPressedAction() {
        // Back from the reason list closes the page; back from the detail step returns to the
        // list.
        if (isInitialState) {
            // 初始状态，直接关闭页面
            this@SelectCancelActivity.finish()
        } else {
            // The step is reset at once when there is no description and the adapter reports no
            // extra photos; otherwise the user is asked to confirm before the entries are dropped.
            if (TextUtils.isEmpty(describe) && picAdapter?.hasMultiplePhotos() == false) {
                // 满足条件，直接执行 resetView()
                resetView()
            } else {
                // 不满足条件，显示确认对话框
                DialogBuilder.Builder(this@SelectCancelActivity).setMessage("取消上传凭证？")
                    .setNegativeText(getString(R.string.order_detail_btn_stop_cancel))
                    .setPositiveText(getString(R.string.cancel))
                    .setOnConfirmListener(ConfirmDialogBuilder.OnConfirmListener {
                        // 用户确认取消，执行 resetView()
                        resetView()
                    }).show()
            }
        }
    }

    /** 重置页面到初始状态  */
    fun resetView() {
        // The list and all detail sections return to their first state, and the description and
        // uuids are cleared. The picture list is emptied completely, add slot included, so that
        // the next showReasonDetail adds a fresh one.
        binding.rvCancelReason.visibility = View.VISIBLE
        binding.llWarning.visibility = View.GONE
        binding.llUploadPicture.visibility = View.GONE
        binding.llDescribe.visibility = View.GONE
        binding.pictureRequiredMark.visibility = View.GONE
        binding.describeRequiredMark.visibility = View.GONE
        binding.titleBar.setTitle("选择取消原因")
        binding.tvCancelReasonSure.text = "确定"
        binding.etDescribe.setText(null)
        describe = ""
        picAdapter?.setNewData(ArrayList<PictureEntity?>())
        photoUuids.clear()
        // 重置初始状态
        isInitialState = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SelectCancelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initView must run before setupListeners, because the listeners are attached through the
        // adapters it creates and the null-safe calls would otherwise attach nothing.
        initView()
        setupListeners()
        initData()
    }

    fun initData() {
        // The permission requester is created here, so camera and gallery requests do nothing
        // until setup has finished.
        permissionRequester = PermissionHelper.createRequester(this)

        orderId = intent?.getStringExtra("orderId")
        mapType = intent?.getStringExtra("mapType")

        // The order id read from the intent is passed to the presenter as the last step of setup.
        presenter.onOrderCancelled(orderId)
    }

    /**
     * 显示选中原因的详情页面
     *
     * @param currentSelCanEntity 当前选择的SelectCancelEntity对象，用于获取原因详情
     */
    fun showReasonDetail(currentSelCanEntity: SelectCancelEntity?) {
        // 隐藏原因列表，显示详情页面
        binding.rvCancelReason.visibility = View.GONE
        binding.titleBar.setTitle(currentSelCanEntity?.title)

        // 如果有警告提示，显示警告区域并设置提示文本
        if (!TextUtils.isEmpty(currentSelCanEntity?.warningTips)) {
            binding.llWarning.visibility = View.VISIBLE
            binding.tvWarningTips.text = currentSelCanEntity?.warningTips
        }

        // 如果需要上传图片，显示图片上传区域
        if (!(currentSelCanEntity?.uploadImgFlag == 0)) {
            binding.llUploadPicture.visibility = View.VISIBLE
            binding.tvUploadImgTips.text = currentSelCanEntity?.uploadImgTips
            // 添加一张空图片用于添加操作
            picAdapter?.addData(PictureEntity())
            // 标记为 2 时额外显示标记
            if (currentSelCanEntity?.uploadImgFlag == 2) {
                binding.pictureRequiredMark.visibility = View.VISIBLE
            }
        }

        // 如果需要填写描述，显示描述输入区域
        if (!(currentSelCanEntity?.describeFlag == 0)) {
            binding.llDescribe.visibility = View.VISIBLE
            binding.etDescribe.hint = currentSelCanEntity?.descPlaceholder
            binding.tvDescribeCount.text = "0/50"
            // 标记为 2 时额外显示标记
            if (currentSelCanEntity?.describeFlag == 2) {
                binding.describeRequiredMark.visibility = View.VISIBLE
            }
        }

        // 设置最大图片数量
        if (currentSelCanEntity != null) {
            // The limit and the photo source are only replaced for a non-null reason; otherwise
            // the last values stay in place.
            maxImageCount = currentSelCanEntity.imgCountMax
        }

        // 设置图片来源
        if (currentSelCanEntity != null) {
            imageSourceFrom = currentSelCanEntity.imgSourceFrom
        }

        binding.tvCancelReasonSure.text = "确定取消订单"
    }

    /** 确认按钮点击  */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }

        when (v?.id) {
            // The button text and its surrounding layout both act as the same confirm action.
            R.id.tv_cancel_reason_sure, binding.layoutCancelReasonSure.id -> {
                //当前选中状态
                if (selectedEntity == null) {
                    ToastUtils.showToast("请选择取消原因")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }

                //默认状态
                if (isInitialState) {
                    // The first confirm opens the detail step for the chosen reason; the next
                    // confirm, made while isInitialState is false, submits.
                    showReasonDetail(selectedEntity)
                    // 更新状态
                    isInitialState = false

                    SensorsTracker.putEventParam("B_CancelReasonConfirmClick", "reason_type", selectedEntity?.title)
                        .putParam("order_id", orderId)
                        .putParam("mapType", mapType)
                        .flushCurrentEvent()
                } else {
                    // The selected reason, the description and the uploaded uuids go to the
                    // presenter; the result is returned from checkSuccess.
                    presenter.onSubmit(selectedEntity, describe, photoUuids)
                }
            }

            else -> {}
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun initView() {
        reasonAdapter = CancelReasonAdapter(this)
        binding.rvCancelReason.layoutManager = LinearLayoutManager(this)
        binding.rvCancelReason.adapter = reasonAdapter

        picAdapter = SelectCancelPicAdapter()
        binding.rvPicture.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPicture.adapter = picAdapter

        binding.etDescribe.setOnClickListener { v: View? ->
            if (isFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            // The field is made focusable on tap before focus and the soft keyboard are requested.
            binding.etDescribe.isFocusable = true
            binding.etDescribe.isFocusableInTouchMode = true
            binding.etDescribe.requestFocus()
            showSoftInput(binding.etDescribe)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }


        //限制输入字数
        binding.etDescribe.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
    }

    /** 判断Intent是否存在  */
    fun isIntentExist(intent: Intent?): Boolean {
        // The check returns false for a null intent or for one that no installed activity can
        // resolve.
        return intent != null && intent.resolveActivity(packageManager) != null
    }

    override fun onDestroy() {
        super.onDestroy()
        selectedEntity = null
        // The presenter's pending work is cleared once the activity is destroyed.
        presenter.clearDisposables()
    }
}

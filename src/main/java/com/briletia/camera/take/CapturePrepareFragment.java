/*
 * Shows a guide screen before a document photo is taken. newInstance packs a capture type and an
 * optional PreviewPageInfo into the fragment arguments, and onCreateView binds the views, reads
 * those arguments and fills in the sample picture and tip texts. Without PreviewPageInfo, the
 * picture and texts come from local resources chosen by the capture type; with it, only type 20
 * loads a title and a remote image. The agree button asks for camera permission, and the upload
 * button gets storage access before handing off to the OnCaptureImageCallBack, which must be set
 * through setCaptureImageCallBack before those paths run.
 */
package com.briletia.camera.take;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.permission.PermissionHelper;
import app.permission.PermissionRequester;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.camera.R;
import com.briletia.camera.service.OnCaptureImageCallBack;
import com.briletia.lib.data.entity.PreviewPageInfo;
import com.briletia.lib.utils.permission.PermissionType;
import com.briletia.lib.utils.permission.T3PopType;

import toast.ToastUtils;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * CancelAdapt is the AndroidAutoSize marker that excludes this page from automatic screen-density
 * adaptation, so the layout keeps its own dimensions.
 */
public class CapturePrepareFragment extends Fragment implements View.OnClickListener, CancelAdapt {

    private View rootView;
    /**
     * Of these rows only llTip3 is changed, set to INVISIBLE for types 8, 13 and 14, so it
     * disappears but still keeps its space in the layout.
     */
    private LinearLayout llTip1, llTip2, llTip3;
    /**
     * These texts are overwritten only for types 8, 10, 13, 14 and 20; for every other type the
     * text from the layout stays.
     */
    private TextView tvTip1, tvTip21, tvTip22, tvTip31, tvTip32;
    //返回
    private ImageView mIvBack;
    //预览界面
    private ImageView mIvImage;
    //同意接单
    private TextView mTvAgreeOrder;
    //得到图片类型，预览界面
    private TextView mTvImageType;
    //上传图片
    private TextView mTvUploadImg;
    /**
     * Stays null until setCaptureImageCallBack is called, so it must be set before upload,
     * doPreCommit or doSelectSysImage can reach it.
     */
    private OnCaptureImageCallBack mOnCaptureImageCallBack;
    //拍照引导页数据实体类
    private PreviewPageInfo mPreviewPageInfo;
    //需要拍照的实际类型
    private int captureType;

    /**
     * Reads the arguments written by newInstance. It must run after initView, because
     * initImageAndText writes into the bound views. With no arguments Bundle, nothing is applied
     * and the layout's defaults show.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is missing, and 0 selects the front ID card
            // picture.
            captureType = bundle.getInt("camera_capture_type");
            mPreviewPageInfo = bundle.getParcelable("photo_graph_info");
            initImageAndText();
        }
    }

    /**
     * Picks server-driven content when PreviewPageInfo was passed and local drawables and strings
     * otherwise; the choice depends only on whether that object is null.
     */
    private void initImageAndText() {
        // 如果PreviewPageInfo不为空，代表需要动态加载视图
        if (mPreviewPageInfo != null) {
            initImageAndTextDynamic();
        } else { //没有PreviewPageInfo时使用本地图片和文字
            // This prefix is placed before the caption only for the ID card and driver card types
            // (0 to 3) and the default branch; every other type shows its caption alone.
            String ownerText = getResources().getString(R.string.str_tip_ower);
            // Each case sets a drawable and a caption. Types 8, 10, 13 and 14 also replace tip
            // texts. For example, type 13 shows icon_driver_car_pic, reuses the photo strings 2_1
            // and 3_2 for the second tip, and hides the third tip row.
            switch (captureType) {
                case 0:
                    mIvImage.setImageResource(R.drawable.icon_camera_id);
                    mTvImageType.setText(ownerText + getResources().getString(R.string.str_tip_idcard_a));
                    break;
                case 1:
                    mIvImage.setImageResource(R.drawable.icon_camera_id_back);
                    mTvImageType.setText(ownerText + getResources().getString(R.string.str_tip_idcard_b));
                    break;
                case 2:
                    mIvImage.setImageResource(R.drawable.icon_camera_driver_card);
                    mTvImageType.setText(ownerText + getResources().getString(R.string.str_tip_drivercard_a));
                    break;
                case 3:
                    mIvImage.setImageResource(R.drawable.icon_camera_driver_card_back);
                    mTvImageType.setText(ownerText + getResources().getString(R.string.str_tip_drivercard_b));
                    break;
                case 4:
                    mIvImage.setImageResource(R.drawable.icon_driving_license);
                    mTvImageType.setText(getResources().getString(R.string.str_tip_driverlicense_a));
                    break;
                case 5:
                    mIvImage.setImageResource(R.drawable.icon_car_license);
                    mTvImageType.setText(getResources().getString(R.string.str_tip_driverlicense_b));
                    break;
                case 6:
                    mIvImage.setImageResource(R.drawable.icon_driving_license_back);
                    mTvImageType.setText(getResources().getString(R.string.str_tip_driverlicense_c));
                    break;
                case 8:
                    mIvImage.setImageResource(R.drawable.icon_driver_car);
                    mTvImageType.setText(getResources().getString(R.string.str_tip_driver_car));
                    tvTip1.setText(R.string.str_tip_common_car_1);
                    tvTip21.setText(R.string.str_tip_common_car_2_1);
                    tvTip22.setText(R.string.str_tip_common_car_2_2);
                    llTip3.setVisibility(View.INVISIBLE);
                    break;
                case 9:
                    mIvImage.setImageResource(R.drawable.icon_driver_idcard);
                    mTvImageType.setText(getResources().getString(R.string.str_tip_driver_idcard));
                    break;
                case 10:
                    mIvImage.setImageResource(R.drawable.icon_driver_photo);
                    mTvImageType.setText(getResources().getString(R.string.str_tip_driver_photo));
                    tvTip1.setText(R.string.str_tip_common_photo_1);
                    tvTip21.setText(R.string.str_tip_common_photo_2_1);
                    tvTip22.setText(R.string.str_tip_common_photo_2_2);
                    tvTip31.setText(R.string.str_tip_common_photo_3_1);
                    tvTip32.setText(R.string.str_tip_common_photo_3_2);
                    break;
                case 11:
                    mIvImage.setImageResource(R.drawable.icon_net_car);
                    mTvImageType.setText(getResources().getString(R.string.str_tip_driver_net_car));
                    break;
                case 12:
                    mIvImage.setImageResource(R.drawable.icon_driver_payment);
                    mTvImageType.setText(getResources().getString(R.string.str_tip_driver_payment));
                    break;
                case 13:
                    mIvImage.setImageResource(R.drawable.icon_driver_car_pic);
                    mTvImageType.setText(getResources().getString(R.string.str_tip_driver_pic));
                    tvTip1.setText(R.string.str_tip_common_photo_car_1);
                    tvTip21.setText(R.string.str_tip_common_photo_2_1);
                    tvTip22.setText(R.string.str_tip_common_photo_3_2);
                    llTip3.setVisibility(View.INVISIBLE);
                    break;
                case 14:
                    mIvImage.setImageResource(R.drawable.icon_driver_car_vin);
                    mTvImageType.setText(getResources().getString(R.string.str_tip_driver_vin));
                    tvTip1.setText(R.string.str_tip_common_photo_car_vin_1);
                    tvTip21.setText(R.string.str_tip_common_photo_2_1);
                    tvTip22.setText(R.string.str_tip_common_photo_3_2);
                    llTip3.setVisibility(View.INVISIBLE);
                    break;
                case 15:
                    mIvImage.setImageResource(R.drawable.icon_driver_driverlicense_d);
                    mTvImageType.setText(getResources().getString(R.string.str_tip_driverlicense_d));
                    break;
                case 16:
                    mIvImage.setImageResource(R.drawable.icon_driver_car_id);
                    mTvImageType.setText(getResources().getString(R.string.str_tip_driver_net_car_id));
                    break;
                case 17:
                    mIvImage.setImageResource(R.drawable.icon_driver_car_policy);
                    mTvImageType.setText(getResources().getString(R.string.str_tip_driver_net_car_policy));
                    break;
                case 18:
                    mIvImage.setImageResource(R.drawable.icon_driver_taxi_supervision);
                    mTvImageType.setText(getResources().getString(R.string.str_tip_driver_taxi_supervision));
                    break;
                case 19:
                    mIvImage.setImageResource(R.drawable.icon_driver_taxi_license);
                    mTvImageType.setText(getResources().getString(R.string.str_tip_driver_taxi_license));
                    break;
                // Any value not listed, such as 7, 20 or a negative number, falls back to the type
                // 0 picture and caption.
                default:
                    mIvImage.setImageResource(R.drawable.icon_camera_id);
                    mTvImageType.setText(ownerText + getResources().getString(R.string.str_tip_idcard_a));
            }
        }
    }

    /*动态加载图片和文字*/
    private void initImageAndTextDynamic() {
        // Type 20 is the only dynamic case. With PreviewPageInfo present and any other type,
        // nothing is set here and the layout's default image and texts remain.
        switch (captureType) {
            case 20:
                mTvImageType.setText(mPreviewPageInfo.getTitle());
                // An empty or null URL skips loading, so the layout's placeholder image stays.
                if (!TextUtils.isEmpty(mPreviewPageInfo.getImageUrl())) {
                    // Both the memory and the disk cache are bypassed, so the picture is fetched
                    // again on every load instead of reusing an earlier copy.
                    Glide.with(getActivity())
                            .load(mPreviewPageInfo.getImageUrl())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(mIvImage);
                }
                // Upload is removed for type 20, so no local image selection is offered on this
                // screen.
                mTvUploadImg.setVisibility(View.GONE);
                tvTip1.setText(R.string.str_tip_panorama);
                tvTip21.setText(R.string.str_tip_picture_of_key);
                tvTip32.setText(R.string.str_tip_common_3_2);
                // The second tip keeps only tvTip21 and the third only tvTip32; the hidden halves
                // use GONE so they take up no space.
                tvTip22.setVisibility(View.GONE);
                tvTip31.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Rapid repeat taps are dropped, but they are still reported to analytics, so every exit
        // from this method ends in trackViewOnClick.
        if (AppExtKt.isFastClick(v)){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int i = v.getId();
        if (i == R.id.iv_back) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (i == R.id.tv_agree_order) {
            // The same DIALOG type is passed for both pop-type arguments. The outcome goes to
            // CameraPermissionCallback, which receives this fragment.
            PermissionRequester mPermissionRequester = PermissionHelper.createRequester(getActivity());
            T3PopType type = T3PopType.DIALOG;
            mPermissionRequester.setPopTypes(type, type).requestPermission(PermissionType.CAMERA, new CameraPermissionCallback(this));
        } else if (i == R.id.tv_upload_image) {
            // Below Android 11 (API 30), storage goes through a runtime SDCARD permission request.
            // From Android 11 on, the all-files access setting is checked instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                PermissionRequester mPermissionRequester = PermissionHelper.createRequester(getActivity());
                T3PopType type = T3PopType.DIALOG;
                mPermissionRequester.setPopTypes(type, type).requestPermission(PermissionType.SDCARD, new SdcardPermissionCallback(this));
            } else {
                // If all-files access is already granted, image selection starts at once through
                // the callback.
                if (Environment.isExternalStorageManager()) {
                    mOnCaptureImageCallBack.selectSysImage();
                } else { //请求获取所有文件访问权限
                    // The toast asks the user to grant "allow managing all files" access. Nothing
                    // in this fragment resumes the upload after returning from settings, so the
                    // user has to tap upload again.
                    ToastUtils.show("请授予“允许管理所有文件”权限");
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    // The package: URI makes the settings screen open on this app's own entry
                    // rather than on a general list.
                    intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                    startActivity(intent);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_capture_prepare, container, false);
        // The order matters: views are bound first, initData then writes into them, and listeners
        // are attached last.
        initView();
        initData();
        initListener();
        return rootView;
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvAgreeOrder.setOnClickListener(this);
        mTvUploadImg.setOnClickListener(this);
    }

    private void initView() {
        llTip1 = rootView.findViewById(R.id.ll_tip_1);
        llTip2 = rootView.findViewById(R.id.ll_tip_2);
        llTip3 = rootView.findViewById(R.id.ll_tip_3);

        tvTip1 = rootView.findViewById(R.id.tv_tip_1);
        tvTip21 = rootView.findViewById(R.id.tv_tip_2_1);
        tvTip22 = rootView.findViewById(R.id.tv_tip_2_2);
        tvTip31 = rootView.findViewById(R.id.tv_tip_3_1);
        tvTip32 = rootView.findViewById(R.id.tv_tip_3_2);

        mIvBack = rootView.findViewById(R.id.iv_back);
        mIvImage = rootView.findViewById(R.id.iv_image);
        mTvAgreeOrder = rootView.findViewById(R.id.tv_agree_order);
        mTvImageType = rootView.findViewById(R.id.tv_image_type);
        mTvUploadImg = rootView.findViewById(R.id.tv_upload_image);
    }

    /**
     * Forwards to the callback; like doSelectSysImage, it needs setCaptureImageCallBack to have
     * been called first.
     */
    private void doPreCommit() {
        mOnCaptureImageCallBack.preCommit();
    }

    private void doSelectSysImage() {
        mOnCaptureImageCallBack.selectSysImage();
    }

    /**
     * Keeping both values in the arguments Bundle lets them survive fragment recreation. The keys
     * must match the ones read in initData, and a null previewPageInfo selects the local
     * resources.
     */
    public static CapturePrepareFragment newInstance(int type, PreviewPageInfo previewPageInfo) {
        CapturePrepareFragment fragment = new CapturePrepareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("camera_capture_type", type);
        bundle.putParcelable("photo_graph_info", previewPageInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These static helpers let callers holding a fragment reference reach the private forwarding
     * methods.
     */
    public static void invokePreCommit(CapturePrepareFragment fragment) {
        fragment.doPreCommit();
    }

    public static void invokeSelectSysImage(CapturePrepareFragment fragment) {
        fragment.doSelectSysImage();
    }

    public void setCaptureImageCallBack(OnCaptureImageCallBack callBack) {
        mOnCaptureImageCallBack = callBack;
    }

    /**
     * Each lifecycle override below calls the superclass first and then reports the event to the
     * Sensors Analytics fragment tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) { 
        super.setUserVisibleHint(isVisibleToUser); 
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser); 
    } 



    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}

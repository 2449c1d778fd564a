/*
 * Runs the photo-taking screen: it finds the camera surface, preview image, mask overlay and
 * buttons in its layout, hands them to its TakePhotoBaseFragment parent, and connects the capture,
 * back and switch-camera buttons to the inherited startCaptureImage and switchCamera. It reads its
 * photo config from the arguments built by newInstance, may ask for location permission, and shows
 * a title chosen by capture type. When a photo path arrives through onSavePhotoPath, the bitmap is
 * written there and the path is passed on with the mask's rectangle to the capture callback.
 */
package com.briletia.camera.take;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.melberen.common.utils.AppExtKt;
import com.briletia.camera.R;
import com.briletia.camera.camera.CameraSurfaceView;
import com.briletia.camera.capture.CaptureContants;
import com.briletia.camera.utils.BitmapTools;
import com.briletia.lib.data.entity.PhotoConfigInfo;
import com.briletia.lib.utils.permission.PermissionType;

import app.permission.PermissionHelper;

import me.jessyan.autosize.internal.CancelAdapt;


public class CameraDoingFragment extends TakePhotoBaseFragment implements CancelAdapt {

    private ImageView mIvCapture;
    private ImageView mIvSwitchCamera;
    private ImageView mIvBack;
    private TextView mTvTitle;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_doing_camera;
    }

    @Override
    public void afterViewCreate(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setIvPreview((ImageView) view.findViewById(R.id.iv_preview));
        setMCameraSurfaceView((CameraSurfaceView) view.findViewById(R.id.pre_surfaceview));
        getMCameraSurfaceView().setmCameraManager(getCameraManager());
        mIvCapture = view.findViewById(R.id.layout_capture);
        mIvSwitchCamera = view.findViewById(R.id.layout_switch_camera);
        setMMaskLayerPreView((MaskLayerLandPreView) view.findViewById(R.id.mask_preview));
        getMMaskLayerPreView().setCameraCaptureType(getCameraCaptureType());

        mIvBack = view.findViewById(R.id.iv_back);

        mTvTitle = view.findViewById(R.id.tv_title_tip);

        initData();

        initListener();
        setTitleTip();
    }

    private void initData() {
        // Needs the arguments set by newInstance; a fragment created without arguments fails here
        // because getArguments() returns null.
        setMPhotoConfigInfo((PhotoConfigInfo) getArguments().getParcelable(CaptureContants.PHOTO_CONFIG_INFO));
        if (isNeedAddWatermark()) {
            // Location permission is asked for only when isNeedAddWatermark is true, after the
            // config info has been stored.
            PermissionHelper.createRequester(getActivity()).requestPermission(PermissionType.LOCATION, null);
        }
    }

    /**
     *  Create a new instance, providing the capture type, the image save folder and the photo config info as arguments.
     */
    public static CameraDoingFragment newInstance(int cameraCpatureType, String saveFilePath, PhotoConfigInfo photoConfigInfo) {
        CameraDoingFragment fragment = new CameraDoingFragment();
        Bundle args = new Bundle();
        // Of these three entries only PHOTO_CONFIG_INFO is read back in this class, by initData.
        args.putInt(CaptureContants.CAMERA_CAPTURE_TYPE, cameraCpatureType);
        args.putString(CaptureContants.CAPTURE_IMAGE_SAVE_FOLDERPATH, saveFilePath);
        args.putParcelable(CaptureContants.PHOTO_CONFIG_INFO, photoConfigInfo);
        fragment.setArguments(args);
        return fragment;
    }


    private void setTitleTip() {
        // Maps capture types 0 to 19 to a tip string; 15 sits between 6 and 7 in this list but is
        // matched by value. Codes from CaptureContants such as CAPTURE_IDCARD_FRONT (10001) fall
        // to default, so the title is cleared to an empty string.
        switch (getCameraCaptureType()) {
            case 0:
                mTvTitle.setText(getResources().getString(R.string.str_tip_idcard_a));
                break;

            case 1:
                mTvTitle.setText(getResources().getString(R.string.str_tip_idcard_b));
                break;

            case 2:
                mTvTitle.setText(getResources().getString(R.string.str_tip_drivercard_a));
                break;

            case 3:
                mTvTitle.setText(getResources().getString(R.string.str_tip_drivercard_b));
                break;

            case 4:
                mTvTitle.setText(getResources().getString(R.string.str_tip_driverlicense_a));
                break;

            case 5:
                mTvTitle.setText(getResources().getString(R.string.str_tip_driverlicense_b));
                break;

            case 6:
                mTvTitle.setText(getResources().getString(R.string.str_tip_driverlicense_c));
                break;

            case 15:
                mTvTitle.setText(getResources().getString(R.string.str_tip_driverlicense_d));
                break;

            case 7:
                mTvTitle.setText(getResources().getString(R.string.str_tip_driver_bank_card));
                break;
            case 8:
                mTvTitle.setText(getResources().getString(R.string.str_tip_driver_car));
                break;
            case 9:
                mTvTitle.setText(getResources().getString(R.string.str_tip_driver_idcard));
                break;
            case 10:
                mTvTitle.setText(getResources().getString(R.string.str_tip_driver_photo));
                break;
            case 11:
                mTvTitle.setText(getResources().getString(R.string.str_tip_driver_net_car));
                break;
            case 12:
                mTvTitle.setText(getResources().getString(R.string.str_tip_driver_payment));
                break;
            case 13:
                mTvTitle.setText(getResources().getString(R.string.str_tip_driver_pic));
                break;
            case 14:
                mTvTitle.setText(getResources().getString(R.string.str_tip_driver_vin));
                break;
            case 16:
                mTvTitle.setText(getResources().getString(R.string.str_tip_driver_net_car_id));
                break;
            case 17:
                mTvTitle.setText(getResources().getString(R.string.str_tip_driver_net_car_policy));
                break;
            case 18:
                mTvTitle.setText(getResources().getString(R.string.str_tip_driver_taxi_supervision));
                break;
            case 19:
                mTvTitle.setText(getResources().getString(R.string.str_tip_driver_taxi_license));
                break;
            default:
                mTvTitle.setText(""); //拍照页面默认无title
                break;
        }
    }

    @Override
    public void onSavePhotoPath(@NonNull String path, Bitmap cameraData) {
        if (cameraData != null) {
            BitmapTools.saveBitmap(cameraData, path);  // 保存图片
        }

        // The mask's current rectangle goes with the path so the receiver gets the area outlined
        // on screen; nothing is sent if either the callback or the mask view is null.
        if (getMOnCaptureImageCallBack() != null && getMMaskLayerPreView() != null)
            getMOnCaptureImageCallBack().onSelectCutPicture(getMMaskLayerPreView().getMaskRectArea(), path);
    }

    @Override
    public void initListener() {
        // Runs the parent's listener setup first, then adds the three click handlers for this
        // layout.
        super.initListener();
        mIvCapture.setOnClickListener(v -> {
            // Clicks that shouldIgnoreClick rejects are still tracked but do nothing else; every
            // other path also ends with one trackViewOnClick call.
            if (AppExtKt.shouldIgnoreClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // isFastClick drops a quick repeated tap so a rapid double tap starts only one
            // capture.
            if (!AppExtKt.isFastClick(v)) {
                //拍照
                startCaptureImage();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mIvBack.setOnClickListener(v -> {
            if (AppExtKt.shouldIgnoreClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Back is forwarded to the host activity only while the fragment is attached.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mIvSwitchCamera.setOnClickListener(v -> {
            if (AppExtKt.shouldIgnoreClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Uses the same fast-click guard as capture so one rapid double tap switches the
            // camera once, not twice.
            if (!AppExtKt.isFastClick(v)) {
                switchCamera();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}

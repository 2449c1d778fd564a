/*
 * Shows the photo just taken from a saved file path and lets the user go back, retake it or accept
 * it. The path must be given through setCaptureImageSavePath before the view is created, because
 * onCreateView loads it once through initData; setImage can reload the image later. Retry and
 * confirm are passed to the OnCaptureImageCallBack as preCommit and confirm, and lifecycle and
 * click events are reported to Sensors Analytics.
 */
package com.briletia.camera.take;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.storage.ImageLoader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.camera.R;
import com.briletia.camera.service.OnCaptureImageCallBack;

import java.io.File;

import me.jessyan.autosize.internal.CancelAdapt;

public class CapturePreviewFragment extends Fragment implements View.OnClickListener, CancelAdapt {

    private View rootView;
    //返回
    private ImageView mIvBack;
    //预览界面
    private ImageView mIvImage;
    private TextView mTvRetry;
    private TextView mTvConfirmUse;
    private OnCaptureImageCallBack mOnCaptureImageCallBack;

    /**
     * Takes no arguments; the save path and the callback are passed through setters and live only
     * in fields, not in the arguments Bundle.
     */
    public static CapturePreviewFragment newInstance() {
        CapturePreviewFragment fragment = new CapturePreviewFragment();
        return fragment;
    }

    /**
     * 设置照片保存的路径
     */
    public void setCaptureImageSavePath(String savePath) {
        // Only stores the path; it reaches the screen when initData runs during onCreateView.
        mCaptureImageSavePath = savePath;
    }

    private String mCaptureImageSavePath;

    private void initData() {
        setImage(mCaptureImageSavePath);
    }

    /**
     * 设置预览界面的图片_文件形式
     */
    public void setImage(String filePath) {
        // A null or empty path leaves the current image unchanged. mIvImage is bound only in
        // onCreateView, so this needs the view to exist.
        if (!TextUtils.isEmpty(filePath)) {
            ImageLoader.load(getActivity(), new File(filePath), mIvImage, builder -> {
                // Both caches are skipped so each load reads the file as it is now, not an earlier
                // cached picture stored under the same path.
                builder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            });
        }
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvRetry.setOnClickListener(this);
        mTvConfirmUse.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Rapid repeat taps are ignored but still tracked, matching the final trackViewOnClick
        // below.
        if (AppExtKt.isFastClick(v)){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.iv_end_back) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (v.getId() == R.id.tv_end_retry) {
            // Retry calls preCommit, the same callback method that CapturePrepareFragment's
            // doPreCommit uses.
            mOnCaptureImageCallBack.preCommit();
        } else if (v.getId() == R.id.tv_end_confirm_use) {
            mOnCaptureImageCallBack.confirm();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_capture_preview, container, false);
        // initView must come before initData, because setImage loads into the bound mIvImage.
        initView();
        initData();
        initListener();
        return rootView;
    }

    private void initView() {
        mIvBack = rootView.findViewById(R.id.iv_end_back);
        mIvImage = rootView.findViewById(R.id.iv_end_image);
        mTvRetry = rootView.findViewById(R.id.tv_end_retry);
        mTvConfirmUse = rootView.findViewById(R.id.tv_end_confirm_use);
    }

    public void setCaptureImageCallBack(OnCaptureImageCallBack callBack) {
        mOnCaptureImageCallBack = callBack;
    }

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

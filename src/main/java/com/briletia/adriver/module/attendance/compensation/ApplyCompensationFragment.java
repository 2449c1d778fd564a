/*
 * Collects a compensation request (a first- and second-level type, a start and end time in roughly
 * the past month, a description of up to 200 characters, up to three pictures and up to two
 * videos) and submits it through the presenter. Pictures and videos each live in a list that backs
 * a horizontal RecyclerView adapter, and an entry with an empty uuid at the end serves as the add
 * slot. A tap on a slot records its index, asks for a permission and starts a capture or pick;
 * onActivityResult hands the result to the presenter. The presenter's callbacks then write back
 * into the slot at the recorded index, with isVideoMode choosing which list. Every change to a
 * required field re-runs updateSubmitEnabled, and a finished submit opens the leave list and
 * closes the host activity.
 */
package com.briletia.adriver.module.attendance.compensation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.DecimalInputUtils;
import app.storage.EmojiInputFilter;
import app.storage.CollectionUtils;
import app.storage.Logger;
import app.storage.TimeFormatUtils;
import common.UriUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.briletia.adriver.module.attendance.leaveList.LeaveListActivity;
import com.briletia.adriver.module.camera.CameraPreviewActivity;
import com.briletia.adriver.widget.videoCompress.VideoCompress;
import com.briletia.lib.data.entity.CompensationTypeEntity;
import com.briletia.lib.data.entity.PictureEntity;
import com.briletia.lib.utils.FileUtil;
import com.briletia.lib.utils.permission.PermissionType;

import app.permission.PermissionHelper;
import app.permission.PermissionRequester;

import dialog.DialogBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import toast.ToastUtils;

import media.MediaUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.jakewharton.rxbinding2.widget.RxTextView;

import databinding.FragmentApplyCompensationBinding;

import com.bigkoo.pickerview.view.TimePickerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import compensation.ApplyCompensationGalleryPermissionCallback;
import compensation.ApplyCompensationVideoPermissionCallback;
import compensation.ApplyCompensationCameraPermissionCallback;

import base.BaseMvpFragment;

/**
 * Acts as the view half of CompensationContract: it forwards user actions to
 * ApplyCompensationPresenter, and the presenter reports back through the overridden view
 * callbacks.
 */
public class ApplyCompensationFragment extends BaseMvpFragment<ApplyCompensationPresenter> implements CompensationContract.CompensationView {
    /**
     * Character cap for the description, used both for the counter text and for truncating longer
     * input.
     */
    public static final int MAX_DESCRIPTION_LENGTH = 200;

    public String tag = ApplyCompensationFragment.class.getName();
    public FragmentApplyCompensationBinding binding;
    public LinearLayout compensationTypeLayout;
    public LinearLayout secondTypeLayout;
    public LinearLayout startTimeLayout;
    public LinearLayout endTimeLayout;
    public AppCompatButton submitButton;
    public TextView compensationTypeText;
    public TextView secondTypeText;
    public TextView startTimeText;
    public TextView endTimeText;
    public EditText descriptionEdit;
    public TextView wordCountText;
    public RecyclerView pictureRecyclerView;
    public RecyclerView videoRecyclerView;

    /**
     * Builds the fragment with an empty arguments bundle; no state is read from arguments.
     */
    public static ApplyCompensationFragment newInstance() {
        ApplyCompensationFragment fragment = new ApplyCompensationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_apply_compensation;
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // Binds the layout once and caches the views that the rest of the class uses directly.
        binding = FragmentApplyCompensationBinding.bind(view);
        videoRecyclerView = binding.rvVideo;
        pictureRecyclerView = binding.rvPicture;
        compensationTypeLayout = binding.llCompensationType;
        secondTypeLayout = binding.llSecondType;
        startTimeLayout = binding.rlCompensationStartTime;
        endTimeLayout = binding.rlCompensationEndTime;
        compensationTypeText = binding.tvCompensationType;
        secondTypeText = binding.tvSecondType;
        startTimeText = binding.tvStartTime;
        endTimeText = binding.tvEndTime;
        wordCountText = binding.tvWordCount;
        descriptionEdit = binding.etDescription;
        submitButton = binding.btnSubmit;

        // Must run before the textChanges subscription below: RxTextView emits the current text on
        // subscribe, which calls updateSubmitEnabled, and that reads pictureEntities.get(0).
        initRecycler();
        initOnClick();
        descriptionEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // When the description box can scroll, the parent is asked not to steal the gesture so the
        // text scrolls instead of the page; the request is released on ACTION_UP, and returning
        // false keeps normal touch handling.
        descriptionEdit.setOnTouchListener((v, event) -> {
            if (DecimalInputUtils.canScroll(descriptionEdit)) {
                descriptionEdit.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    descriptionEdit.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
        // Each keystroke re-checks the submit button and refreshes the counter; the counter may
        // shorten the text, which triggers one more emission with the truncated value.
        RxTextView.textChanges(descriptionEdit)
                .subscribe(charSequence -> {
                    updateSubmitEnabled();
                    updateWordCount(charSequence);
                });
        // Types are fetched up front; the pickers fall back to fetching again if the list is still
        // empty when tapped.
        presenter.loadCompensationTypes();
        // The requester is created here, so permission requests from slot taps depend on this
        // having run.
        permissionRequester = PermissionHelper.createRequester(getActivity());
    }

    /**
     * Shows "length/200" and turns it red at the cap. Example: 150 characters gives "150/200" in
     * grey; pasting up to 205 cuts the text to its first 200 characters and moves the cursor to
     * the end, and the resulting change re-enters this method at exactly 200.
     */
    public final void updateWordCount(CharSequence charSequence) {
        String str = charSequence.toString();
        int currLen = str.length();
        wordCountText.setText(currLen + File.separator + MAX_DESCRIPTION_LENGTH);
        wordCountText.setTextColor(getColorCompat(currLen >= MAX_DESCRIPTION_LENGTH ?
                com.rich.oauth.R.color.red : R.color.text_6b7886));
        if (currLen > MAX_DESCRIPTION_LENGTH) {
            String s = str.substring(0, MAX_DESCRIPTION_LENGTH);
            descriptionEdit.setText(s);
            Selection.setSelection(descriptionEdit.getText(),
                    descriptionEdit.getText().length());
        }
    }

    /**
     * The submit button stays off until all four type and time text fields are non-empty and at
     * least one picture has been uploaded; the description and videos are not required.
     */
    public final void updateSubmitEnabled() {
        boolean enabled = !CollectionUtils.isEmpty(startTimeText.getText().toString());
        enabled = (enabled && !CollectionUtils.isEmpty(endTimeText.getText().toString()));
        enabled = (enabled && !CollectionUtils.isEmpty(secondTypeText.getText().toString()));
        enabled = (enabled && !CollectionUtils.isEmpty(compensationTypeText.getText().toString()));
        // At least one picture must have been uploaded
        if (pictureEntities.size() < 2 && TextUtils.isEmpty(pictureEntities.get(0).getUuid())) {
            // A single entry with no uuid means only the add placeholder is present. Example:
            // [placeholder] disables the button, while [uploaded, placeholder] has size 2 and
            // passes.
            enabled = false;
        }
        submitButton.setEnabled(enabled);
    }

    /**
     * Each click handler drops rapid repeat taps through AppExtKt.isFastClick; the tracking call
     * runs on both the early-return and the normal path.
     */
    public final void initOnClick() {
        compensationTypeLayout.setOnClickListener(this::onCompensationTypeClick);
        secondTypeLayout.setOnClickListener(this::onSecondTypeClick);
        startTimeLayout.setOnClickListener(this::onStartTimeClick);
        endTimeLayout.setOnClickListener(this::onEndTimeClick);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    @SensorsDataInstrumented
    private void onCompensationTypeClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        showCompensationTypePicker();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSecondTypeClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        showSecondTypePicker();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onStartTimeClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        showTimePicker(startTimeLayout);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEndTimeClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        showTimePicker(endTimeLayout);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSubmitClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        submitCompensation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Gathers the uuids of finished uploads and stops with a toast if any entry has a uuid but is
     * not yet marked as uploaded. The empty trailing placeholder is skipped.
     */
    public final void submitCompensation() {
        List<String> uuids = new ArrayList<>();
        for (PictureEntity pictureEntity : pictureEntities) {
            if (!TextUtils.isEmpty(pictureEntity.getUuid()) && !pictureEntity.isUploadSuccess()) {
                ToastUtils.showText("有图片上传中，请稍后再试");
                return;
            } else if (!TextUtils.isEmpty(pictureEntity.getUuid())) {
                uuids.add(pictureEntity.getUuid());
            }
        }
        List<String> videoList = new ArrayList<>();
        // A video gets its uuid set to the local recording path as soon as capture returns, so a
        // video that is still compressing or uploading blocks submission here. pendingVideoIndex
        // is overwritten with each index scanned.
        for (int i = 0; i < videoEntities.size(); i++) {
            PictureEntity pictureEntity = videoEntities.get(i);
            pendingVideoIndex = i;
            if (!TextUtils.isEmpty(pictureEntity.getUuid()) && !pictureEntity.isUploadSuccess()) {
                ToastUtils.showText("有视频上传中，请稍后再试");
                return;
            } else if (!TextUtils.isEmpty(pictureEntity.getUuid())) {
                videoList.add(pictureEntity.getUuid());
            }
        }
        // Disabled before the request so a second tap cannot submit twice; showTokenFailure turns
        // it back on.
        submitButton.setEnabled(false);
        // The type sent is compensationTypeUuid from the second-level category, and the times are
        // sent as the formatted text shown in the time fields.
        presenter.submitCompensation(compensationTypeUuid, startTimeText.getText().toString(),
                descriptionEdit.getText().toString(), endTimeText.getText().toString(), uuids, videoList);
    }

    /**
     * Slot index that video token, upload and failure callbacks write to; it is set when video
     * capture is requested.
     */
    public int pendingVideoIndex = -1;
    /**
     * Slot index that picture callbacks write to; it is set when a picture slot is tapped.
     */
    public int pendingPictureIndex = -1;
    public final void initRecycler() {
        // Both lists start with one empty entry, which the adapters show as the add slot; the
        // adapters are built on these same list objects, so later edits are shown through
        // notifyDataSetChanged.
        videoEntities = new ArrayList<>();
        videoEntities.add(new PictureEntity());

        pictureEntities = new ArrayList<>();
        pictureEntities.add(new PictureEntity());

        videoAdapter = new UploadVideoAdapter(R.layout.item_feedback_upload_pic_root, videoEntities);
        videoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        videoRecyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> onVideoChildClick(adapter, view, position));

        pictureAdapter = new FeedBackPicAdapter(R.layout.item_feedback_upload_pic_root, pictureEntities);
        pictureRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        pictureRecyclerView.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemChildClickListener((adapter, view, position) -> onPictureChildClick(adapter, view, position));
    }

    /**
     * Tapping the slot body starts video capture for that position, and tapping the cancel icon
     * removes it.
     */
    private void onVideoChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.cl_init:
                // selectedVideoIndex is the slot that onActivityResult, compression and reset
                // update for the video being recorded.
                selectedVideoIndex = position;
                requestCameraForVideo(position);
                break;
            case R.id.iv_pic_cancel:
                removeVideo(position);
                break;
        }
    }

    private void onPictureChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.cl_init:
                selectPictureSlot(position);
                break;
            case R.id.iv_pic_cancel:
                removePicture(position);
                break;
        }
    }
    public final int cameraRequestCode = 1;
    public final int galleryRequestCode = 3;
    public final int videoRequestCode = 2;
    /**
     * The chooser dialog is built on first use and reused afterwards; both options are placed in
     * its custom title view.
     */
    public final void showUploadDialog(){
        if (uploadDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.dialog_feedback_pic_upload, null);
            view.findViewById(R.id.tv_camera).setOnClickListener(this::onCameraPickerClick);
            view.findViewById(R.id.tv_sys_pic_lib).setOnClickListener(this::onSysLibPickClick);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setCancelable(true)
                    .setCustomTitle(view);
            uploadDialog = builder.create();
        }
        uploadDialog.show();
    }
    /**
     * The index is stored before the dialog opens so that the later camera or gallery result lands
     * in the tapped slot.
     */
    public final void selectPictureSlot(int position) {
        pendingPictureIndex = position;
        showUploadDialog();
    }

    @SensorsDataInstrumented
    private void onCameraPickerClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The permission request is issued before the dialog is dismissed; what happens once it is
        // granted is up to the callback object, which holds this fragment.
        requestCameraPermission();
        uploadDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSysLibPickClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        requestStoragePermission();
        uploadDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched by request code: 1 for the camera preview, REQUEST_PICK_IMAGE for
        // the gallery, and 2 for video capture.
        if (requestCode == cameraRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // isVideoMode is cleared so that the presenter callbacks for this upload update
                // pictureEntities rather than videoEntities.
                isVideoMode = false;
                pictureEntities.get(pendingPictureIndex).setLoad(PictureEntity.Statu.LOADING);
                pictureAdapter.notifyDataSetChanged();
                // The camera preview's output location comes from its static VIDEO_URI field and
                // goes straight to the presenter's compressed-picture entry point.
                presenter.onPictureCompressed(CameraPreviewActivity.VIDEO_URI);
            }
        } else if (requestCode == REQUEST_PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful pick without data is ignored; the path is resolved from the content
                // Uri, and uploadPictureFromPath drops empty paths and files that do not exist.
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                String path = UriUtils.getPath(getContext(), uri);
                isVideoMode = false;
                uploadPictureFromPath(path);
            }
        }else if (requestCode == videoRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Marks the slot as loading and puts the recording path into uuid, which makes
                // submitCompensation treat the video as still in progress until the upload result
                // replaces it.
                videoEntities.get(selectedVideoIndex).setLoad(PictureEntity.Statu.LOADING);
                videoEntities.get(selectedVideoIndex).setUuid(videoPath);
                videoAdapter.notifyDataSetChanged();
                compressVideo();
            }
        }
    }

    /**
     * Chooses which list the shared presenter callbacks update; it is set to true only after a
     * video compresses small enough, and to false on each picture result.
     */
    public boolean isVideoMode;
    /**
     * Used by the oversize dialog: it drops the pending slot, appends a fresh placeholder and
     * starts capture again for the same index. Example: [recorded] becomes [placeholder], and
     * capture is requested for index 0.
     */
    public final void retryVideoCapture() {
        videoEntities.remove(pendingVideoIndex);
        videoEntities.add(new PictureEntity());
        requestCameraForVideo(pendingVideoIndex);
    }
    public PermissionRequester permissionRequester;
    public final void requestCameraPermission() {
        permissionRequester.requestPermission(PermissionType.CAMERA,new  ApplyCompensationCameraPermissionCallback(this));
    }
    public final void requestStoragePermission() {
        permissionRequester.requestPermission(PermissionType.SDCARD,new  ApplyCompensationGalleryPermissionCallback(this));
    }
    /**
     * pendingVideoIndex is set before the permission request so that every later callback refers
     * to the tapped slot.
     */
    public final void requestCameraForVideo(int position) {
        pendingVideoIndex = position;
        permissionRequester.requestPermission(PermissionType.CAMERA,new  ApplyCompensationVideoPermissionCallback(this));
    }
    /**
     * Puts an empty INIT entry into the selected video slot, which turns it back into an add slot
     * after the user declines to record again.
     */
    public final void resetVideoEntity() {
        PictureEntity pictureEntity = new PictureEntity();
        pictureEntity.setPath("");
        pictureEntity.setUuid("");
        pictureEntity.setLoad(PictureEntity.Statu.INIT);
        videoAdapter.getData().set(selectedVideoIndex, pictureEntity);
        videoAdapter.notifyDataSetChanged();
    }

    public final void openCameraPreview() {
        CameraPreviewActivity.start(getActivity(), true, cameraRequestCode);
    }

    /**
     * Returns false for a null intent, and otherwise whether any activity on the device can handle
     * it.
     */
    public final boolean canResolveIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        return intent.resolveActivity(getActivity().getPackageManager()) != null;
    }

    /**
     * Has the same value as galleryRequestCode; onActivityResult matches gallery picks against
     * this constant.
     */
    public static final int REQUEST_PICK_IMAGE = 3;

    /**
     * Opens the system picker for external images and shows a hint toast when no app can handle
     * it.
     */
    public final void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        if (canResolveIntent(intent)) {
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } else {
            ToastUtils.showRes(R.string.feedback_no_sys_lib_hint);
        }
    }

    /**
     * After removal, a placeholder is appended only if the list is empty or its last entry has a
     * uuid, so there is exactly one add slot at the end. Example: removing B from [A, B, C] gives
     * [A, C, placeholder], while removing A from [A, placeholder] gives [placeholder].
     */
    public final void removePicture(int position) {
        pictureEntities.remove(position);
        if (pictureEntities.size() <= 0
                || !TextUtils.isEmpty(pictureEntities.get(pictureEntities.size() - 1).getUuid())) {
            pictureEntities.add(new PictureEntity());
        }
        pictureAdapter.notifyDataSetChanged();
        updateSubmitEnabled();
    }

    /**
     * Follows the same placeholder rule as removePicture; the submit button is not re-checked
     * because videos are not required.
     */
    public final void removeVideo(int position) {
        videoEntities.remove(position);
        if (videoEntities.size() <= 0
                || !TextUtils.isEmpty(videoEntities.get(videoEntities.size() - 1).getUuid())) {
            videoEntities.add(new PictureEntity());
        }
        videoAdapter.notifyDataSetChanged();
    }

    public final void finishActivity() {
        getActivity().finish();
    }

    /**
     * Skips empty paths and missing files; an existing file goes to the presenter as if it had
     * already been compressed.
     */
    public final void uploadPictureFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            presenter.onPictureCompressed(path);
        }
    }
    /**
     * Local path of the latest recording; it is reused for the loading slot's uuid, as the
     * compressor input and as the failed entry's path.
     */
    public String videoPath;
    public Uri videoUri;//所拍摄视频的路径
    /**
     * The file name uses the current video list size. Example: with [uploaded, placeholder] the
     * file is "2T3Apply.mp4" under T3_images. Any old file with that name is deleted and an empty
     * one created for the camera to write into.
     */
    public final void recordVideo() {
        videoPath = FileUtil.BASE_DIR + "T3_images"
                + File.separator + videoEntities.size() + "T3Apply.mp4";
        File videoFile = new File(FileUtil.BASE_DIR + "T3_images"
                , videoEntities.size() + "T3Apply.mp4");
        if (!videoFile.getParentFile().exists()) {
            videoFile.getParentFile().mkdirs();
        }
        if (videoFile.exists()) {
            videoFile.delete();
        }
        try {
            videoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // From API 23 the camera app gets a FileProvider content Uri whose authority is the
        // package name plus ".fileProvider"; older versions pass a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            videoUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileProvider", videoFile);
        } else {
            videoUri = Uri.fromFile(videoFile);
        }
        Intent intent = new Intent();
        // 指定开启系统录像的Action
        intent.setAction("android.media.action.VIDEO_CAPTURE");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//临时启用读的权限
        // 指定videoUri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        startActivityForResult(intent, videoRequestCode);
    }

    /**
     * Results are appended to the existing list rather than replacing it.
     */
    @Override
    public void showCompensationTypes(List<CompensationTypeEntity> compensationTypes) {
        this.compensationTypes.addAll(compensationTypes);
    }

    /**
     * With no types loaded yet, the user gets a toast and a new fetch instead of an empty picker.
     */
    public final void showCompensationTypePicker() {
        if (compensationTypes.size() > 0) {
            new TypeSelector(getActivity(), this.compensationTypes,
                    this::onCompensationTypeSelected).show();
        } else {
            ToastUtils.showText("正在获取补偿类型，请稍后重试");
            presenter.loadCompensationTypes();
        }
    }

    /**
     * The selector reports the chosen position as an Object, which is cast back to an int index
     * into compensationTypes.
     */
    private void onCompensationTypeSelected(Object index) {
        selectedCompensationType = compensationTypes.get((int) index);
        compensationTypeText.setText(selectedCompensationType.getCompensationTypeName());
        updateSubmitEnabled();
    }

    /**
     * Requires loaded types and a chosen first-level type; if that type has no second-level
     * categories, the tap does nothing.
     */
    public final void showSecondTypePicker() {
        if (compensationTypes.size() > 0) {
            if (selectedCompensationType == null) {
                ToastUtils.showText("请选择补偿类型");
                return;
            }
            if (selectedCompensationType.getSecondOutageCategories().size() > 0) {
                new TypeSelector(getActivity(),
                        selectedCompensationType.getSecondOutageCategories(), this::onSecondTypeSelected).show();
            }
        } else {
            ToastUtils.showText("正在获取补偿类型，请稍后重试");
            presenter.loadCompensationTypes();
        }
    }

    private void onSecondTypeSelected(Object index) {
        selectedSecondCategory = selectedCompensationType.getSecondOutageCategories().get((int) index);
        // The submitted type key comes from the second-level category, so the request cannot go
        // out until this has been picked.
        compensationTypeUuid = selectedSecondCategory.getCompensationTypeUuid();
        secondTypeText.setText(selectedSecondCategory.getCompensationTypeName());
        updateSubmitEnabled();
    }

    /**
     * Visibility flags for the picker's year, month, day, hour, minute and second columns; by
     * default the year column is hidden.
     */
    public boolean[] pickerTypeFlags = new boolean[]{false, true, true, true, true, false};
    public int startMonth;
    public int startDay;
    public int startYear;
    public String dateFormat;
    public TimePickerView timePicker;
    /**
     * The start picker allows from one month before now up to now. For the end picker, both bounds
     * move to the start's year, month and day while keeping the current hour and minute, so the
     * end has to fall on the start's day.
     */
    public final void showTimePicker(View component) {
        AppExtKt.hideSoftInput(descriptionEdit);
        dateFormat = getString(R.string.format_year_month_day_m);
        Calendar calendar = Calendar.getInstance();

        // In January, stepping the month back would leave the year, so the lower bound moves to
        // December of the previous year and the year column is turned on. The flags field is not
        // reset afterwards, so it keeps the year column for the rest of the fragment's life.
        if (calendar.get(Calendar.MONTH) == 0) {
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1);
            calendar.set(Calendar.MONTH, 11);
            pickerTypeFlags = new boolean[]{true, true, true, true, true, false};
        } else {
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
        }
        Logger.log("startDate", TimeFormatUtils.format(calendar.getTime(), dateFormat));

        Calendar endDate;
        endDate = Calendar.getInstance();

        Logger.log("endDate", TimeFormatUtils.format(endDate.getTime(), dateFormat));
        String required;
        if (component.getId() == R.id.rl_compensation_start_time) {
            required = getString(R.string.start_time);
        } else {
            // The end picker needs startYear, startMonth and startDay, so it refuses to open until
            // a start time has been chosen.
            if (TextUtils.isEmpty(startTimeText.getText().toString())) {
                ToastUtils.showRes(R.string.choose_start_time_first);
                return;
            } else {
                calendar.set(Calendar.MONTH, startMonth);
                calendar.set(Calendar.DAY_OF_MONTH, startDay);
                calendar.set(Calendar.YEAR, startYear);
                endDate.set(Calendar.MONTH, startMonth);
                endDate.set(Calendar.DAY_OF_MONTH, startDay);
                endDate.set(Calendar.YEAR, startYear);
            }
            required = getString(R.string.end_time);
        }
        timePicker = new TimePickerBuilder(getActivity(),
                (date, v) -> onTimeSelected(component, date, v))
                .setType(pickerTypeFlags)
                .setLabel(getString(R.string.year_unit),
                        getString(R.string.month_unit),
                        getString(R.string.day_unit),
                        "",
                        "",
                        "")
                .isCyclic(false)
                .setTitleText(required)
                .setTitleSize(16)
                .setTitleColor(getColorCompat(R.color.black_3))
                .setSubmitColor(getColorCompat(R.color.blue_387aeb))
                .setCancelColor(getColorCompat(R.color.black_9))
                .setTitleBgColor(getColorCompat(com.t3.pay.R.color.transparent))
                .setBgColor(getColorCompat(R.color.color_fafafa))
                .setRangDate(calendar, endDate)
                .setDate(endDate)
                .setDecorView(null)
                .setTimeSelectChangeListener(this::onEndTimePickerDate)
                .build();
        //去掉按钮背景
        try {
            View btnCancel = timePicker.findViewById(R.id.btnCancel);
            if (btnCancel != null) {
                btnCancel.setBackgroundResource(R.color.color_transparent);
            }
            View btnSubmit = timePicker.findViewById(R.id.btnSubmit);
            if (btnSubmit != null) {
                btnSubmit.setBackgroundResource(R.color.color_transparent);
            }
        } catch (Exception ignored) {
        }
        timePicker.show();
    }

    /**
     * A start time at or after the current moment is clamped to now; end times are not clamped.
     * The start's calendar fields are kept for the end picker's range, and both times store their
     * Date as the view tag for validateTimeRange.
     */
    private void onTimeSelected(View component, Date date, View v) {
        Date now = new Date();
        if (isNotBefore(now, date)) {
            if (component.getId() == R.id.rl_compensation_start_time) {
                date = now;
            }
        }
        if (component.getId() == R.id.rl_compensation_start_time) {
            Calendar startCalendar = TimeFormatUtils.toCalendar(date);
            startMonth = startCalendar.get(Calendar.MONTH);
            startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
            startYear = startCalendar.get(Calendar.YEAR);
            startTimeText.setText(TimeFormatUtils.format(date, dateFormat));
            startTimeText.setTag(date);
        } else {
            endTimeText.setText(TimeFormatUtils.format(date, dateFormat));
            endTimeText.setTag(date);
        }
        validateTimeRange();
        updateSubmitEnabled();
    }

    /**
     * The difference between start and end is computed in minutes. A negative difference clears
     * the end time, a missing second-level type clears the start time, a difference above
     * getRecoupDuration clears the end time, and a span of more than one day also clears the end
     * time. Example: a duration of 240 is shown as 4 hours, and choosing 300 minutes clears the
     * end.
     */
    public final void validateTimeRange() {
        int diffHour = TimeFormatUtils.minutesBetween((Date) startTimeText.getTag(),
                (Date) endTimeText.getTag());
        int diffDays = TimeFormatUtils.daysBetween((Date) startTimeText.getTag(),
                (Date) endTimeText.getTag());
        if (diffHour < 0) {
            ToastUtils.showRes(R.string.end_time_can_not_early_than_start_time);
            endTimeText.setText("");
            endTimeText.setTag(null);
        }
        if (selectedSecondCategory == null) {
            ToastUtils.showRes(R.string.choose_compensation_type_first);
            startTimeText.setText("");
            startTimeText.setTag(null);
        } else if (diffHour > selectedSecondCategory.getRecoupDuration()) {
            ToastUtils.showText("所选时长超出可补时长范围（" + selectedSecondCategory.getRecoupDuration() / 60 + "小时），" +
                    "请重新选择");
            endTimeText.setText("");
            endTimeText.setTag(null);
        }
        if (diffDays > 1) {
            ToastUtils.showRes(R.string.the_same_day);
            endTimeText.setText("");
            endTimeText.setTag(null);
        }
    }

    /**
     * Returns true when date is equal to or later than now, compared in milliseconds.
     */
    public final boolean isNotBefore(Date now, Date date) {
        return date.getTime() >= now.getTime();
    }

    /**
     * Registered on both the start and end pickers: when the wheels reach the current moment or
     * later, they jump back to the current time.
     */
    private void onEndTimePickerDate(Date date) {
        if (isNotBefore(new Date(), date)) {
            if (timePicker != null) {
                timePicker.setDate(Calendar.getInstance());
            }
        }
    }

    /**
     * The token is kept in uploadToken. In video mode the upload starts straight away for
     * pendingVideoIndex; otherwise the presenter receives the token together with the picture
     * path.
     */
    @Override
    public void onTokenSuccess(String token, String path) {
        uploadToken = token;
        if (isVideoMode) {
            presenter.uploadPicture(path, pendingVideoIndex, token);
        } else {
            presenter.onTokenRequested(token, path);
        }

    }

    /**
     * Starts the picture upload into the slot recorded by selectPictureSlot.
     */
    @Override
    public void onCompressSuccess(String path, String fakePath) {
        presenter.uploadPicture(path, pendingPictureIndex, fakePath);
    }

    /**
     * Marks the pending slot as failed and keeps the message in its path. For videos the uuid is
     * also cleared, so submitCompensation stops treating the slot as in progress.
     */
    @Override
    public void onTokenFailed(String msg) {
        if (isVideoMode) {
            videoEntities.get(pendingVideoIndex).setPath(msg);
            videoEntities.get(pendingVideoIndex).setUuid("");
            videoEntities.get(pendingVideoIndex).setLoad(PictureEntity.Statu.LOAD_FAIL);
            videoAdapter.notifyDataSetChanged();
        } else {
            pictureEntities.get(pendingPictureIndex).setPath(msg);
            pictureEntities.get(pendingPictureIndex).setLoad(PictureEntity.Statu.LOAD_FAIL);
            pictureAdapter.notifyDataSetChanged();
        }
    }

    public String uploadToken;

    /**
     * Stores the upload result in the slot at index and marks it uploaded, then appends a new add
     * slot while there is room. For pictures this allows up to 3 entries and re-checks the submit
     * button; for videos it allows up to 2.
     */
    @Override
    public void onPictureStatusChanged(String path, String uuid, int index, PictureEntity.Statu status) {
        if (isVideoMode) {
            videoEntities.get(index).setPath(path);
            videoEntities.get(index).setUuid(uuid);
            videoEntities.get(index).setUploadSuccess(true);
            videoEntities.get(index).setLoad(status);
            // Example: [recorded] becomes [recorded, placeholder], while [A, B] stays at two
            // entries with no add slot.
            if (videoEntities.size() < 2) {
                videoEntities.add(new PictureEntity());
            }
            videoAdapter.notifyDataSetChanged();
        } else {
            pictureEntities.get(index).setPath(path);
            pictureEntities.get(index).setUuid(uuid);
            pictureEntities.get(index).setUploadSuccess(true);
            pictureEntities.get(index).setLoad(status);
            if (pictureEntities.size() < 3) {
                pictureEntities.add(new PictureEntity());
            }
            pictureAdapter.notifyDataSetChanged();
            updateSubmitEnabled();
        }
    }

    /**
     * Marks the slot at index as failed; for videos, the uuid is cleared at pendingVideoIndex.
     */
    @Override
    public void showProgress(int index) {
        if (isVideoMode){
            videoEntities.get(index).setLoad(PictureEntity.Statu.LOAD_FAIL);
            videoEntities.get(pendingVideoIndex).setUuid("");
            videoAdapter.notifyDataSetChanged();
        }else {
            pictureEntities.get(index).setLoad(PictureEntity.Statu.LOAD_FAIL);
            pictureAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates only pictureEntities at pendingPictureIndex, whatever isVideoMode holds.
     */
    @Override
    public void showUploadError(String msg) {
        pictureEntities.get(pendingPictureIndex).setLoad(PictureEntity.Statu.LOAD_FAIL);
        pictureEntities.get(pendingPictureIndex).setPath(msg);
        pictureAdapter.notifyDataSetChanged();
    }

    /**
     * Turns the submit button back on after a failed request so the user can try again.
     */
    @Override
    public void showTokenFailure(String msg) {
        ToastUtils.showText(msg);
        submitButton.setEnabled(true);
    }


    /**
     * The compressed file is named after the current list size, "<size>T3Compressed.mp4" in
     * T3_images, and any existing file with that name is deleted first.
     */
    public final void compressVideo(){
        String savePath = FileUtil.BASE_DIR + "T3_images"
                + File.separator + videoEntities.size() + "T3Compressed.mp4";
        //判断视频文件是否存在
        File outputFile = new File(FileUtil.BASE_DIR + "T3_images"
                , videoEntities.size() + "T3Compressed.mp4");
        if (!outputFile.getParentFile().exists()) {
            outputFile.getParentFile().mkdirs();
        }
        if (outputFile.exists()) {
            //删除已存在视频文件
            outputFile.delete();
        }
        VideoCompress.compress(videoPath, savePath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String outputFile, String inputFile) {
                // When the compressed size reported by MediaUtils.getFileSize(savePath, 3) is
                // above 30, the user is asked to record again or to cancel instead of uploading.
                if (MediaUtils.getFileSize(savePath, 3) > 30) {
                    DialogBuilder.Builder builder = new DialogBuilder.Builder(getActivity());
                    builder.setContent(getString(R.string.compensation_more));
                    builder.setConfirmText(getString(R.string.upload_again));
                    builder.setOnConfirmListener(this::onRetryClick);
                    builder.setCancelText(getString(R.string.dlg_offline_btn_cancel));
                    builder.setCancelListener(this::onCancelClick);
                    builder.show();
                } else {
                    // Videos go through the same presenter entry point as pictures, so isVideoMode
                    // is set here so that the callbacks that follow update videoEntities.
                    isVideoMode = true;
                    presenter.onPictureCompressed(savePath);
                }
            }

            private void onRetryClick(String s) {
                retryVideoCapture();
            }

            private void onCancelClick(String s) {
                resetVideoEntity();
            }

            @Override
            public void onFail(String outputFile, int resultCode) {
               // The failed slot is replaced with a LOAD_FAIL entry that shows the original
               // recording and has an empty uuid. Example: [recording] becomes [failed], then
               // [failed, placeholder] because the list is below 2.
               PictureEntity pictureEntity = new PictureEntity();
               pictureEntity.setPath(videoPath);
               pictureEntity.setUuid("");
                pictureEntity.setLoad(PictureEntity.Statu.LOAD_FAIL);
                videoAdapter.getData().set(selectedVideoIndex, pictureEntity);
                if (videoEntities.size() < 2) {
                    videoEntities.add(new PictureEntity());
                }
                videoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onProgress(String outputFile, float percent) {
                // 回调压缩进度
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void openLeaveListAfterDialog(String message) {
        openLeaveList();
    }
    /**
     * Opens the leave list in its APPLY_COMPENSATION mode and finishes the host activity, so
     * returning does not show this form again.
     */
    public final void openLeaveList() {
        LeaveListActivity.start(getActivity(), LeaveListActivity.APPLY_COMPENSATION);
        finishActivity();
    }

    /**
     * Shows the commit_ok dialog; confirming it goes to the leave list.
     */
    @Override
    public void showCompressing(String msg) {
        DialogBuilder.Builder builder = new DialogBuilder.Builder(getActivity());
        builder.setContent(getString(R.string.commit_ok));
        builder.setConfirmText(getString(R.string.dialog_know));
        builder.setOnConfirmListener(this::openLeaveListAfterDialog);
        builder.show();
    }

    /**
     * Loaded first-level types; each entry carries its own list of second-level categories.
     */
    public List<CompensationTypeEntity> compensationTypes = new ArrayList<>();
    public CompensationTypeEntity selectedCompensationType;
    public CompensationTypeEntity.SecondOutageCategoriesBean selectedSecondCategory;
    public AlertDialog uploadDialog;
    /**
     * Key of the chosen second-level category, sent with the submit request.
     */
    public String compensationTypeUuid;//补偿类型主键

    public UploadVideoAdapter videoAdapter;
    public FeedBackPicAdapter pictureAdapter;
    public ArrayList<PictureEntity> videoEntities;
    public ArrayList<PictureEntity> pictureEntities;
    /**
     * Slot being recorded; it is updated by the capture result, the compression failure and the
     * reset after an oversize video.
     */
    public int selectedVideoIndex;
    /**
     * Resolves a color resource against the host activity.
     */
    public final int getColorCompat(@ColorRes int id) {
        return ContextCompat.getColor(getActivity(), id);
    }
}

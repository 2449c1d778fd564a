/*
 * Drives a form that either applies for leave, applies for supplementary leave, or cancels an
 * existing request, chosen by the mode argument and by whether the host activity's intent carries
 * a "uuid" extra. Type picks, calendar results, reason text and photo uploads write into fields,
 * and each of these changes calls refreshCommitButton to decide whether submitting is allowed. A
 * photo moves through presenter callbacks in order: fetchToken, onTokenSuccess, compressAndSave,
 * onCompressSuccess, uploadImage, then onUploadSuccess or onUploadFailed, while pendingPicIndex
 * names the slot that most of these callbacks update. Submitting hands the fields to the
 * presenter, and its success dialogs route to a list or detail screen and close the activity.
 */
package com.briletia.adriver.module.attendance.leave;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.DecimalInputUtils;
import app.storage.EmojiInputFilter;
import common.UriUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.briletia.adriver.module.attendance.calendar.AttendanceCalendarActivity;
import com.briletia.adriver.module.attendance.compensation.FeedBackPicAdapter;
import com.briletia.adriver.module.attendance.compensation.TypeSelector;
import com.briletia.adriver.module.attendance.detail.LeaveDetailActivity;
import com.briletia.adriver.module.attendance.leaveList.LeaveListActivity;
import com.briletia.adriver.module.camera.CameraPreviewActivity;
import com.briletia.lib.data.entity.LeaveTypeEntity;
import com.briletia.lib.data.entity.PictureEntity;
import com.briletia.lib.data.entity.SupplementLeaveTypeEntity;
import com.briletia.lib.utils.permission.PermissionType;

import app.databinding.AskForLeaveBinding2;
import app.permission.PermissionHelper;
import com.jakewharton.rxbinding2.widget.RxTextView;

import dialog.DialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseMvpFragment;

public class AskForLeaveFragment extends BaseMvpFragment<AskForLeavePresenter> implements AskForLeaveContract.View2 {

    /**
     * Argument key written by newInstance and read into mode in afterViewCreate, where a missing
     * value becomes 0.
     */
    public static final String EXTRA_LEAVE_TYPE = "leave_type";

    public static final int TYPE_LEAVE = 1;//请假

    /**
     * Any mode other than 1 or 2 makes submitForm take the cancellation branch.
     */
    public static final int TYPE_SUPPLEMENT = 2;

    public static final int TYPE_RESERVED = 3;
    /**
     * Instance copies of the mode constants, the values every mode comparison in this class uses.
     */
    public final int modeAskForLeave = TYPE_LEAVE;
    public final int modeSupplement = TYPE_SUPPLEMENT;

    /**
     * Slot chosen in openPicUpload. It stays -1 until a slot is tapped, and the camera, token and
     * compress callbacks index pictures with it, so a slot must be chosen before they run.
     */
    public int pendingPicIndex = -1;

    /**
     * updateReasonCounter cuts the reason to this many characters and turns the counter red once
     * it is reached.
     */
    public static final int MAX_REASON_LENGTH = 200;
    /**
     * onUploadSuccess appends a new empty slot only while the list holds fewer than this many
     * entries.
     */
    public static final int MAX_PIC_COUNT = 6;

    /**
     * Same value as Activity.RESULT_OK, compared against the resultCode in onActivityResult.
     */
    public static final int RESULT_OK_CODE = -1;
    public int mode;

    /**
     * Set only by onLeaveTypeSelected and 0 until then. Values above 1 make refreshCommitButton
     * require an uploaded first photo.
     */
    public int leaveType;
    public int supplementLeaveType;
    /**
     * Last token received in onTokenSuccess.
     */
    public String uploadToken;
    /**
     * startTime, endTime, attendanceDays and attendanceDayList are filled only by the 10010 branch
     * of onActivityResult and stay null or 0 until then.
     */
    public String startTime;
    public String endTime;
    public int attendanceDays;
    public ArrayList<String> attendanceDayList;

    /**
     * Built lazily by showPicUploadDialog and reused. It is dismissed after a camera or gallery
     * result.
     */
    public AlertDialog picUploadDialog;

    /**
     * Backing list shared by reference with picAdapter, so it must be changed in place and
     * followed by notifyDataSetChanged.
     */
    public ArrayList<PictureEntity> pictures;

    public AskForLeaveBinding2 binding;
    public FeedBackPicAdapter picAdapter;
    /**
     * Filled by showLeaveTypes. While it is empty, the picker re-queries instead of opening.
     */
    public List<LeaveTypeEntity> leaveTypes = new ArrayList<>();
    public List<SupplementLeaveTypeEntity> supplementLeaveTypes = new ArrayList<>();
    /**
     * Taken from the host activity's "uuid" extra. A non-empty value switches the form to
     * cancellation in initView, refreshCommitButton and submitForm.
     */
    public String leaveUuid;
    public RecyclerView picRecycler;
    public EditText reasonEdit;
    public TextView reasonCountText;
    public AppCompatButton commitButton;
    public TextView typeText;
    public TextView typeLabel;
    public LinearLayout typeRow;
    public LinearLayout dateRow;
    public TextView timeLabel;
    public TextView reasonLabel;
    public View hiddenRowTop;
    public View hiddenRowBottom;
    public TextView daysText;
    public TextView materialHintTop;
    public TextView materialHintText;

    /**
     * Stores the type under EXTRA_LEAVE_TYPE. afterViewCreate reads it back with getArguments, so
     * the fragment is meant to be built through this method.
     */
    public static AskForLeaveFragment newInstance(int type) {
        AskForLeaveFragment fragment = new AskForLeaveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_LEAVE_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_ask_for_leave;
    }

    @Override
    public void afterViewCreate(@NotNull View mRootView, @Nullable Bundle savedInstanceState) {
        // The cached view fields are assigned first because initView, initPicList and the
        // listeners below all read them.
        binding = AskForLeaveBinding2.bind(mRootView);
        picRecycler = binding.llPicUpdate;
        reasonEdit = binding.etReason;
        reasonCountText = binding.tvInputCount;
        commitButton = binding.btSubmit;
        typeText = binding.txtLeaveType;
        typeLabel = binding.tvTypeName;
        typeRow = binding.rlAskForLeaveType;
        dateRow = binding.rlAskForLeaveTime;
        timeLabel = binding.tvLeaveTimeName;
        reasonLabel = binding.tvReasonName;
        hiddenRowTop = binding.line1.getRoot();
        hiddenRowBottom = binding.line2.getRoot();
        daysText = binding.txtLeaveTime;
        materialHintTop = binding.txtUpload;
        materialHintText = binding.tvUploadIllustration;
        // A default of 0 matches neither request mode, so such a fragment acts as a cancellation
        // form.
        mode = getArguments().getInt(EXTRA_LEAVE_TYPE, 0);
        // Read before initView, which chooses the layout variant from it.
        leaveUuid = getActivity().getIntent().getStringExtra("uuid");
        initView();
        initPicList();
        // Only emoji are filtered here; the length limit is applied by updateReasonCounter
        // instead.
        reasonEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // While the reason text can scroll, the parent is told not to intercept the gesture, so
        // the EditText scrolls instead of the page; the hold is released on ACTION_UP. Returning
        // false lets the EditText still handle the event itself.
        reasonEdit.setOnTouchListener((v, event) -> {
            if (DecimalInputUtils.canScroll(reasonEdit)) {
                reasonEdit.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    reasonEdit.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
        // RxTextView.textChanges emits the current text on subscribe, so the button state and
        // counter are set once right away. pictures already exists here because initPicList ran
        // above.
        RxTextView.textChanges(reasonEdit)
                .subscribe(charSequence -> {
                    refreshCommitButton();
                    updateReasonCounter(charSequence);
                });

        typeRow.setOnClickListener(this::onLeaveTypeClick);
        dateRow.setOnClickListener(this::onDateClick);

        commitButton.setOnClickListener(this::onCommitClick);
    }

    /**
     * The fast-click guard drops repeated taps. Both paths report the click to the analytics
     * helper, but only the second path runs the action. onDateClick and onCommitClick follow the
     * same pattern.
     */
    @SensorsDataInstrumented
    private void onLeaveTypeClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        showLeaveTypePicker();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDateClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        openAttendanceCalendar();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCommitClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        submitForm();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A new application needs a reason, a type and a day count. When leaveType is above 1, the
     * first picture slot must also be uploaded. A cancellation (leaveUuid set) needs only a
     * reason. pictures must hold at least one entry, which initPicList and removePic keep true.
     */
    public final void refreshCommitButton() {
        final String inputReason = reasonEdit.getText().toString();
        boolean materialOk;
        boolean isEnable;
        //请销假
        if (TextUtils.isEmpty(leaveUuid)) {
            isEnable = !TextUtils.isEmpty(inputReason) && !TextUtils.isEmpty(typeText.getText().toString()) && !TextUtils.isEmpty(daysText.getText().toString());
            materialOk = isEnable;
            // Example: reason "sick", a type name shown, daysText "3天" and leaveType 2 give
            // isEnable true, but an empty path in slot 0 still leaves the button disabled. In
            // supplement mode leaveType stays 0, so no photo is required there.
            if (leaveType > 1) {
                if (!isEnable) {
                    materialOk = false;
                } else {
                    // Only slot 0 is checked. It counts when it has a path and its upload has
                    // finished; a slot in flight after onCompressSuccess has uploadSuccess false.
                    if (TextUtils.isEmpty(pictures.get(0).getPath()) || !pictures.get(0).isUploadSuccess()) {
                        materialOk = false;
                    } else {
                        materialOk = true;
                    }
                }
            }
        } else {//取消申请
            isEnable = !TextUtils.isEmpty(inputReason);
            if (!isEnable) {
                materialOk = false;
            } else {
                materialOk = true;
            }
        }
        // materialOk alone sets the button state; isEnable only feeds into it.
        commitButton.setEnabled(materialOk);
    }


    public final void updateReasonCounter(CharSequence charSequence) {
        final String input = charSequence.toString();
        final int length = input.length();
        // Builds a counter such as "45/200", using File.separator, which is "/" on Android. At 200
        // or more characters the counter switches to the red color.
        final String hit = length + File.separator + String.valueOf(MAX_REASON_LENGTH);
        reasonCountText.setText(hit);
        reasonCountText.setTextColor(colorOf(length >= MAX_REASON_LENGTH ? com.rich.oauth.R.color.red : R.color.text_6b7886));

        // Example: pasting 230 characters keeps the first 200. setText fires another text change,
        // this time with length 200, which redraws the counter and does not cut again. The cursor
        // is moved to the end because setText resets the selection.
        if (length > MAX_REASON_LENGTH) {
            final String right = input.substring(0, MAX_REASON_LENGTH);
            reasonEdit.setText(right);
            Selection.setSelection((reasonEdit.getText()), reasonEdit.getText().length());
        }
    }

    /**
     * 打开考情日历
     */
    public final void openAttendanceCalendar() {
        // Passes this fragment as the caller; only the final flag differs between leave mode and
        // the others. Calendar extras are read back in the 10010 branch of onActivityResult.
        if (mode == modeAskForLeave) {
            AttendanceCalendarActivity.start(this, 1, "yyyy-MM-dd", true);
        } else {
            AttendanceCalendarActivity.start(this, 1, "yyyy-MM-dd", false);
        }
    }

    /**
     * When the matching list is still empty, the user gets a toast and the presenter is asked
     * again. showLeaveTypes or showSupplementLeaveTypes fills the list for the next tap. Modes
     * other than 1 and 2 do nothing here.
     */
    public final void showLeaveTypePicker() {
        if (mode == modeAskForLeave) {
            if (leaveTypes.size() > 0) {
                final TypeSelector selector = new TypeSelector(getActivity(), leaveTypes, this::onLeaveTypeSelected);
                selector.show();
            } else {
                ToastUtils.show("正在获取请假类型，请稍后重试");
                presenter.queryLeaveTypes();
            }

        } else if (mode == modeSupplement) {
            if (supplementLeaveTypes.size() > 0) {
                final TypeSelector selector = new TypeSelector(getActivity(), supplementLeaveTypes, this::onSupplementTypeSelected);
                selector.show();
            } else {
                ToastUtils.show("正在获取补假类型，请稍后重试");
                presenter.querySupplementLeaveTypes();
            }
        }
    }

    /**
     * The selector passes the chosen position as an Integer. Setting typeText makes it non-empty,
     * which satisfies the type check in refreshCommitButton.
     */
    private void onSupplementTypeSelected(Object t) {
        SupplementLeaveTypeEntity selected = supplementLeaveTypes.get((Integer) t);
        supplementLeaveType = selected.supplementLeaveType;
        typeText.setText(selected.supplementLeaveTypeName);
        //根据返回的类型，需要上传不同的材料
        updateMaterialHint(supplementLeaveType);
    }

    /**
     * Same flow as the supplement handler, but it sets leaveType, the value refreshCommitButton
     * tests for the photo rule.
     */
    private void onLeaveTypeSelected(Object t) {
        LeaveTypeEntity selected = leaveTypes.get((Integer) t);
        leaveType = selected.leaveType;
        typeText.setText(selected.leaveTypeName);

        //根据返回的请假类型，需要上传不同的材料
        updateMaterialHint(leaveType);
    }

    /**
     * The hint section is shown only for a type above 1. Types 2 to 8 add their own paragraphs,
     * and any other type above 1 shows just the header. The method ends with refreshCommitButton
     * because changing the type can add or drop the photo requirement.
     */
    public final void updateMaterialHint(int type) {
        SpannableStringBuilder allSpannableString = new SpannableStringBuilder("上传材料说明：");
        allSpannableString.append("\n\n");
        //只有类型大于1才显示材料说明
        if (type > 1) {
            materialHintTop.setVisibility(View.VISIBLE);
            materialHintText.setVisibility(View.VISIBLE);
        } else {
            materialHintTop.setVisibility(View.GONE);
            materialHintText.setVisibility(View.GONE);
        }
        if (type == 2) {
            SpannableString msp = new SpannableString("申请病假 <7天，请提供：三甲医院出具的诊断证明、休假证明、就诊病历。\n\n");
            // Each paragraph gets a bullet with a 6dp gap and a fixed opaque ARGB color. The span
            // covers the whole paragraph, including its trailing blank lines.
            msp.setSpan(new BulletSpan(AutoSizeUtils.dp2px(getContext(), 6), 0xFF3A7CF0), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString msp1 = new SpannableString("申请病假 ≥7天，未住院，请提供：三甲医院出具的诊断证明、休假证明、就诊病历、社保缴费年限明细单。\n\n");
            msp1.setSpan(new BulletSpan(AutoSizeUtils.dp2px(getContext(), 6), 0xFF3A7CF0), 0, msp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString msp2 = new SpannableString("申请病假 ≥7天，正在住院，请提供：住院证明，住院预交款收据，手术记录（如有），休假证明（如住院期间开具不了休假证明，请说明情况，会进一步跟司管核实）。\n\n");
            msp2.setSpan(new BulletSpan(AutoSizeUtils.dp2px(getContext(), 6), 0xFF3A7CF0), 0, msp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString msp3 = new SpannableString("申请病假 ≥7天，已出院： 请提供出院小结，费用明细汇总表，休假证明。");
            msp3.setSpan(new BulletSpan(AutoSizeUtils.dp2px(getContext(), 6), 0xFF3A7CF0), 0, msp3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allSpannableString.append(msp);
            allSpannableString.append(msp1);
            allSpannableString.append(msp2);
            allSpannableString.append(msp3);
        } else if (type == 3) {
            SpannableString msp = new SpannableString("请提供本人结婚证原件图片");
            msp.setSpan(new BulletSpan(AutoSizeUtils.dp2px(getContext(), 6), 0xFF3A7CF0), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allSpannableString.append(msp);
        } else if (type == 4) {
            SpannableString msp = new SpannableString("如是直系亲属，请提供户口本关系证明、死亡证明、火化证明；如不是，请正确选择请假类型-事假");
            msp.setSpan(new BulletSpan(AutoSizeUtils.dp2px(getContext(), 6), 0xFF3A7CF0), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allSpannableString.append(msp);
        } else if (type == 5) {
            SpannableString msp = new SpannableString("请提供结婚证，户口本，婴儿出生证明，出院小结，社保卡");
            msp.setSpan(new BulletSpan(AutoSizeUtils.dp2px(getContext(), 6), 0xFF3A7CF0), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allSpannableString.append(msp);
        } else if (type == 6) {
            SpannableString msp = new SpannableString("请提供结婚证，户口本，婴儿出生证明，出院小结，社保卡");
            msp.setSpan(new BulletSpan(AutoSizeUtils.dp2px(getContext(), 6), 0xFF3A7CF0), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allSpannableString.append(msp);
        } else if (type == 7) {
            SpannableString msp = new SpannableString("请提供社保局参保年限证明");
            msp.setSpan(new BulletSpan(AutoSizeUtils.dp2px(getContext(), 6), 0xFF3A7CF0), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allSpannableString.append(msp);
        } else if (type == 8) {
            SpannableString msp = new SpannableString("请提供事故认定责任书");
            msp.setSpan(new BulletSpan(AutoSizeUtils.dp2px(getContext(), 6), 0xFF3A7CF0), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allSpannableString.append(msp);
        }

        materialHintText.setText(allSpannableString);
        refreshCommitButton();
    }

    /**
     * The button is disabled first to block a second submission. It comes back through the error
     * callbacks, or right away when an upload is still pending.
     */
    public final void submitForm() {
        this.commitButton.setEnabled(false);
        List<String> picIds = new ArrayList<>();
        for (PictureEntity temp : pictures) {
            // A slot with a uuid but no finished upload is in flight, because onCompressSuccess
            // sets exactly that state. Slots without a uuid, such as empty slots or those cleared
            // by onUploadFailed, are skipped.
            if (!TextUtils.isEmpty(temp.getUuid()) && !temp.isUploadSuccess()) {
                ToastUtils.show("有图片上传中，请稍后再试");
                this.commitButton.setEnabled(true);
                return;
            }
            if (!TextUtils.isEmpty(temp.getUuid())) {
                picIds.add(temp.getUuid());
            }
        }
        if (mode == modeAskForLeave) {//请假申请
            // Leave requests also send the list of attendance days; supplement requests send only
            // the count.
            presenter.applyLeave(leaveType, startTime, endTime, attendanceDays, attendanceDayList, reasonEdit.getText().toString(), picIds);
        } else if (mode == modeSupplement) {
            presenter.applySupplementLeave(supplementLeaveType, startTime, endTime, attendanceDays, reasonEdit.getText().toString(), picIds);
        } else {//取消申请
            if (!TextUtils.isEmpty(leaveUuid)) {
                presenter.applyOffsetLeave(leaveUuid, reasonEdit.getText().toString(), picIds);
            }
        }
    }

    private void openGalleryPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Checking for a handler first avoids ActivityNotFoundException and shows a toast instead.
        // Request code 2 matches the gallery branch of onActivityResult.
        if (isIntentResolvable(intent)) {
            startActivityForResult(intent, 2);
        } else {
            ToastUtils.showRes(R.string.feedback_no_sys_lib_hint);
        }
    }

    private void openCamera() {
        // The capture path is not read from a result intent; onActivityResult's code-1 branch
        // takes it from CameraPreviewActivity.VIDEO_URI.
        CameraPreviewActivity.start(getActivity(), true, 1);
    }

    /**
     * The picker opens only through the callback run by the permission requester.
     */
    public final void requestGalleryPermission() {
        PermissionHelper.createRequester(getActivity())
                .requestPermission(PermissionType.SDCARD, this::openGalleryPicker);
    }

    public final void requestCameraPermission() {
        PermissionHelper.createRequester(getActivity())
                .requestPermission(PermissionType.CAMERA, this::openCamera);
    }

    /**
     * The list is replaced in place, so the same list object keeps serving later picker calls.
     */
    @Override
    public void showLeaveTypes(List<LeaveTypeEntity> types) {
        leaveTypes.clear();
        leaveTypes.addAll(types);
    }

    @Override
    public void showSupplementLeaveTypes(List<SupplementLeaveTypeEntity> types) {
        supplementLeaveTypes.clear();
        supplementLeaveTypes.addAll(types);
    }

    /**
     * Type lists are fetched again on every resume. Every mode other than 1, including
     * cancellation, fetches supplement types.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mode == modeAskForLeave) {
            presenter.queryLeaveTypes();
        } else {
            presenter.querySupplementLeaveTypes();
        }
    }

    /**
     * Confirming any of the three success dialogs leads to openLeaveListOrDetail, which finishes
     * the activity.
     */
    @Override
    public void onApplyLeaveSuccess() {
        DialogBuilder.Builder builder = new DialogBuilder.Builder(getActivity());
        builder.setTitle(getString(R.string.commit_ok));
        builder.setContent(getString(R.string.commit_leave_ok_hint));
        builder.setPositiveText(getString(R.string.dialog_know));
        builder.setOnPositiveClickListener(this::onApplySuccessDialogConfirmed);
        builder.show();
    }

    @Override
    public void onApplySuccess() {
        DialogBuilder.Builder builder = new DialogBuilder.Builder(getActivity());
        builder.setTitle(getString(R.string.commit_ok));
        builder.setContent(getString(R.string.commit_supplement_ok_hint));
        builder.setPositiveText(getString(R.string.dialog_know));
        builder.setOnPositiveClickListener(this::onSupplementDialogConfirmed);
        builder.show();
    }

    @Override
    public void onOffsetSuccess() {
        DialogBuilder.Builder builder = new DialogBuilder.Builder(getActivity());
        //无标题(默认)
        builder.setContent(getString(R.string.commit_ok));
        builder.setPositiveText(getString(R.string.dialog_know));
        builder.setOnPositiveClickListener(this::onLeaveDialogConfirmed);
        builder.show();
    }

    @Override
    public void showApplyError(String msg) {
        ToastUtils.show(msg);
        this.commitButton.setEnabled(true);
    }

    /**
     * Unlike showApplyError, no toast is shown; the button is only re-enabled.
     */
    @Override
    public void showOffsetError(String msg) {
        this.commitButton.setEnabled(true);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
        this.commitButton.setEnabled(true);
    }

    /**
     * The index comes back from the presenter. Clearing the uuid makes submitForm skip the slot,
     * but the button state is not recomputed here.
     */
    @Override
    public void onUploadFailed(int pendingPicIndex) {
        pictures.get(pendingPicIndex).setLoad(PictureEntity.Statu.LOAD_FAIL);
        pictures.get(pendingPicIndex).setUuid(null);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * Uses pendingPicIndex, and the given string is stored as the slot's path.
     */
    @Override
    public void onCompressFailed(String msg) {
        pictures.get(pendingPicIndex).setLoad(PictureEntity.Statu.LOAD_FAIL);
        pictures.get(pendingPicIndex).setPath(msg);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the index returned with the upload, not pendingPicIndex, which may have moved on.
     * Example: the sole slot succeeds, one empty slot is appended, and the list grows from 1 to 2.
     */
    @Override
    public void onUploadSuccess(String path, String uuid, int index, PictureEntity.Statu statu) {
        pictures.get(index).setUuid(uuid);
        pictures.get(index).setPath(path);
        pictures.get(index).setUploadSuccess(true);
        pictures.get(index).setLoad(statu);
        if (pictures.size() < MAX_PIC_COUNT) {
            pictures.add(new PictureEntity());
        }
        picAdapter.notifyDataSetChanged();
        refreshCommitButton();
    }

    @Override
    public void onTokenFailed(String resultPath) {
        pictures.get(pendingPicIndex).setPath(resultPath);
        pictures.get(pendingPicIndex).setLoad(PictureEntity.Statu.LOAD_FAIL);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * Second step of the upload chain; the same token goes straight into compression.
     */
    @Override
    public void onTokenSuccess(String token, String path) {
        uploadToken = token;
        presenter.compressAndSave(token, path);
    }

    /**
     * The uuid is set while uploadSuccess is false, which marks the slot as in flight; submitForm
     * refuses to submit while any slot is in that state.
     */
    @Override
    public void onCompressSuccess(String path, String uuid) {
        //先压缩成功之后 再进行上传
        pictures.get(pendingPicIndex).setUuid(uuid);
        pictures.get(pendingPicIndex).setUploadSuccess(false);
        presenter.uploadImage(path, pendingPicIndex, uuid);
    }

    @Override
    public void showLoadError() {
    }

    /**
     * GONE removes the rows from the layout, so they take no space.
     */
    public void hideViews(View... rows) {
        for (int i = 0; i < rows.length; i++) {
            rows[i].setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the slot is marked LOADING and the upload chain starts with the capture
        // path.
        if (requestCode == 1 && resultCode == RESULT_OK_CODE) {
            pictures.get(pendingPicIndex).setLoad(PictureEntity.Statu.LOADING);
            picAdapter.notifyDataSetChanged();
            presenter.fetchToken(CameraPreviewActivity.VIDEO_URI);
            //关闭Dialog
            if (picUploadDialog != null && picUploadDialog.isShowing()) {
                picUploadDialog.dismiss();
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK_CODE) {
            // A null result returns early and leaves the dialog open. Unlike the camera branch,
            // the slot is not marked LOADING here.
            if (data == null) {
                return;
            }
            final Uri imageUri = data.getData();
            // The content URI from the picker is turned into a file path, which onPicPathPicked
            // checks before uploading.
            final String picPath = UriUtils.getPath(getContext(), imageUri);
            onPicPathPicked(picPath);
            //关闭Dialog
            if (picUploadDialog != null && picUploadDialog.isShowing()) {
                picUploadDialog.dismiss();
            }
        } else if (requestCode == 10010 && data != null) {
            startTime = data.getStringExtra("start_time");
            endTime = data.getStringExtra("end_time");
            attendanceDays = data.getIntExtra("attendance_days", 0);
            attendanceDayList = data.getStringArrayListExtra("attendance_list_days");
            daysText.setText((attendanceDays + "天"));
            refreshCommitButton();
        }
    }

    /**
     * An empty path, or a file that does not exist, is ignored silently, and the slot keeps its
     * state.
     */
    public final void onPicPathPicked(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        final File file = new File(path);
        if (!file.exists()) {
            return;
        }
        presenter.fetchToken(path);
    }

    /**
     * The list starts with one empty slot. refreshCommitButton reads pictures.get(0), so at least
     * one entry must exist.
     */
    public final void initPicList() {
        pictures = new ArrayList<>();
        pictures.add(new PictureEntity());
        picAdapter = new FeedBackPicAdapter(R.layout.item_feedback_upload_pic_root, pictures);
        picAdapter.setOnItemChildClickListener(this::onPicChildClick);
        picRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        picRecycler.setAdapter(picAdapter);
    }

    /**
     * Tapping a slot's body opens the upload chooser for that position; the cancel icon removes
     * the slot.
     */
    private void onPicChildClick(BaseQuickAdapter adapter, View view, int i) {
        int itemId = view.getId();
        if (itemId == R.id.cl_init) {
            openPicUpload(i);
        } else if (itemId == R.id.iv_pic_cancel) {
            removePic(i);
        }
    }

    /**
     * The index is stored before the dialog opens, so the result and presenter callbacks target
     * this slot.
     */
    public final void openPicUpload(int index) {
        pendingPicIndex = index;
        showPicUploadDialog();
    }

    /**
     * Example: removing one of six uploaded slots leaves five whose last is uploaded, so an empty
     * slot is appended. Removing slot 0 from [uploaded, empty] leaves [empty] with nothing added.
     * Removing the only slot adds a fresh one.
     */
    public final void removePic(int index) {
        pictures.remove(index);
        if (pictures.size() < 1 || pictures.get(pictures.size() - 1).isUploadSuccess()) {
            pictures.add(new PictureEntity());
        }
        picAdapter.notifyDataSetChanged();
        refreshCommitButton();
    }

    /**
     * 展示两种方式的弹窗：摄像头和本地图库
     */
    public final void showPicUploadDialog() {
        // Built once; the two options sit in a custom title view, and the dialog can be cancelled
        // by the user.
        if (picUploadDialog == null) {
            final View contentView = getLayoutInflater().inflate(R.layout.dialog_feedback_pic_upload, null);
            contentView.findViewById(R.id.tv_camera).setOnClickListener(this::onCameraClick);
            contentView.findViewById(R.id.tv_sys_pic_lib).setOnClickListener(this::onGalleryClick);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setCancelable(true).setCustomTitle(contentView);
            picUploadDialog = builder.create();
        }
        picUploadDialog.show();
    }

    @SensorsDataInstrumented
    private void onCameraClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        requestCameraPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onGalleryClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        requestGalleryPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns false for null. Otherwise it asks the package manager whether any activity can
     * handle the intent.
     */
    public final boolean isIntentResolvable(Intent intent) {
        if (intent == null) {
            return false;
        }
        return intent.resolveActivity(getActivity().getPackageManager()) != null;
    }

    /**
     * Cancellation hides the type and date rows and both separators and relabels the reason field.
     * Supplement mode only relabels. Leave mode keeps the layout's own texts.
     */
    public final void initView() {
        if (!TextUtils.isEmpty(leaveUuid)) {//取消请销假
            hideViews(typeRow, dateRow, hiddenRowBottom, hiddenRowTop);
            reasonLabel.setText(R.string.ask_for_offset_reason);
            commitButton.setText(R.string.commit);
            reasonEdit.setHint(R.string.cancel_apply_hint);
        } else {//申请请销假
            if (mode == modeSupplement) {
                typeLabel.setText(R.string.ask_for_supplement_type);
                timeLabel.setText(R.string.ask_for_supplement_time);
                reasonLabel.setText(R.string.ask_for_compensation_reason);
                reasonEdit.setHint(R.string.supplement_apply_hint);
            }
        }


    }

    private void onApplySuccessDialogConfirmed(String resultString) {
        openLeaveListOrDetail();
    }

    private void onSupplementDialogConfirmed(String resultString) {
        openLeaveListOrDetail();
    }


    private void onLeaveDialogConfirmed(String resultString) {
        openLeaveListOrDetail();
    }

    /**
     * Supplement and leave modes open the matching list. Other modes open the detail screen only
     * when leaveUuid is set. The activity is finished in every case.
     */
    public final void openLeaveListOrDetail() {
        if (mode == modeSupplement) {
            LeaveListActivity.start(getActivity(), LeaveListActivity.APPLY_SUPPLIMENT);
        } else {
            if (mode == modeAskForLeave) {
                LeaveListActivity.start(getActivity(), LeaveListActivity.ASK_FOR_LEAVE);
            } else {
                if (!TextUtils.isEmpty(leaveUuid)) {
                    LeaveDetailActivity.start(getActivity(), 4, leaveUuid);
                }
            }
        }
        finishActivity();
    }

    public final void finishActivity() {
        getActivity().finish();
    }

    /**
     * Resolves a color resource to an ARGB int using the fragment's context.
     */
    public final int colorOf(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

}

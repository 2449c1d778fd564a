/*
 * Shows one leave record and the details of its cancellation, and opens the leave request screen
 * for the same uuid. The uuid goes from newInstance through the fragment arguments into leaveUuid,
 * which afterViewCreate reads before anything uses it. Every onResume asks the presenter for the
 * record, so coming back from the request screen reloads it. The presenter then calls
 * showLeaveDetail, which fills the bound views and picks the status colours and the button state.
 * showLeaveDetail notifies imageAdapter, so initView must have run before the first load arrives.
 */
package com.briletia.adriver.module.attendance.detail.cancel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LeaveCallBackDetailBinding;
import app.storage.TimeFormatUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.briletia.adriver.module.attendance.detail.LeaveImageAdaper;
import com.briletia.adriver.module.attendance.image.ImageActivity;
import com.briletia.adriver.module.attendance.leave.AskForLeaveActivity;
import com.briletia.lib.data.entity.LeaveDetailEntity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseMvpFragment;

public class CancelLeaveDetailFragment extends
    BaseMvpFragment<CancelLeaveDetailPresenter> implements CancelLeaveDetailContract.DetailView {


  /**
   * Uuid of the leave record, read from the "uuid" argument and used both to load the record and
   * to open the request screen.
   */
  public String leaveUuid;

  public LinearLayout statusContainer;
  public TextView statusText;
  public ImageView offsetBadge;//已销假标识
  public TextView statusName;//状态
  public TextView reasonText;//销假理由
  public TextView picturesTitle;
  public RecyclerView picturesView;
  public TextView createTimeText;//申请时间
  public TextView cancelButton;
  public TextView leaveTypeText;
  public TextView daysText;
  public TextView dateRangeText;
  public Space remarkSpacer;
  public View remarkContainer;
  public TextView remarkText;

  /**
   * imageUrls is the list the adapter is built on and the list the click handler indexes, so
   * showLeaveDetail refills it in place rather than replacing it.
   */
  public LeaveImageAdaper imageAdapter;
  public LeaveCallBackDetailBinding binding;
  public List<String> imageUrls = new ArrayList<>();


  /**
   * Stores the uuid under the "uuid" key that afterViewCreate reads back.
   */
  public static CancelLeaveDetailFragment newInstance(String uuid) {
    CancelLeaveDetailFragment fragment = new CancelLeaveDetailFragment();
    Bundle bundle = new Bundle();
    bundle.putString("uuid", uuid);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getFragmentLayoutId() {
    return R.layout.fragment_leave_call_back_detail;
  }

  @Override
  public void afterViewCreate(@NotNull View parentView, @Nullable Bundle savedInstanceState) {
    // Each binding field is copied once into a public field; remarkText and remarkContainer come
    // from the nested check-reason binding.
    binding = LeaveCallBackDetailBinding.bind(parentView);
    statusContainer = binding.leaveStatusLayout;
    statusText = binding.leaveStatus;
    offsetBadge = binding.agreeIcon;
    statusName = binding.callBackStatus;
    reasonText = binding.leaveReason;
    picturesTitle = binding.photoLabel;
    picturesView = binding.picList;
    remarkText = binding.checkReasonBinding.checkReasonText;
    leaveTypeText = binding.leaveType;
    daysText = binding.leaveDays;
    createTimeText = binding.submitTime;
    dateRangeText = binding.leaveTime;
    cancelButton = binding.btnSubmit;
    remarkContainer = binding.checkReasonBinding.getRoot();
    remarkSpacer = binding.space;

    // getArguments() is null unless the fragment was made by newInstance, and in that case this
    // line throws.
    leaveUuid = getArguments().getString("uuid");

    initView();

    // Both branches report the click to the analytics helper; only a click that is not too fast
    // opens the request screen.
    cancelButton.setOnClickListener(v -> {
      // ignore repeated fast clicks
      if (AppExtKt.isFastClick(v)) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        return;
      }
      openAskForLeave();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });

  }

  public final void openAskForLeave() {
    // Passes the same uuid to the leave request screen; any change made there shows up only
    // through the reload in onResume.
    AskForLeaveActivity.start(getContext(), leaveUuid);
  }

  /**
   * Resolves a colour resource against the current context for applyStatusStyle.
   */
  public int getColorCompat(@ColorRes int id) {
    return ContextCompat.getColor(getContext(), id);
  }

  public final void initView() {
    // Horizontal strip of pictures; tapping one opens ImageActivity with the URL at that position.
    imageAdapter = new LeaveImageAdaper(R.layout.item_image, imageUrls, 1);
    picturesView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    picturesView.setAdapter(imageAdapter);
    imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ImageActivity.start(getActivity(), imageUrls.get(position));
      }
    });

  }

  @Override
  public void showLeaveDetail(LeaveDetailEntity leaveDetailEntity) {
    statusName.setText(leaveDetailEntity.getOffsetLeaveStatusName());
    reasonText.setText(leaveDetailEntity.getOffsetLeaveReason());
    leaveTypeText.setText(leaveDetailEntity.getLeaveTypeName());
    // The total gets 天 appended, so a total of 3 reads 3天; the date range joins begin and end with
    // ~, as in A~B.
    daysText.setText(leaveDetailEntity.getLeaveTotalDays() + "天");
    // The create time is shown in yyyy-MM-dd form.
    createTimeText.setText(TimeFormatUtils.format("yyyy-MM-dd", leaveDetailEntity.getCreateTime()));
    dateRangeText.setText(leaveDetailEntity.getBeginDateForLeave() + "~" + leaveDetailEntity.getEndDateForLeave());
    // A null or empty list hides the pictures. A list with pictures shows them again.
    if (leaveDetailEntity.getPicsForOffsetUrls() != null && leaveDetailEntity.getPicsForOffsetUrls().size() > 0) {
      picturesView.setVisibility(View.VISIBLE);
      picturesTitle.setVisibility(View.VISIBLE);
      // Clearing first keeps a reload from doubling the pictures: two URLs loaded twice still show
      // two.
      imageUrls.clear();
      imageUrls.addAll(leaveDetailEntity.getPicsForOffsetUrls());
      imageAdapter.notifyDataSetChanged();

    } else {
      picturesView.setVisibility(View.GONE);
      picturesTitle.setVisibility(View.GONE);
    }
    // The button starts from getCanOffsetLeave on every load, so an earlier load does not carry over.
    cancelButton.setVisibility(
        Boolean.TRUE.equals(leaveDetailEntity.getCanOffsetLeave()) ? View.VISIBLE : View.GONE);

    // The badge is only made visible here, when offsetLeaveStatus is 2.
    if (2 == leaveDetailEntity.offsetLeaveStatus) {
      offsetBadge.setVisibility(View.VISIBLE);
    }

    // A non-empty apply remark shows the remark block and its spacer; an empty or null remark
    // hides both.
    if (!TextUtils.isEmpty(leaveDetailEntity.getApplyRemark())) {
      remarkContainer.setVisibility(View.VISIBLE);
      remarkSpacer.setVisibility(View.VISIBLE);
      remarkText.setText(leaveDetailEntity.getApplyRemark());
    } else {
      remarkContainer.setVisibility(View.GONE);
      remarkSpacer.setVisibility(View.GONE);
    }


    // leaveStatus picks the colours and the button text. Status 1 overrides the visibility rule
    // above and always shows the button, while status 2 keeps it tied to getCanOffsetLeave.
    // Example: status 1 with getCanOffsetLeave false still shows the call_back_leave button.
    int status = leaveDetailEntity.leaveStatus;
    statusText.setText(leaveDetailEntity.getLeaveStatusName());
    switch (status) {
      case 1:
        applyStatusStyle(R.string.leave_status_under, R.color.blue_3a7cf0,
            R.drawable.shape_leave_text_bg_under_check);
        cancelButton.setText(R.string.call_back_leave);
        cancelButton.setVisibility(View.VISIBLE);
        break;
      case 2:
        applyStatusStyle(R.string.leave_status_agree, R.color.color_00c927,
            R.drawable.shape_leave_text_bg_agree);
        cancelButton.setText(R.string.cancel_leave);
        if (Boolean.TRUE.equals(leaveDetailEntity.getCanOffsetLeave())) {
          cancelButton.setVisibility(View.VISIBLE);
        }
        break;

      case 3:
        applyStatusStyle(R.string.leave_status_refuse, R.color.red_ff004f,
            R.drawable.shape_leave_text_bg_refuse);
        break;
      case 6:
        applyStatusStyle(R.string.leave_status_agree, R.color.color_00c927,
            R.drawable.shape_leave_text_bg_agree);
        break;
      // Statuses 4 and 5 share the grey normal style; status 6 uses the agreed style like status 2
      // but leaves the button as it was set above.
      case 4:
      case 5:
        applyStatusStyle(R.string.leave_status_back, com.t3.pay.R.color.color_333333,
            R.drawable.shape_leave_text_bg_normal);
        break;
      // Any other status value gets blue text on the normal background.
      default:
        applyStatusStyle(R.string.leave_status_back, R.color.blue_3a7cf0,
            R.drawable.shape_leave_text_bg_normal);
        break;
    }
  }

  @Override
  public void showError(String message) {

  }

  @Override
  public void showCancelSuccess() {

  }

  /**
   * Only the colour and the background change; the caller has already set the status text from
   * getLeaveStatusName.
   */
  public final void applyStatusStyle(int textRes, int colorValue, int backgroundRes) {
    statusText.setTextColor(getColorCompat(colorValue));
    statusContainer.setBackgroundResource(backgroundRes);
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.loadLeaveDetail(leaveUuid);
  }




}

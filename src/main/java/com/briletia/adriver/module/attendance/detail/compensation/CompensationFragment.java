/*
 * Shows one time-compensation record with its pictures, videos and remarks, and lets the driver
 * withdraw it. afterViewCreate binds the views, reads the uuid argument, sets up both adapters and
 * requests the record once; the presenter answers with showDetail. A withdrawal runs from the
 * button to a confirm dialog, then onCancelConfirmed, submitCancel and the presenter, and ends in
 * showCancelSuccess or showError. The button is disabled while the request runs, and only
 * showError enables it again.
 */
package com.briletia.adriver.module.attendance.detail.compensation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import databinding.CompensationDetailBinding;
import app.storage.TimeFormatUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.briletia.adriver.module.attendance.detail.LeaveImageAdaper;
import com.briletia.adriver.module.attendance.image.ImageActivity;
import com.briletia.adriver.module.attendance.image.VideoActivity;
import com.briletia.lib.data.entity.TimeCompensationDetailEntity;

import dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseMvpFragment;

public class CompensationFragment extends BaseMvpFragment<CompensationPresenter> implements
    CompensationContract.DetailView {


  public LinearLayout statusContainer;
  public TextView statusText;
  public RecyclerView picturesView;
  public TextView picturesTitle;
  public RecyclerView videosView;
  public TextView videosTitle;
  public TextView remarkValueText;
  public TextView remarkLabel;
  public TextView beginText;
  public TextView endText;
  public TextView typeText;
  public TextView durationText;
  public Space remarkSpacer;
  public View remarkContainer;
  public TextView applyRemarkText;
  public TextView cancelButton;

  public LeaveImageAdaper imageAdapter;
  public LeaveImageAdaper videoAdapter;

  /**
   * The two adapters are built on these lists and the click handlers index them, so showDetail
   * refills them in place.
   */
  public List<String> imageUrls = new ArrayList<>();
  public List<String> videoUrls = new ArrayList<>();

  /**
   * Uuid from the "uuid" argument, used both to load the record and to cancel it.
   */
  public String leaveUuid;

  public TextView createTimeText;
  public CompensationDetailBinding binding;
  public View remarkBlock;

  /**
   * Puts the uuid under the "uuid" key that afterViewCreate reads; without it getArguments() is
   * null and that read throws.
   */
  public static CompensationFragment newInstance(String uuid) {
    CompensationFragment fragment = new CompensationFragment();
    Bundle bundle = new Bundle();
    bundle.putString("uuid", uuid);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getFragmentLayoutId() {
    return R.layout.fragment_compensation_detail;
  }

  @Override
  public void afterViewCreate(@NotNull View parentView, @Nullable Bundle savedInstanceState) {
    binding = CompensationDetailBinding.bind(parentView);
    typeText = binding.typeText;
    statusText = binding.statusText;
    statusContainer = binding.statusContainer;
    durationText = binding.durationText;
    createTimeText = binding.createTimeText;
    beginText = binding.beginText;
    endText = binding.endText;
    // remarkBlock and remarkContainer come from two different nested bindings: the first holds the
    // record's remark, the second the apply remark.
    remarkBlock = binding.remarkBlockBinding.getRoot();
    remarkLabel = binding.remarkLabel;
    remarkValueText = binding.remarkValueText;
    picturesTitle = binding.picturesTitle;
    videosTitle = binding.videosTitle;
    picturesView = binding.picturesView;
    videosView=binding.videosView;
    cancelButton=binding.cancelButton;
    remarkSpacer=binding.remarkSpacer;
    remarkContainer=binding.remarkContainerBinding.getRoot();
    applyRemarkText=binding.remarkContainerBinding.checkReasonText;



    leaveUuid = getArguments().getString("uuid");
    initView();

    // The record is loaded once, here; onResume does not reload it.
    presenter.loadCompensationDetail(leaveUuid);

    // Both branches report the click to analytics; a click that is not too fast opens the
    // confirmation dialog rather than cancelling at once.
    cancelButton.setOnClickListener(v -> {
      // ignore repeated fast clicks
      if (AppExtKt.isFastClick(v)) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        return;
      }
      showCancelDialog();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });

  }

  /**
   * Disabling the button first blocks a second request while one is running; showError is the only
   * place that enables it again.
   */
  public final void submitCancel() {
    cancelButton.setEnabled(false);
    presenter.cancelCompensation(leaveUuid);
  }

  public int getColorCompat(@ColorRes int id) {
    return ContextCompat.getColor(getContext(), id);
  }

  @Override
  public void showDetail(TimeCompensationDetailEntity details) {
    typeText.setText(details.getSecondLevelCompensationTypeName());
    // The compensation time gets 小时 appended, so 2 reads 2小时; the create time is shown in
    // yyyy-MM-dd form.
    durationText.setText(details.getCompensationTime()+"小时");
    createTimeText.setText(TimeFormatUtils.format("yyyy-MM-dd",details.getCreateTime()));
    beginText.setText(details.getBeginDateForCompensation());
    endText.setText(details.getEndDateForCompensation());

    // An empty or null remark hides the block, the label and the value; a present remark only sets
    // the text and relies on their starting visibility.
    if (TextUtils.isEmpty(details.getRemark())) {
      remarkBlock.setVisibility(View.GONE);
      remarkLabel.setVisibility(View.GONE);
      remarkValueText.setVisibility(View.GONE);
    } else {
      remarkValueText.setText(details.getRemark());
    }

    // Pictures and videos follow one rule: a non-empty list replaces the shown URLs, and a null or
    // empty one hides the strip and its title. Clearing first means a second call with three URLs
    // still shows three.
    if (details.getPicsForCompensationUrls() != null && details.getPicsForCompensationUrls().size() > 0) {
      imageUrls.clear();
      imageUrls.addAll(details.getPicsForCompensationUrls());
      imageAdapter.notifyDataSetChanged();

    } else {
      picturesView.setVisibility(View.GONE);
      picturesTitle.setVisibility(View.GONE);
    }

    if (details.getVideoForCompensationUrls() != null && details.getVideoForCompensationUrls().size() > 0) {
      videoUrls.clear();
      videoUrls.addAll(details.getVideoForCompensationUrls());
      videoAdapter.notifyDataSetChanged();

    } else {
      videosView.setVisibility(View.GONE);
      videosTitle.setVisibility(View.GONE);
    }
    // The apply remark is shown with its spacer when it is non-empty, and both are hidden
    // otherwise.
    if (!TextUtils.isEmpty(details.getApplyRemark())) {
      remarkContainer.setVisibility(View.VISIBLE);
      remarkSpacer.setVisibility(View.VISIBLE);
      applyRemarkText.setText(details.getApplyRemark());
    } else {
      remarkContainer.setVisibility(View.GONE);
      remarkSpacer.setVisibility(View.GONE);
    }

    // compensationStatus picks the colours and the button state: status 1 shows the cancel_apply
    // button, status 2 hides it, and every other status leaves the button's visibility as it was.
    int status = details.compensationStatus;
    statusText.setText(details.getCompensationStatusStatus());
    switch (status) {
      case 1:
        applyStatusStyle(R.string.leave_status_under, R.color.blue_3a7cf0,
            R.drawable.shape_leave_text_bg_under_check);
        cancelButton.setText(R.string.cancel_apply);
        cancelButton.setVisibility(View.VISIBLE);
        break;
      case 2:
        applyStatusStyle(R.string.leave_status_agree, R.color.color_00c927,
            R.drawable.shape_leave_text_bg_agree);
        cancelButton.setVisibility(View.GONE);
        break;
      case 3:
        applyStatusStyle(R.string.leave_status_refuse, R.color.red_ff004f,
            R.drawable.shape_leave_text_bg_refuse);
        break;
      // Statuses 4 to 6 share the grey normal style; any other value gets blue text on the normal
      // background.
      case 4:
      case 5:
      case 6:
        applyStatusStyle(R.string.leave_status_back, com.t3.pay.R.color.color_333333,
            R.drawable.shape_leave_text_bg_normal);
        break;
      default:
        applyStatusStyle(R.string.leave_status_back, R.color.blue_3a7cf0,
            R.drawable.shape_leave_text_bg_normal);
        break;
    }
  }

  @Override
  public void showError(String message) {
    cancelButton.setEnabled(true);
    ToastUtils.show(message);
  }

  @Override
  public void showCancelSuccess() {
    statusText.setText(R.string.leave_status_back);
    cancelButton.setVisibility(View.GONE);
    applyStatusStyle(R.string.leave_status_back, com.t3.pay.R.color.color_333333,
        R.drawable.shape_leave_text_bg_normal);
  }

  @Override
  public void showMessage(String message) {

  }

  public final void showCancelDialog() {
    // Confirming the dialog calls onCancelConfirmed, which ignores the confirm text and calls
    // submitCancel.
    DialogBuilder.Builder builder = new DialogBuilder.Builder(getActivity());
    builder.setTitle(getString(R.string.cancel_apply));
    builder.setMessage(getString(R.string.apply_compensation_hint));
    builder.setConfirmText(getString(R.string.change_submit));
    builder.setOnConfirmListener(s -> onCancelConfirmed(s));
    builder.setCancelText(getString(R.string.dlg_offline_btn_cancel));
    builder.show();
  }

  private void onCancelConfirmed(String confirmText) {
    submitCancel();
  }

  /**
   * Changes only the colour and the background; the caller sets the status text.
   */
  public final void applyStatusStyle(int textRes, int colorValue, int backgroundRes) {
    statusText.setTextColor(getColorCompat(colorValue));
    statusContainer.setBackgroundResource(backgroundRes);
  }

  public final void initView(){
    // Both strips use item_image and differ only in the adapter's last argument and in what a tap
    // opens: pictures open ImageActivity and videos open VideoActivity, each with the URL at the
    // tapped position.
    imageAdapter = new LeaveImageAdaper(R.layout.item_image, imageUrls, 1);
    picturesView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    picturesView.setAdapter(imageAdapter);
    imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ImageActivity.start(getActivity(), imageUrls.get(position));
      }
    });


    videoAdapter = new LeaveImageAdaper(R.layout.item_image, videoUrls, 2);
    videosView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    videosView.setAdapter(videoAdapter);
    videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VideoActivity.start(getActivity(), videoUrls.get(position));
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
  }


}

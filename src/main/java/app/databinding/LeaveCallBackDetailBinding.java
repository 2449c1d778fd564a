/*
 * Holds typed references to the views of the fragment_leave_call_back_detail layout, so callers
 * can use fields instead of repeated id lookups. An instance comes either from inflate, which
 * builds the layout and then calls bind, or from bind on a view that is already inflated. bind
 * resolves every required view by id in a fixed order and wraps the two included layouts in
 * LineBinding and CheckReasonBinding. It throws at the first id it cannot find, so a returned
 * instance has every field set. getRoot returns the top RelativeLayout so the caller can place it
 * on screen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.t3.adriver.R;

public final class LeaveCallBackDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Bound from R.id.flcbd_tv_photo.
   */
  @NonNull
  public final TextView photoLabel;

  /**
   * Wraps the included layout found under R.id.il_line; its inner views are reached through this
   * nested binding, not directly on this class.
   */
  @NonNull
  public final LineBinding lineBinding;

  @NonNull
  public final ImageView agreeIcon;

  /**
   * Wraps the included layout found under R.id.layout_check_reason.
   */
  @NonNull
  public final CheckReasonBinding checkReasonBinding;

  @NonNull
  public final LinearLayout leaveStatusLayout;

  /**
   * Bound from R.id.ll_pic_list, which is a RecyclerView despite the prefix; nothing here sets an
   * adapter or layout manager, so the caller must supply both.
   */
  @NonNull
  public final RecyclerView picList;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final RelativeLayout commitTimeLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView callBackStatus;

  @NonNull
  public final TextView leaveDays;

  @NonNull
  public final TextView leaveReason;

  @NonNull
  public final TextView leaveStatus;

  @NonNull
  public final TextView leaveTime;

  @NonNull
  public final TextView leaveType;

  @NonNull
  public final TextView submitTime;

  @NonNull
  public final TextView typeReason;

  public LeaveCallBackDetailBinding(@NonNull RelativeLayout root,
      @NonNull MaterialButton btnSubmit, @NonNull TextView photoLabel,
      @NonNull LineBinding lineBinding, @NonNull ImageView agreeIcon,
      @NonNull CheckReasonBinding checkReasonBinding, @NonNull LinearLayout leaveStatusLayout,
      @NonNull RecyclerView picList, @NonNull LinearLayout statusLayout,
      @NonNull RelativeLayout commitTimeLayout, @NonNull Space space,
      @NonNull TextView callBackStatus, @NonNull TextView leaveDays, @NonNull TextView leaveReason,
      @NonNull TextView leaveStatus, @NonNull TextView leaveTime, @NonNull TextView leaveType,
      @NonNull TextView submitTime, @NonNull TextView typeReason) {
    this.root = root;
    this.btnSubmit = btnSubmit;
    this.photoLabel = photoLabel;
    this.lineBinding = lineBinding;
    this.agreeIcon = agreeIcon;
    this.checkReasonBinding = checkReasonBinding;
    this.leaveStatusLayout = leaveStatusLayout;
    this.picList = picList;
    this.statusLayout = statusLayout;
    this.commitTimeLayout = commitTimeLayout;
    this.space = space;
    this.callBackStatus = callBackStatus;
    this.leaveDays = leaveDays;
    this.leaveReason = leaveReason;
    this.leaveStatus = leaveStatus;
    this.leaveTime = leaveTime;
    this.leaveType = leaveType;
    this.submitTime = submitTime;
    this.typeReason = typeReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until something
   * adds it to one.
   */
  @NonNull
  public static LeaveCallBackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveCallBackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the inflated root rather than the parent,
    // which is the view bind needs; a non-null parent still supplies layout params. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_leave_call_back_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveCallBackDetailBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup, so after a break it still names the view that was
    // missing. Moving an assignment after its lookup would make the error report the previous id.
    int id;
    // A null lookup breaks out of this block and skips the constructor. Only a run in which all 18
    // lookups succeed reaches the return.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_submit);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.flcbd_tv_photo;
      TextView photoLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.flcbd_tv_photo);
      if (photoLabel == null) {
        break missingId;
      }

      id = R.id.il_line;
      // Kept as a plain View because it is the root of an included layout; it goes to
      // LineBinding.bind only after the null check, so the nested binding never receives null.
      View ilLine = ViewBindings.findChildViewById(rootView, R.id.il_line);
      if (ilLine == null) {
        break missingId;
      }
      LineBinding lineBinding = LineBinding.bind(ilLine);

      id = R.id.iv_agree;
      ImageView agreeIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_agree);
      if (agreeIcon == null) {
        break missingId;
      }

      id = R.id.layout_check_reason;
      // Same pattern as il_line: null-check the included root first, then let CheckReasonBinding
      // bind its own children.
      View layoutCheckReason = ViewBindings.findChildViewById(rootView, R.id.layout_check_reason);
      if (layoutCheckReason == null) {
        break missingId;
      }
      CheckReasonBinding checkReasonBinding = CheckReasonBinding.bind(layoutCheckReason);

      id = R.id.ll_leave_status;
      LinearLayout leaveStatusLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_leave_status);
      if (leaveStatusLayout == null) {
        break missingId;
      }

      id = R.id.ll_pic_list;
      RecyclerView picList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.ll_pic_list);
      if (picList == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout statusLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_status);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.rl_commit_time;
      RelativeLayout commitTimeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_commit_time);
      if (commitTimeLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, R.id.space);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_call_back_status;
      TextView callBackStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_call_back_status);
      if (callBackStatus == null) {
        break missingId;
      }

      id = R.id.tv_leave_days;
      TextView leaveDays = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_leave_days);
      if (leaveDays == null) {
        break missingId;
      }

      id = R.id.tv_leave_reason;
      TextView leaveReason = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_leave_reason);
      if (leaveReason == null) {
        break missingId;
      }

      id = R.id.tv_leave_status;
      TextView leaveStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_leave_status);
      if (leaveStatus == null) {
        break missingId;
      }

      id = R.id.tv_leave_time;
      TextView leaveTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_leave_time);
      if (leaveTime == null) {
        break missingId;
      }

      id = R.id.tv_leave_type;
      TextView leaveType = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_leave_type);
      if (leaveType == null) {
        break missingId;
      }

      id = R.id.tv_submit_time;
      TextView submitTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_submit_time);
      if (submitTime == null) {
        break missingId;
      }

      id = R.id.tv_type_reason;
      TextView typeReason = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_type_reason);
      if (typeReason == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, so a root of another type fails with
      // ClassCastException even after all 18 lookups succeed.
      return new LeaveCallBackDetailBinding((RelativeLayout) rootView, btnSubmit, photoLabel,
          lineBinding, agreeIcon, checkReasonBinding, leaveStatusLayout, picList, statusLayout,
          commitTimeLayout, space, callBackStatus, leaveDays, leaveReason, leaveStatus, leaveTime,
          leaveType, submitTime, typeReason);
    }
    // Reached only through a break. getResourceName turns the recorded id into a
    // package:type/entry string, so a missing tv_leave_days yields a message ending in
    // id/tv_leave_days.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

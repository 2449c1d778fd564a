/*
 * Holds typed references to the views of the fragment_leave_detail layout. inflate builds the
 * layout and passes its root to bind; callers that already have an inflated view call bind
 * directly. bind looks up thirteen required ids in order and wraps the included check-reason
 * layout in CheckReasonBinding. It stops with an exception at the first id that is absent, so a
 * constructed instance never has a field left unresolved. getRoot exposes the top RelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LeaveDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Bound from R.id.fld_tv_photo.
   */
  @NonNull
  public final TextView photoField;

  /**
   * Wraps the included layout found under R.id.layout_check_reason; its inner views are reached
   * through this nested binding.
   */
  @NonNull
  public final CheckReasonBinding checkReasonBinding;

  @NonNull
  public final LinearLayout leaveStatusLayout;

  /**
   * Bound from R.id.ll_pic_list, which is a RecyclerView; adapter and layout manager are left for
   * the caller.
   */
  @NonNull
  public final RecyclerView picList;

  @NonNull
  public final Space space;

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

  /**
   * Assigns the references as given with no checks; bind is the path that ensures none is missing.
   */
  public LeaveDetailBinding(@NonNull RelativeLayout root, @NonNull MaterialButton btnSubmit,
      @NonNull TextView photoField, @NonNull CheckReasonBinding checkReasonBinding,
      @NonNull LinearLayout leaveStatusLayout, @NonNull RecyclerView picList, @NonNull Space space,
      @NonNull TextView leaveDays, @NonNull TextView leaveReason, @NonNull TextView leaveStatus,
      @NonNull TextView leaveTime, @NonNull TextView leaveType, @NonNull TextView submitTime,
      @NonNull TextView typeReason) {
    this.root = root;
    this.btnSubmit = btnSubmit;
    this.photoField = photoField;
    this.checkReasonBinding = checkReasonBinding;
    this.leaveStatusLayout = leaveStatusLayout;
    this.picList = picList;
    this.space = space;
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

  @NonNull
  public static LeaveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the inflated root, not the
    // parent, which is what bind needs. When attachToParent is true, parent must be non-null, or
    // addView on it throws.
    View root = inflater.inflate(R.layout.fragment_leave_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveDetailBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the id of the view that was not
    // found.
    int id;
    // Any null lookup breaks here and skips the constructor; the return runs only when all 13
    // lookups succeed.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_submit);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.fld_tv_photo;
      TextView photoField = (TextView) ViewBindings.findChildViewById(rootView, R.id.fld_tv_photo);
      if (photoField == null) {
        break missingId;
      }

      id = R.id.layout_check_reason;
      // Taken as a plain View because it is an included layout's root; CheckReasonBinding.bind
      // gets it only after the null check.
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

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, R.id.space);
      if (space == null) {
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

      // The cast requires the root to be a RelativeLayout; another root type throws
      // ClassCastException at this point.
      return new LeaveDetailBinding((RelativeLayout) rootView, btnSubmit, photoField,
          checkReasonBinding, leaveStatusLayout, picList, space, leaveDays, leaveReason,
          leaveStatus, leaveTime, leaveType, submitTime, typeReason);
    }
    // getResourceName turns the recorded id into a package:type/entry name. For example, a missing
    // tv_type_reason gives "Missing required view with ID: " followed by a name ending in
    // id/tv_type_reason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the make-up leave detail screen: type, status row, days, submit and leave times, reason, a
 * photo title and RecyclerView, a Space, an included check-reason section and a cancel text.
 * inflate creates the layout's views and bind collects them. bind checks the children in order,
 * and for the included section it finds the container by id and then builds a nested
 * CheckReasonBinding from it. The result is returned only when every lookup succeeds; otherwise a
 * NullPointerException names the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.CheckReasonBinding;
import com.t3.adriver.R;

/**
 * Binding for fragment_supplement_detail: the make-up leave's type, status, days, reason, pictures and remark.
 */
public final class SupplementDetailBinding implements ViewBinding {
  /**
   * Private, so the root LinearLayout is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leaveType;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView leaveStatus;

  @NonNull
  public final TextView leaveDays;

  @NonNull
  public final TextView submitTime;

  @NonNull
  public final TextView leaveTime;

  @NonNull
  public final TextView leaveReason;

  @NonNull
  public final TextView photoTitle;

  @NonNull
  public final RecyclerView picList;

  @NonNull
  public final Space space;

  /**
   * A nested binding rather than a view; its own views are reached through its fields.
   */
  @NonNull
  public final CheckReasonBinding checkReasonBinding;

  @NonNull
  public final TextView btnCancel;

  private SupplementDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView leaveType, @NonNull LinearLayout statusLayout, @NonNull TextView leaveStatus, @NonNull TextView leaveDays, @NonNull TextView submitTime, @NonNull TextView leaveTime, @NonNull TextView leaveReason, @NonNull TextView photoTitle, @NonNull RecyclerView picList, @NonNull Space space, @NonNull CheckReasonBinding checkReasonBinding, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.leaveType = leaveType;
    this.statusLayout = statusLayout;
    this.leaveStatus = leaveStatus;
    this.leaveDays = leaveDays;
    this.submitTime = submitTime;
    this.leaveTime = leaveTime;
    this.leaveReason = leaveReason;
    this.photoTitle = photoTitle;
    this.picList = picList;
    this.space = space;
    this.checkReasonBinding = checkReasonBinding;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupplementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupplementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout's root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.fragment_supplement_detail, parent, false);
    // Calling with true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupplementDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed check exits this block with id still set to the id being looked up, and that value
    // names the missing view.
    missingId: {
      id = R.id.leave_type;
      TextView leaveType = ViewBindings.findChildViewById(rootView, id);
      if (leaveType == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.leave_status;
      TextView leaveStatus = ViewBindings.findChildViewById(rootView, id);
      if (leaveStatus == null) {
        break missingId;
      }

      id = R.id.leave_days;
      TextView leaveDays = ViewBindings.findChildViewById(rootView, id);
      if (leaveDays == null) {
        break missingId;
      }

      id = R.id.submit_time;
      TextView submitTime = ViewBindings.findChildViewById(rootView, id);
      if (submitTime == null) {
        break missingId;
      }

      id = R.id.leave_time;
      TextView leaveTime = ViewBindings.findChildViewById(rootView, id);
      if (leaveTime == null) {
        break missingId;
      }

      id = R.id.leave_reason;
      TextView leaveReason = ViewBindings.findChildViewById(rootView, id);
      if (leaveReason == null) {
        break missingId;
      }

      id = R.id.photo_title;
      TextView photoTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoTitle == null) {
        break missingId;
      }

      id = R.id.pic_list;
      RecyclerView picList = ViewBindings.findChildViewById(rootView, id);
      if (picList == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The included layout's top view is looked up only as a View, because its contents are
      // handled by the nested binding.
      id = R.id.check_reason;
      View view_checkReasonBinding = ViewBindings.findChildViewById(rootView, id);
      if (view_checkReasonBinding == null) {
        break missingId;
      }
      // Anything CheckReasonBinding.bind throws is not caught here, so a problem inside the
      // included layout reaches the caller as that method's own exception, not the message below.
      CheckReasonBinding checkReasonBinding = CheckReasonBinding.bind(view_checkReasonBinding);

      // Looked up after the nested binding is built, so a missing btn_cancel is reported only once
      // check_reason has bound.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new SupplementDetailBinding((LinearLayout) rootView, leaveType, statusLayout, leaveStatus, leaveDays, submitTime, leaveTime, leaveReason, photoTitle, picList, space, checkReasonBinding, btnCancel);
    }
    // id holds the last looked-up id, which on this path is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_attendance_home layout to typed final fields so callers reach
 * them directly. inflate builds the view tree from the layout and passes its root to bind, or a
 * caller passes an existing root to bind. bind checks the required children in a fixed order,
 * starting with the calendar, then the four icons, the two line views, the apply row and the eight
 * text views. If all are found, they go to the constructor. The first absent id ends the search
 * and is reported by resource name in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;
import com.briletia.adriver.widget.calendarview.CalendarView;

public final class AttendanceHomeBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The calendar comes from the app's own calendarview widget class, so a child under this id that
   * is not that class fails the cast when the lookup result is assigned.
   */
  @NonNull
  public final CalendarView attendaceCalendarView;

  @NonNull
  public final AppCompatImageView ivIconLeaveApply;

  @NonNull
  public final AppCompatImageView ivIconMakeUpLeaveApply;

  @NonNull
  public final AppCompatImageView ivIconMakeUpTimeApply;

  @NonNull
  public final AppCompatImageView ivIconResetApply;

  /**
   * Unlike the line children in the leave form binding, line1 and line2 are kept here as plain
   * View fields with no wrapping binding.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout lyApply;

  @NonNull
  public final AppCompatTextView tvLeaveInitiatingApplay;

  @NonNull
  public final AppCompatTextView tvLeaveShowApplay;

  @NonNull
  public final AppCompatTextView tvMakeUpLeaveInitiatingApplay;

  @NonNull
  public final AppCompatTextView tvMakeUpLeaveShowApplay;

  @NonNull
  public final AppCompatTextView tvMakeUpTimeApplay;

  @NonNull
  public final AppCompatTextView tvMakeUpTimeShowApplay;

  @NonNull
  public final AppCompatTextView tvResetApply;

  @NonNull
  public final AppCompatTextView tvResetApplyShow;

  /**
   * Copies each reference into its final field without checks; bind is the only caller in this
   * file, and it calls only once every lookup has returned a view.
   */
  public AttendanceHomeBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView attendaceCalendarView, @NonNull AppCompatImageView ivIconLeaveApply,
      @NonNull AppCompatImageView ivIconMakeUpLeaveApply,
      @NonNull AppCompatImageView ivIconMakeUpTimeApply,
      @NonNull AppCompatImageView ivIconResetApply, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout lyApply, @NonNull AppCompatTextView tvLeaveInitiatingApplay,
      @NonNull AppCompatTextView tvLeaveShowApplay,
      @NonNull AppCompatTextView tvMakeUpLeaveInitiatingApplay,
      @NonNull AppCompatTextView tvMakeUpLeaveShowApplay,
      @NonNull AppCompatTextView tvMakeUpTimeApplay,
      @NonNull AppCompatTextView tvMakeUpTimeShowApplay, @NonNull AppCompatTextView tvResetApply,
      @NonNull AppCompatTextView tvResetApplyShow) {
    this.rootView = rootView;
    this.attendaceCalendarView = attendaceCalendarView;
    this.ivIconLeaveApply = ivIconLeaveApply;
    this.ivIconMakeUpLeaveApply = ivIconMakeUpLeaveApply;
    this.ivIconMakeUpTimeApply = ivIconMakeUpTimeApply;
    this.ivIconResetApply = ivIconResetApply;
    this.line1 = line1;
    this.line2 = line2;
    this.lyApply = lyApply;
    this.tvLeaveInitiatingApplay = tvLeaveInitiatingApplay;
    this.tvLeaveShowApplay = tvLeaveShowApplay;
    this.tvMakeUpLeaveInitiatingApplay = tvMakeUpLeaveInitiatingApplay;
    this.tvMakeUpLeaveShowApplay = tvMakeUpLeaveShowApplay;
    this.tvMakeUpTimeApplay = tvMakeUpTimeApplay;
    this.tvMakeUpTimeShowApplay = tvMakeUpTimeShowApplay;
    this.tvResetApply = tvResetApply;
    this.tvResetApplyShow = tvResetApplyShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceHomeBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML get no parent to build layout
    // params, so they take effect only once the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceHomeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attaching is refused, so the inflater can still build layout
    // params that match it; attaching, if requested, is done by hand next.
    View root = inflater.inflate(R.layout.fragment_attendance_home, parent, false);
    // A true attachToParent with a null parent makes addView run on null and throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceHomeBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Each failed check breaks out of this block with id left at the failing value; only the
    // successful path returns from inside it.
    missingId: {
      id = R.id.attendace_calendar_view;
      CalendarView attendaceCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (attendaceCalendarView == null) {
        break missingId;
      }

      id = R.id.iv_icon_leave_apply;
      AppCompatImageView ivIconLeaveApply = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLeaveApply == null) {
        break missingId;
      }

      id = R.id.iv_icon_make_up_leave_apply;
      AppCompatImageView ivIconMakeUpLeaveApply = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMakeUpLeaveApply == null) {
        break missingId;
      }

      id = R.id.iv_icon_make_up_time_apply;
      AppCompatImageView ivIconMakeUpTimeApply = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMakeUpTimeApply == null) {
        break missingId;
      }

      id = R.id.iv_icon_reset_apply;
      AppCompatImageView ivIconResetApply = ViewBindings.findChildViewById(rootView, id);
      if (ivIconResetApply == null) {
        break missingId;
      }

      // This id is taken from the R class in the com.t3.pay package, while line2 and the other ids
      // come from the imported R, so each must match the id the layout actually assigns.
      id = com.t3.pay.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ly_apply;
      LinearLayout lyApply = ViewBindings.findChildViewById(rootView, id);
      if (lyApply == null) {
        break missingId;
      }

      id = R.id.tv_leave_initiating_applay;
      AppCompatTextView tvLeaveInitiatingApplay = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInitiatingApplay == null) {
        break missingId;
      }

      id = R.id.tv_leave_show_applay;
      AppCompatTextView tvLeaveShowApplay = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveShowApplay == null) {
        break missingId;
      }

      id = R.id.tv_make_up_leave_initiating_applay;
      AppCompatTextView tvMakeUpLeaveInitiatingApplay = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeUpLeaveInitiatingApplay == null) {
        break missingId;
      }

      id = R.id.tv_make_up_leave_show_applay;
      AppCompatTextView tvMakeUpLeaveShowApplay = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeUpLeaveShowApplay == null) {
        break missingId;
      }

      id = R.id.tv_make_up_time_applay;
      AppCompatTextView tvMakeUpTimeApplay = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeUpTimeApplay == null) {
        break missingId;
      }

      id = R.id.tv_make_up_time_show_applay;
      AppCompatTextView tvMakeUpTimeShowApplay = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeUpTimeShowApplay == null) {
        break missingId;
      }

      id = R.id.tv_reset_apply;
      AppCompatTextView tvResetApply = ViewBindings.findChildViewById(rootView, id);
      if (tvResetApply == null) {
        break missingId;
      }

      id = R.id.tv_reset_apply_show;
      AppCompatTextView tvResetApplyShow = ViewBindings.findChildViewById(rootView, id);
      if (tvResetApplyShow == null) {
        break missingId;
      }

      // Runs only when all sixteen lookups found a view; a root that is not a ConstraintLayout
      // fails this cast with ClassCastException rather than the missing-view error.
      return new AttendanceHomeBinding2((ConstraintLayout) rootView, attendaceCalendarView,
          ivIconLeaveApply, ivIconMakeUpLeaveApply, ivIconMakeUpTimeApply, ivIconResetApply, line1,
          line2, lyApply, tvLeaveInitiatingApplay, tvLeaveShowApplay,
          tvMakeUpLeaveInitiatingApplay, tvMakeUpLeaveShowApplay, tvMakeUpTimeApplay,
          tvMakeUpTimeShowApplay, tvResetApply, tvResetApplyShow);
    }
    // Builds the message from the id that failed; for example, if the calendar and first icon
    // exist but iv_icon_make_up_leave_apply does not, that name is reported and the later ids are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_leave_select_time layout: a ConstraintLayout root with a submit button and
 * two CalendarView widgets. inflate builds the tree, and bind resolves bt_submit, calendar_view
 * and leave_calendar in that order. It throws a NullPointerException naming the first absent id.
 * The container field is not looked up but is the root itself, so container and rootView are
 * always the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;
import com.briletia.adriver.widget.calendarview.CalendarView;

public final class FragmentLeaveSelectTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btSubmit;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CalendarView leaveCalendar;

  public FragmentLeaveSelectTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btSubmit, @NonNull CalendarView calendarView,
      @NonNull ConstraintLayout container, @NonNull CalendarView leaveCalendar) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.calendarView = calendarView;
    this.container = container;
    this.leaveCalendar = leaveCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaveSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaveSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root after inflation and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_leave_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaveSelectTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If both calendars are absent, the message names calendar_view, because the block breaks
    // before leave_calendar is tried.
    missingId: {
      id = R.id.bt_submit;
      AppCompatButton btSubmit = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      // Both calendars here use the com.briletia CalendarView class, not the com.haibin one bound in
      // LayoutCalendarViewBinding.
      CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root, so the root is cast directly
      // instead. This step sets no id and cannot trigger the break.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.leave_calendar;
      CalendarView leaveCalendar = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (leaveCalendar == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container. A root of another type would
      // already have failed at the container cast above.
      return new FragmentLeaveSelectTimeBinding((ConstraintLayout) rootView, btSubmit, calendarView,
          container, leaveCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

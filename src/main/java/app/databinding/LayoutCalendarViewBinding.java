/*
 * Binds the layout_calendar_view layout into a holder: a LinearLayout root with a CalendarView
 * from the imported calendar library, two month images and a time label. inflate builds the tree,
 * and bind looks up calendarView, iv_last_month, iv_next_month and tv_time in that order. It
 * throws a NullPointerException with the first missing id's name. The calendar id calendarView is
 * camel case, unlike the snake-case ids of the other three views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.t3.adriver.R;

public final class LayoutCalendarViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final AppCompatImageView ivLastMonth;

  @NonNull
  public final AppCompatImageView ivNextMonth;

  @NonNull
  public final AppCompatTextView tvTime;

  public LayoutCalendarViewBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull AppCompatImageView ivLastMonth,
      @NonNull AppCompatImageView ivNextMonth, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.ivLastMonth = ivLastMonth;
    this.ivNextMonth = ivNextMonth;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only sets the root's layout params. Attaching happens separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If the calendar is missing, the error names calendarView and the month images are never
    // looked up.
    missingId: {
      id = R.id.calendarView;
      // The cast targets the CalendarView imported at the top of this file. A layout declaring
      // another CalendarView class under calendarView throws ClassCastException here.
      CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_last_month;
      AppCompatImageView ivLastMonth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLastMonth == null) {
        break missingId;
      }

      id = R.id.iv_next_month;
      AppCompatImageView ivNextMonth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a LinearLayout for this cast
      // to succeed.
      return new LayoutCalendarViewBinding((LinearLayout) rootView, calendarView, ivLastMonth,
          ivNextMonth, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

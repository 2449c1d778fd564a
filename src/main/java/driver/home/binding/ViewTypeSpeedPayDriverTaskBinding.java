/*
 * Binds the view_type_speed_pay_driver_task layout, inflated into a caller's parent, to thirteen
 * child views: twelve text views and one LinearLayout. inflate attaches the layout to parent and
 * binds against parent, so getRoot is the container. bind walks all thirteen ids in a fixed
 * sequence and builds the holder only when each resolves. Otherwise it throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class ViewTypeSpeedPayDriverTaskBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * The abort fields come in value and unit pairs for day, hour and minute; abortSecond has no
   * unit view in this binding.
   */
  @NonNull
  public final TextView abortDay;

  @NonNull
  public final TextView abortDayUnit;

  @NonNull
  public final TextView abortHour;

  @NonNull
  public final TextView abortHourUnit;

  @NonNull
  public final TextView abortMinute;

  @NonNull
  public final TextView abortMinuteUnit;

  @NonNull
  public final TextView abortSecond;

  @NonNull
  public final TextView activityTime;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView count;

  /**
   * The only child here that is not a TextView; its type comes from the lookup of speed_pay_money.
   */
  @NonNull
  public final LinearLayout moneyLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView walletPromote;

  public ViewTypeSpeedPayDriverTaskBinding(@NonNull View rootView, @NonNull TextView abortDay,
      @NonNull TextView abortDayUnit, @NonNull TextView abortHour, @NonNull TextView abortHourUnit,
      @NonNull TextView abortMinute, @NonNull TextView abortMinuteUnit,
      @NonNull TextView abortSecond, @NonNull TextView activityTime, @NonNull TextView amount,
      @NonNull TextView count, @NonNull LinearLayout moneyLayout, @NonNull TextView title,
      @NonNull TextView walletPromote) {
    this.rootView = rootView;
    this.abortDay = abortDay;
    this.abortDayUnit = abortDayUnit;
    this.abortHour = abortHour;
    this.abortHourUnit = abortHourUnit;
    this.abortMinute = abortMinute;
    this.abortMinuteUnit = abortMinuteUnit;
    this.abortSecond = abortSecond;
    this.activityTime = activityTime;
    this.amount = amount;
    this.count = count;
    this.moneyLayout = moneyLayout;
    this.title = title;
    this.walletPromote = walletPromote;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the parent passed in, which also holds any views it had before.
    return rootView;
  }

  @NonNull
  public static ViewTypeSpeedPayDriverTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused here because the annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent. The inflater's return value is unused since bind
    // works on parent.
    inflater.inflate(R.layout.view_type_speed_pay_driver_task, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTypeSpeedPayDriverTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is not found.
    int id;
    missingId: {
      // id holds the id being looked up, so on a break it names that view. If the first six
      // resolve and speed_pay_abort_second does not, the message names speed_pay_abort_second.
      id = R.id.speed_pay_abort_day;
      TextView abortDay = ViewBindings.findChildViewById(rootView, id);
      if (abortDay == null) {
        break missingId;
      }

      id = R.id.speed_pay_abort_day_unit;
      TextView abortDayUnit = ViewBindings.findChildViewById(rootView, id);
      if (abortDayUnit == null) {
        break missingId;
      }

      id = R.id.speed_pay_abort_hour;
      TextView abortHour = ViewBindings.findChildViewById(rootView, id);
      if (abortHour == null) {
        break missingId;
      }

      id = R.id.speed_pay_abort_hour_unit;
      TextView abortHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (abortHourUnit == null) {
        break missingId;
      }

      id = R.id.speed_pay_abort_minute;
      TextView abortMinute = ViewBindings.findChildViewById(rootView, id);
      if (abortMinute == null) {
        break missingId;
      }

      id = R.id.speed_pay_abort_minute_unit;
      TextView abortMinuteUnit = ViewBindings.findChildViewById(rootView, id);
      if (abortMinuteUnit == null) {
        break missingId;
      }

      id = R.id.speed_pay_abort_second;
      TextView abortSecond = ViewBindings.findChildViewById(rootView, id);
      if (abortSecond == null) {
        break missingId;
      }

      id = R.id.speed_pay_activity_time;
      TextView activityTime = ViewBindings.findChildViewById(rootView, id);
      if (activityTime == null) {
        break missingId;
      }

      id = R.id.speed_pay_amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.speed_pay_count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.speed_pay_money;
      // A view with id speed_pay_money that is not a LinearLayout throws ClassCastException at
      // this assignment.
      LinearLayout moneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (moneyLayout == null) {
        break missingId;
      }

      id = R.id.speed_pay_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.speed_pay_wallet_promote;
      TextView walletPromote = ViewBindings.findChildViewById(rootView, id);
      if (walletPromote == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The arguments follow constructor order,
      // which matches the field order.
      return new ViewTypeSpeedPayDriverTaskBinding(rootView, abortDay, abortDayUnit, abortHour,
          abortHourUnit, abortMinute, abortMinuteUnit, abortSecond, activityTime, amount, count,
          moneyLayout, title, walletPromote);
    }
    // getResourceName maps the numeric id back to its package:type/entry name so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

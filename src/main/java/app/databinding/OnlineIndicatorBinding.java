/*
 * Gives typed access to the views of the fragment_online_indicator layout, whose root is a
 * FrameLayout holding twenty-nine required children: four layout containers, three ProgressBars
 * and text views. Either inflate method builds the tree from that layout and hands it to bind.
 * bind looks each child up by id in a fixed order and stops at the first one that is absent. On
 * success the constructor stores every reference in a final field, so the binding stays tied to
 * the one inflated tree. A missing child ends in a NullPointerException naming its resource, and a
 * root of another type ends in a ClassCastException at the cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class OnlineIndicatorBinding implements ViewBinding {
  /**
   * The layout's root view, which getRoot also returns; bind obtains it by casting the view it was
   * given, not by an id lookup.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Found by id cl_rest_data_layout; like every child field it is non-null whenever bind returns,
   * because bind will not construct the binding while any lookup is missing.
   */
  @NonNull
  public final ConstraintLayout clRestDataLayout;

  @NonNull
  public final LinearLayout incomeLayout;

  @NonNull
  public final ProgressBar processBillingTime;

  @NonNull
  public final ProgressBar processTotalServiceTimeTitle;

  @NonNull
  public final ProgressBar processWeekBillingTime;

  /**
   * Each container field must match its declared class or a subclass, because the lookup result is
   * cast to that type when bind assigns it.
   */
  @NonNull
  public final RelativeLayout rlRestRuleTips;

  @NonNull
  public final TextView tvAppointmentFinish;

  @NonNull
  public final TextView tvAppointmentToday;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view with id tv_arrival_today must
   * be of that class or a subclass; a view of any other class fails with ClassCastException in
   * bind.
   */
  @NonNull
  public final AppCompatTextView tvArrivalToday;

  @NonNull
  public final TextView tvBillingTime;

  @NonNull
  public final TextView tvBillingTimeDefault;

  @NonNull
  public final TextView tvBillingTimeHint;

  @NonNull
  public final TextView tvBillingWeekBillingHint;

  @NonNull
  public final TextView tvCashToday;

  @NonNull
  public final TextView tvFinishOrder;

  @NonNull
  public final TextView tvIncomeToday;

  @NonNull
  public final TextView tvOrderToday;

  @NonNull
  public final TextView tvPeakTime;

  @NonNull
  public final TextView tvRestRuleTips;

  @NonNull
  public final TextView tvRevenue;

  @NonNull
  public final TextView tvRunningToday;

  @NonNull
  public final TextView tvServiceTimeHint;

  @NonNull
  public final TextView tvStatisticsTime;

  @NonNull
  public final TextView tvTotalServiceTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvWeekBillingTime;

  @NonNull
  public final TextView tvWeekBillingTimeDefault;

  /**
   * The same AppCompatTextView requirement as tvArrivalToday applies to the view with id
   * tv_work_mileage.
   */
  @NonNull
  public final AppCompatTextView tvWorkMileage;

  @NonNull
  public final TextView tvWorkTime;

  public OnlineIndicatorBinding(@NonNull FrameLayout root, @NonNull ConstraintLayout clRestDataLayout,
      @NonNull LinearLayout incomeLayout, @NonNull ProgressBar processBillingTime,
      @NonNull ProgressBar processTotalServiceTimeTitle,
      @NonNull ProgressBar processWeekBillingTime, @NonNull RelativeLayout rlRestRuleTips,
      @NonNull TextView tvAppointmentFinish, @NonNull TextView tvAppointmentToday,
      @NonNull AppCompatTextView tvArrivalToday, @NonNull TextView tvBillingTime,
      @NonNull TextView tvBillingTimeDefault, @NonNull TextView tvBillingTimeHint,
      @NonNull TextView tvBillingWeekBillingHint, @NonNull TextView tvCashToday,
      @NonNull TextView tvFinishOrder, @NonNull TextView tvIncomeToday,
      @NonNull TextView tvOrderToday, @NonNull TextView tvPeakTime, @NonNull TextView tvRestRuleTips,
      @NonNull TextView tvRevenue, @NonNull TextView tvRunningToday,
      @NonNull TextView tvServiceTimeHint, @NonNull TextView tvStatisticsTime,
      @NonNull TextView tvTotalServiceTime, @NonNull TextView tvTotalTime,
      @NonNull TextView tvWeekBillingTime, @NonNull TextView tvWeekBillingTimeDefault,
      @NonNull AppCompatTextView tvWorkMileage, @NonNull TextView tvWorkTime) {
    this.root = root;
    this.clRestDataLayout = clRestDataLayout;
    this.incomeLayout = incomeLayout;
    this.processBillingTime = processBillingTime;
    this.processTotalServiceTimeTitle = processTotalServiceTimeTitle;
    this.processWeekBillingTime = processWeekBillingTime;
    this.rlRestRuleTips = rlRestRuleTips;
    this.tvAppointmentFinish = tvAppointmentFinish;
    this.tvAppointmentToday = tvAppointmentToday;
    this.tvArrivalToday = tvArrivalToday;
    this.tvBillingTime = tvBillingTime;
    this.tvBillingTimeDefault = tvBillingTimeDefault;
    this.tvBillingTimeHint = tvBillingTimeHint;
    this.tvBillingWeekBillingHint = tvBillingWeekBillingHint;
    this.tvCashToday = tvCashToday;
    this.tvFinishOrder = tvFinishOrder;
    this.tvIncomeToday = tvIncomeToday;
    this.tvOrderToday = tvOrderToday;
    this.tvPeakTime = tvPeakTime;
    this.tvRestRuleTips = tvRestRuleTips;
    this.tvRevenue = tvRevenue;
    this.tvRunningToday = tvRunningToday;
    this.tvServiceTimeHint = tvServiceTimeHint;
    this.tvStatisticsTime = tvStatisticsTime;
    this.tvTotalServiceTime = tvTotalServiceTime;
    this.tvTotalTime = tvTotalTime;
    this.tvWeekBillingTime = tvWeekBillingTime;
    this.tvWeekBillingTimeDefault = tvWeekBillingTimeDefault;
    this.tvWorkMileage = tvWorkMileage;
    this.tvWorkTime = tvWorkTime;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use the root without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * With no parent and no attach, the root gets no layout params from a container until some
   * caller adds it to one.
   */
  @NonNull
  public static OnlineIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here, with attach false; addView below does the
    // attaching, which is why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_online_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static OnlineIndicatorBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    // Each step sets id before its lookup and breaks out on null; the return is reached only when
    // all twenty-nine children were found.
    missingId: {
      id = R.id.cl_rest_data_layout;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id. The generic result is cast to ConstraintLayout at this assignment, so a view of
      // another class throws ClassCastException rather than the missing-id error.
      ConstraintLayout clRestDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRestDataLayout == null) {
        break missingId;
      }

      id = R.id.income_layout;
      LinearLayout incomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeLayout == null) {
        break missingId;
      }

      id = R.id.process_billing_time;
      ProgressBar processBillingTime = ViewBindings.findChildViewById(rootView, id);
      if (processBillingTime == null) {
        break missingId;
      }

      id = R.id.process_total_service_time_title;
      ProgressBar processTotalServiceTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (processTotalServiceTimeTitle == null) {
        break missingId;
      }

      id = R.id.process_week_billing_time;
      ProgressBar processWeekBillingTime = ViewBindings.findChildViewById(rootView, id);
      if (processWeekBillingTime == null) {
        break missingId;
      }

      id = R.id.rl_rest_rule_tips;
      RelativeLayout rlRestRuleTips = ViewBindings.findChildViewById(rootView, id);
      if (rlRestRuleTips == null) {
        break missingId;
      }

      id = R.id.tv_appointment_finish;
      TextView tvAppointmentFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentFinish == null) {
        break missingId;
      }

      id = R.id.tv_appointment_today;
      TextView tvAppointmentToday = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentToday == null) {
        break missingId;
      }

      id = R.id.tv_arrival_today;
      // Same lookup as the others, but the assignment demands an AppCompatTextView.
      AppCompatTextView tvArrivalToday = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalToday == null) {
        break missingId;
      }

      id = R.id.tv_billing_time;
      TextView tvBillingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingTime == null) {
        break missingId;
      }

      id = R.id.tv_billing_time_default;
      TextView tvBillingTimeDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingTimeDefault == null) {
        break missingId;
      }

      id = R.id.tv_billing_time_hint;
      TextView tvBillingTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingTimeHint == null) {
        break missingId;
      }

      id = R.id.tv_billing_week_billing_hint;
      TextView tvBillingWeekBillingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingWeekBillingHint == null) {
        break missingId;
      }

      id = R.id.tv_cash_today;
      TextView tvCashToday = ViewBindings.findChildViewById(rootView, id);
      if (tvCashToday == null) {
        break missingId;
      }

      id = R.id.tv_finish_order;
      TextView tvFinishOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishOrder == null) {
        break missingId;
      }

      id = R.id.tv_income_today;
      TextView tvIncomeToday = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeToday == null) {
        break missingId;
      }

      id = R.id.tv_order_today;
      TextView tvOrderToday = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderToday == null) {
        break missingId;
      }

      id = R.id.tv_peak_time;
      TextView tvPeakTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPeakTime == null) {
        break missingId;
      }

      id = R.id.tv_rest_rule_tips;
      TextView tvRestRuleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRestRuleTips == null) {
        break missingId;
      }

      id = R.id.tv_revenue;
      TextView tvRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvRevenue == null) {
        break missingId;
      }

      id = R.id.tv_running_today;
      TextView tvRunningToday = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningToday == null) {
        break missingId;
      }

      id = R.id.tv_service_time_hint;
      TextView tvServiceTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTimeHint == null) {
        break missingId;
      }

      id = R.id.tv_statistics_time;
      TextView tvStatisticsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsTime == null) {
        break missingId;
      }

      // Lookups run in field order, so when both tv_total_service_time and tv_total_time are
      // absent, only tv_total_service_time is reported.
      id = R.id.tv_total_service_time;
      TextView tvTotalServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalServiceTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_week_billing_time;
      TextView tvWeekBillingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekBillingTime == null) {
        break missingId;
      }

      id = R.id.tv_week_billing_time_default;
      TextView tvWeekBillingTimeDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekBillingTimeDefault == null) {
        break missingId;
      }

      id = R.id.tv_work_mileage;
      AppCompatTextView tvWorkMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkMileage == null) {
        break missingId;
      }

      id = R.id.tv_work_time;
      TextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTime == null) {
        break missingId;
      }

      // The root cast happens only here; if the layout's root is not a FrameLayout, this throws
      // ClassCastException after every child was found.
      return new OnlineIndicatorBinding((FrameLayout) rootView, clRestDataLayout, incomeLayout,
          processBillingTime, processTotalServiceTimeTitle, processWeekBillingTime, rlRestRuleTips,
          tvAppointmentFinish, tvAppointmentToday, tvArrivalToday, tvBillingTime,
          tvBillingTimeDefault, tvBillingTimeHint, tvBillingWeekBillingHint, tvCashToday,
          tvFinishOrder, tvIncomeToday, tvOrderToday, tvPeakTime, tvRestRuleTips, tvRevenue,
          tvRunningToday, tvServiceTimeHint, tvStatisticsTime, tvTotalServiceTime, tvTotalTime,
          tvWeekBillingTime, tvWeekBillingTimeDefault, tvWorkMileage, tvWorkTime);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name; for example, a missing tv_work_time is reported by that name once all earlier lookups
    // have passed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

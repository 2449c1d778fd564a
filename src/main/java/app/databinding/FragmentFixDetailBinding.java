/*
 * Holds the twenty-two views of fragment_fix_detail under a LinearLayout root. These are the
 * status icon and text, the order and store texts, the charge and penalty texts with their two
 * penalty containers, and an operation row with three AppCompatTextView buttons. bind looks them
 * up one by one in declared order and builds the binding only when every lookup succeeds; the
 * first absent id ends it with a NullPointerException naming that id. Both inflate forms end in
 * bind, so a binding obtained from this class has no null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.t3.adriver.R;

/**
 * Binding for fragment_fix_detail: the repair order, its money and penalty, and the operation buttons.
 */
public final class FragmentFixDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvPlateNum;

  @NonNull
  public final TextView tvOrderNum;

  /**
   * tvTimeLabel is a separate view from tvDate, so the label's text can be set apart from the date
   * itself.
   */
  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView tvProjects;

  @NonNull
  public final TextView tvParts;

  @NonNull
  public final TextView tvWorkHours;

  /**
   * tvResponsibilityType, tvResponsibilityMoney and tvActualMoney are three separate texts, and
   * bind checks them in that order.
   */
  @NonNull
  public final TextView tvResponsibilityType;

  @NonNull
  public final TextView tvResponsibilityMoney;

  @NonNull
  public final TextView tvActualMoney;

  @NonNull
  public final LinearLayout llPenalty;

  @NonNull
  public final TextView tvPenaltyAmount;

  @NonNull
  public final LinearLayout llPenaltyDetail;

  @NonNull
  public final TextView tvPenaltyOrderNum;

  @NonNull
  public final LinearLayout llOperation;

  /**
   * The three buttons are typed AppCompatTextView, and the layout must use that type. A plain
   * TextView with one of these ids would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnConfirmIn;

  @NonNull
  public final AppCompatTextView btnPay;

  @NonNull
  public final AppCompatTextView btnAppointment;

  /**
   * Parameters follow the field order. Because the constructor is private, it is only called from
   * bind, after every view was found.
   */
  private FragmentFixDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus, @NonNull TextView tvStatus, @NonNull TextView tvPlateNum, @NonNull TextView tvOrderNum, @NonNull TextView tvTimeLabel, @NonNull TextView tvDate, @NonNull TextView tvStoreName, @NonNull TextView tvStoreAddress, @NonNull TextView tvProjects, @NonNull TextView tvParts, @NonNull TextView tvWorkHours, @NonNull TextView tvResponsibilityType, @NonNull TextView tvResponsibilityMoney, @NonNull TextView tvActualMoney, @NonNull LinearLayout llPenalty, @NonNull TextView tvPenaltyAmount, @NonNull LinearLayout llPenaltyDetail, @NonNull TextView tvPenaltyOrderNum, @NonNull LinearLayout llOperation, @NonNull AppCompatTextView btnConfirmIn, @NonNull AppCompatTextView btnPay, @NonNull AppCompatTextView btnAppointment) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvStatus = tvStatus;
    this.tvPlateNum = tvPlateNum;
    this.tvOrderNum = tvOrderNum;
    this.tvTimeLabel = tvTimeLabel;
    this.tvDate = tvDate;
    this.tvStoreName = tvStoreName;
    this.tvStoreAddress = tvStoreAddress;
    this.tvProjects = tvProjects;
    this.tvParts = tvParts;
    this.tvWorkHours = tvWorkHours;
    this.tvResponsibilityType = tvResponsibilityType;
    this.tvResponsibilityMoney = tvResponsibilityMoney;
    this.tvActualMoney = tvActualMoney;
    this.llPenalty = llPenalty;
    this.tvPenaltyAmount = tvPenaltyAmount;
    this.llPenaltyDetail = llPenaltyDetail;
    this.tvPenaltyOrderNum = tvPenaltyOrderNum;
    this.llOperation = llOperation;
    this.btnConfirmIn = btnConfirmIn;
    this.btnPay = btnPay;
    this.btnAppointment = btnAppointment;
  }

  /**
   * Returns the root; every field is a view found below it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFixDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated on its own and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFixDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape the root's layout params. Attaching
    // is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fix_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFixDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still naming the view just tried. For example, if tv_penalty_amount is missing, the fifteen
    // lookups before it succeed and the message names tv_penalty_amount.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_plate_num;
      TextView tvPlateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateNum == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_store_address;
      TextView tvStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddress == null) {
        break missingId;
      }

      id = R.id.tv_projects;
      TextView tvProjects = ViewBindings.findChildViewById(rootView, id);
      if (tvProjects == null) {
        break missingId;
      }

      id = R.id.tv_parts;
      TextView tvParts = ViewBindings.findChildViewById(rootView, id);
      if (tvParts == null) {
        break missingId;
      }

      id = R.id.tv_work_hours;
      TextView tvWorkHours = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkHours == null) {
        break missingId;
      }

      id = R.id.tv_responsibility_type;
      TextView tvResponsibilityType = ViewBindings.findChildViewById(rootView, id);
      if (tvResponsibilityType == null) {
        break missingId;
      }

      id = R.id.tv_responsibility_money;
      TextView tvResponsibilityMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvResponsibilityMoney == null) {
        break missingId;
      }

      id = R.id.tv_actual_money;
      TextView tvActualMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvActualMoney == null) {
        break missingId;
      }

      // ll_penalty and ll_penalty_detail are bound as LinearLayout containers, separate from the
      // texts tv_penalty_amount and tv_penalty_order_num.
      id = R.id.ll_penalty;
      LinearLayout llPenalty = ViewBindings.findChildViewById(rootView, id);
      if (llPenalty == null) {
        break missingId;
      }

      id = R.id.tv_penalty_amount;
      TextView tvPenaltyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyAmount == null) {
        break missingId;
      }

      id = R.id.ll_penalty_detail;
      LinearLayout llPenaltyDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPenaltyDetail == null) {
        break missingId;
      }

      id = R.id.tv_penalty_order_num;
      TextView tvPenaltyOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyOrderNum == null) {
        break missingId;
      }

      // The buttons are looked up from the root like every other view, not through ll_operation,
      // so where they sit in the layout does not matter to bind.
      id = R.id.ll_operation;
      LinearLayout llOperation = ViewBindings.findChildViewById(rootView, id);
      if (llOperation == null) {
        break missingId;
      }

      // The three buttons come last, so a layout missing a button fails only after all the texts
      // were found.
      id = R.id.btn_confirm_in;
      AppCompatTextView btnConfirmIn = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmIn == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      AppCompatTextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_appointment;
      AppCompatTextView btnAppointment = ViewBindings.findChildViewById(rootView, id);
      if (btnAppointment == null) {
        break missingId;
      }

      // The root is cast, not searched for. It must be a LinearLayout, or this throws
      // ClassCastException.
      return new FragmentFixDetailBinding((LinearLayout) rootView, ivStatus, tvStatus, tvPlateNum, tvOrderNum, tvTimeLabel, tvDate, tvStoreName, tvStoreAddress, tvProjects, tvParts, tvWorkHours, tvResponsibilityType, tvResponsibilityMoney, tvActualMoney, llPenalty, tvPenaltyAmount, llPenaltyDetail, tvPenaltyOrderNum, llOperation, btnConfirmIn, btnPay, btnAppointment);
    }
    // Reached only by a break. id still holds the failed lookup's id, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

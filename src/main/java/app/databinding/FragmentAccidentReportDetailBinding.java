/*
 * Holds the sixteen views of fragment_accident_report_detail under a LinearLayout root. Callers
 * reach the accident texts, the damage list, the two insurance blocks, and the video and order
 * detail texts through fields. Either inflate call ends in bind, which looks the views up one at a
 * time in declared order and returns a binding only when all sixteen were found. A missing view
 * ends bind at once with a NullPointerException naming its id, and the views after it are not
 * searched.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.t3.adriver.R;

/**
 * Binding for fragment_accident_report_detail: the accident, the damaged parts, the insurance papers and the buttons.
 */
public final class FragmentAccidentReportDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPlateNum;

  @NonNull
  public final TextView tvAccidentTime;

  @NonNull
  public final TextView tvAccidentAddress;

  @NonNull
  public final TextView tvAccidentType;

  @NonNull
  public final TextView tvIsMoved;

  @NonNull
  public final TextView tvPersonInjured;

  @NonNull
  public final LinearLayout llVehicleInjured;

  @NonNull
  public final RecyclerView rvDamage;

  /**
   * Each insurance kind has the same trio of fields (a container, an image and a pdf text),
   * declared compulsory first, then the same trio for commercial.
   */
  @NonNull
  public final LinearLayout llCompulsoryInsurance;

  @NonNull
  public final ImageView ivCompulsoryInsurance;

  @NonNull
  public final TextView tvCompulsoryPdf;

  @NonNull
  public final LinearLayout llCommercialInsurance;

  @NonNull
  public final ImageView ivCommercialInsurance;

  @NonNull
  public final TextView tvCommercialPdf;

  @NonNull
  public final TextView tvCheckVideo;

  @NonNull
  public final TextView tvOrderDetail;

  /**
   * Takes the views in the same order as the fields and as the lookups in bind. Many arguments
   * share a type, so swapping two TextView arguments would still compile and bind the wrong view;
   * keep the orders matched when editing.
   */
  private FragmentAccidentReportDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPlateNum, @NonNull TextView tvAccidentTime, @NonNull TextView tvAccidentAddress, @NonNull TextView tvAccidentType, @NonNull TextView tvIsMoved, @NonNull TextView tvPersonInjured, @NonNull LinearLayout llVehicleInjured, @NonNull RecyclerView rvDamage, @NonNull LinearLayout llCompulsoryInsurance, @NonNull ImageView ivCompulsoryInsurance, @NonNull TextView tvCompulsoryPdf, @NonNull LinearLayout llCommercialInsurance, @NonNull ImageView ivCommercialInsurance, @NonNull TextView tvCommercialPdf, @NonNull TextView tvCheckVideo, @NonNull TextView tvOrderDetail) {
    this.rootView = rootView;
    this.tvPlateNum = tvPlateNum;
    this.tvAccidentTime = tvAccidentTime;
    this.tvAccidentAddress = tvAccidentAddress;
    this.tvAccidentType = tvAccidentType;
    this.tvIsMoved = tvIsMoved;
    this.tvPersonInjured = tvPersonInjured;
    this.llVehicleInjured = llVehicleInjured;
    this.rvDamage = rvDamage;
    this.llCompulsoryInsurance = llCompulsoryInsurance;
    this.ivCompulsoryInsurance = ivCompulsoryInsurance;
    this.tvCompulsoryPdf = tvCompulsoryPdf;
    this.llCommercialInsurance = llCommercialInsurance;
    this.ivCommercialInsurance = ivCommercialInsurance;
    this.tvCommercialPdf = tvCommercialPdf;
    this.tvCheckVideo = tvCheckVideo;
    this.tvOrderDetail = tvOrderDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccidentReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccidentReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching is wanted. Here the parent is used only
    // for layout params, and the addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_accident_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccidentReportDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step first stores the id it is about to look up, so a break carries the missing view's
    // id out of the block. With tv_accident_type absent, the first three lookups succeed and the
    // message names tv_accident_type.
    missingId: {
      id = R.id.tv_plate_num;
      TextView tvPlateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateNum == null) {
        break missingId;
      }

      id = R.id.tv_accident_time;
      TextView tvAccidentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentTime == null) {
        break missingId;
      }

      id = R.id.tv_accident_address;
      TextView tvAccidentAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentAddress == null) {
        break missingId;
      }

      id = R.id.tv_accident_type;
      TextView tvAccidentType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentType == null) {
        break missingId;
      }

      id = R.id.tv_is_moved;
      TextView tvIsMoved = ViewBindings.findChildViewById(rootView, id);
      if (tvIsMoved == null) {
        break missingId;
      }

      // Lookups use findChildViewById, which searches the root's descendants but not the root
      // itself.
      id = R.id.tv_person_injured;
      TextView tvPersonInjured = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonInjured == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_injured;
      LinearLayout llVehicleInjured = ViewBindings.findChildViewById(rootView, id);
      if (llVehicleInjured == null) {
        break missingId;
      }

      // rv_damage is only found here; nothing in this class sets its adapter or layout manager.
      id = R.id.rv_damage;
      RecyclerView rvDamage = ViewBindings.findChildViewById(rootView, id);
      if (rvDamage == null) {
        break missingId;
      }

      id = R.id.ll_compulsory_insurance;
      LinearLayout llCompulsoryInsurance = ViewBindings.findChildViewById(rootView, id);
      if (llCompulsoryInsurance == null) {
        break missingId;
      }

      id = R.id.iv_compulsory_insurance;
      ImageView ivCompulsoryInsurance = ViewBindings.findChildViewById(rootView, id);
      if (ivCompulsoryInsurance == null) {
        break missingId;
      }

      id = R.id.tv_compulsory_pdf;
      TextView tvCompulsoryPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvCompulsoryPdf == null) {
        break missingId;
      }

      id = R.id.ll_commercial_insurance;
      LinearLayout llCommercialInsurance = ViewBindings.findChildViewById(rootView, id);
      if (llCommercialInsurance == null) {
        break missingId;
      }

      id = R.id.iv_commercial_insurance;
      ImageView ivCommercialInsurance = ViewBindings.findChildViewById(rootView, id);
      if (ivCommercialInsurance == null) {
        break missingId;
      }

      id = R.id.tv_commercial_pdf;
      TextView tvCommercialPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvCommercialPdf == null) {
        break missingId;
      }

      // tv_check_video and tv_order_detail are bound as plain TextViews, and no click handling is
      // set in this class.
      id = R.id.tv_check_video;
      TextView tvCheckVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckVideo == null) {
        break missingId;
      }

      id = R.id.tv_order_detail;
      TextView tvOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetail == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups, so every field of the new binding is non-null. The
      // root is cast and must be a LinearLayout.
      return new FragmentAccidentReportDetailBinding((LinearLayout) rootView, tvPlateNum, tvAccidentTime, tvAccidentAddress, tvAccidentType, tvIsMoved, tvPersonInjured, llVehicleInjured, rvDamage, llCompulsoryInsurance, ivCompulsoryInsurance, tvCompulsoryPdf, llCommercialInsurance, ivCommercialInsurance, tvCommercialPdf, tvCheckVideo, tvOrderDetail);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message. It
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to one row of the item_maintenace_history layout: a nested LineBinding
 * plus eight TextViews. inflate builds the row with the parent's layout params and hands its root
 * to bind. bind looks up the nine ids in order and throws at the first one it cannot find. The id
 * for the included line comes from the imported R class, while the layout and the eight text ids
 * are written with the fully qualified R class, so both classes must hold matching values.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.pay.R;

public final class MaintenanceHistoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Wraps the included layout found under R.id.line1.
   */
  @NonNull
  public final LineBinding lineBinding;

  @NonNull
  public final TextView maintenanceAddress;

  @NonNull
  public final TextView maintenanceAddressColon;

  @NonNull
  public final TextView maintenanceNumber;

  @NonNull
  public final TextView maintenanceShop;

  @NonNull
  public final TextView maintenanceShopColon;

  @NonNull
  public final TextView maintenanceStatus;

  @NonNull
  public final TextView maintenanceTime;

  @NonNull
  public final TextView maintenanceTimeColon;

  /**
   * Stores the references unchecked; bind is the path that guarantees each is present.
   */
  public MaintenanceHistoryItemBinding(@NonNull ConstraintLayout root,
      @NonNull LineBinding lineBinding, @NonNull TextView maintenanceAddress,
      @NonNull TextView maintenanceAddressColon, @NonNull TextView maintenanceNumber,
      @NonNull TextView maintenanceShop, @NonNull TextView maintenanceShopColon,
      @NonNull TextView maintenanceStatus, @NonNull TextView maintenanceTime,
      @NonNull TextView maintenanceTimeColon) {
    this.root = root;
    this.lineBinding = lineBinding;
    this.maintenanceAddress = maintenanceAddress;
    this.maintenanceAddressColon = maintenanceAddressColon;
    this.maintenanceNumber = maintenanceNumber;
    this.maintenanceShop = maintenanceShop;
    this.maintenanceShopColon = maintenanceShopColon;
    this.maintenanceStatus = maintenanceStatus;
    this.maintenanceTime = maintenanceTime;
    this.maintenanceTimeColon = maintenanceTimeColon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the row receives no layout params until a container adds it. Rows shown in a
   * list usually go through the three-argument overload with attachToParent false instead.
   */
  @NonNull
  public static MaintenanceHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row its layout params without attaching it,
    // and returns the row root rather than the parent. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(com.t3.adriver.R.layout.item_maintenace_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceHistoryItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception after a break names the id that failed.
    int id;
    missingId: {
      // This id, and only this one, resolves through the imported R class; every id that follows
      // uses the fully qualified one.
      id = R.id.line1;
      // Looked up as a plain View because it is an included layout's root; LineBinding.bind
      // receives it only after the null check.
      View line1 = ViewBindings.findChildViewById(rootView, R.id.line1);
      if (line1 == null) {
        break missingId;
      }
      LineBinding lineBinding = LineBinding.bind(line1);

      id = com.t3.adriver.R.id.tv_maintenance_address;
      TextView maintenanceAddress = (TextView) ViewBindings.findChildViewById(rootView,
          com.t3.adriver.R.id.tv_maintenance_address);
      if (maintenanceAddress == null) {
        break missingId;
      }

      id = com.t3.adriver.R.id.tv_maintenance_address_colon;
      TextView maintenanceAddressColon = (TextView) ViewBindings.findChildViewById(rootView,
          com.t3.adriver.R.id.tv_maintenance_address_colon);
      if (maintenanceAddressColon == null) {
        break missingId;
      }

      id = com.t3.adriver.R.id.tv_maintenance_number;
      TextView maintenanceNumber = (TextView) ViewBindings.findChildViewById(rootView,
          com.t3.adriver.R.id.tv_maintenance_number);
      if (maintenanceNumber == null) {
        break missingId;
      }

      id = com.t3.adriver.R.id.tv_maintenance_shop;
      TextView maintenanceShop = (TextView) ViewBindings.findChildViewById(rootView,
          com.t3.adriver.R.id.tv_maintenance_shop);
      if (maintenanceShop == null) {
        break missingId;
      }

      id = com.t3.adriver.R.id.tv_maintenance_shop_colon;
      TextView maintenanceShopColon = (TextView) ViewBindings.findChildViewById(rootView,
          com.t3.adriver.R.id.tv_maintenance_shop_colon);
      if (maintenanceShopColon == null) {
        break missingId;
      }

      id = com.t3.adriver.R.id.tv_maintenance_status;
      TextView maintenanceStatus = (TextView) ViewBindings.findChildViewById(rootView,
          com.t3.adriver.R.id.tv_maintenance_status);
      if (maintenanceStatus == null) {
        break missingId;
      }

      id = com.t3.adriver.R.id.tv_maintenance_time;
      TextView maintenanceTime = (TextView) ViewBindings.findChildViewById(rootView,
          com.t3.adriver.R.id.tv_maintenance_time);
      if (maintenanceTime == null) {
        break missingId;
      }

      id = com.t3.adriver.R.id.tv_maintenance_time_colon;
      TextView maintenanceTimeColon = (TextView) ViewBindings.findChildViewById(rootView,
          com.t3.adriver.R.id.tv_maintenance_time_colon);
      if (maintenanceTimeColon == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the row root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new MaintenanceHistoryItemBinding((ConstraintLayout) rootView, lineBinding,
          maintenanceAddress, maintenanceAddressColon, maintenanceNumber, maintenanceShop,
          maintenanceShopColon, maintenanceStatus, maintenanceTime, maintenanceTimeColon);
    }
    // getResourceName turns the recorded id into a package:type/entry string for the message; for
    // a missing tv_maintenance_status, it ends in id/tv_maintenance_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the close icon and scan button of the charge scan dialog layout, under a LinearLayout
 * root. inflate passes the inflated root to bind, which finds iv_close and then tv_scan by id and
 * throws, naming whichever one is missing first.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.home.R;

/**
 * Binds fragment_charge_scan_dialog.
 */
public final class ChargeScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView scanButton;

  private ChargeScanBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView scanButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.scanButton = scanButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument inflate calls this with a null parent and attach set to false, so the root
   * gets no layout params from a parent.
   */
  @NonNull
  public static ChargeScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_charge_scan_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeScanBinding bind(@NonNull View rootView) {
    int id;
    // If both ids are absent, only iv_close is reported, because its lookup runs and fails first.
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root to be a LinearLayout, or it throws
      // ClassCastException.
      return new ChargeScanBinding((LinearLayout) rootView, closeButton, scanButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

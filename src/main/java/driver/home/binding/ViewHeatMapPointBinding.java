/*
 * Binds a merge layout whose twelve views are inflated straight into a parent the caller supplies.
 * These are a close button, address and distance texts, two matching cards (each a LinearLayout
 * plus title, count and unit texts) and a navigate button. inflate adds the layout's children to
 * the parent and then binds against that same parent, so the parent becomes the binding's root.
 * bind looks the views up in declaration order and throws on the first one absent, naming its id.
 * Because a merge layout has no root of its own, a parent is always required.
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
 * Binds view_heat_map_point (a merge layout: its views go straight into the parent).
 */
public final class ViewHeatMapPointBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final LinearLayout leftCardView;

  @NonNull
  public final TextView leftTitleText;

  @NonNull
  public final TextView leftCountText;

  @NonNull
  public final TextView leftUnitText;

  @NonNull
  public final LinearLayout rightCardView;

  @NonNull
  public final TextView rightTitleText;

  @NonNull
  public final TextView rightCountText;

  @NonNull
  public final TextView rightUnitText;

  @NonNull
  public final TextView navigateButton;

  private ViewHeatMapPointBinding(@NonNull View rootView, @NonNull ImageView closeButton, @NonNull TextView addressText, @NonNull TextView distanceText, @NonNull LinearLayout leftCardView, @NonNull TextView leftTitleText, @NonNull TextView leftCountText, @NonNull TextView leftUnitText, @NonNull LinearLayout rightCardView, @NonNull TextView rightTitleText, @NonNull TextView rightCountText, @NonNull TextView rightUnitText, @NonNull TextView navigateButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.addressText = addressText;
    this.distanceText = distanceText;
    this.leftCardView = leftCardView;
    this.leftTitleText = leftTitleText;
    this.leftCountText = leftCountText;
    this.leftUnitText = leftUnitText;
    this.rightCardView = rightCardView;
    this.rightTitleText = rightTitleText;
    this.rightCountText = rightCountText;
    this.rightUnitText = rightUnitText;
    this.navigateButton = navigateButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeatMapPointBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked by hand because Java callers can still pass null, and a merge layout cannot be
    // inflated without a parent to receive its children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. For a merge layout the children go into parent
    // directly and the call returns parent itself, so the result is not kept.
    inflater.inflate(R.layout.view_heat_map_point, parent);
    // Binds against parent, so every lookup searches all of parent's children. The ids must be
    // unique within parent for the lookups to reach the merged views.
    return bind(parent);
  }

  @NonNull
  public static ViewHeatMapPointBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup leaves this block with id set to the failing id. Because the checks run in
    // declaration order, with both tv_address and tv_navigate absent the message names tv_address.
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.ll_left_card;
      LinearLayout leftCardView = ViewBindings.findChildViewById(rootView, id);
      if (leftCardView == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView leftTitleText = ViewBindings.findChildViewById(rootView, id);
      if (leftTitleText == null) {
        break missingId;
      }

      id = R.id.tv_left_count;
      TextView leftCountText = ViewBindings.findChildViewById(rootView, id);
      if (leftCountText == null) {
        break missingId;
      }

      id = R.id.tv_left_unit;
      TextView leftUnitText = ViewBindings.findChildViewById(rootView, id);
      if (leftUnitText == null) {
        break missingId;
      }

      id = R.id.ll_right_card;
      LinearLayout rightCardView = ViewBindings.findChildViewById(rootView, id);
      if (rightCardView == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView rightTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleText == null) {
        break missingId;
      }

      id = R.id.tv_right_count;
      TextView rightCountText = ViewBindings.findChildViewById(rootView, id);
      if (rightCountText == null) {
        break missingId;
      }

      id = R.id.tv_right_unit;
      TextView rightUnitText = ViewBindings.findChildViewById(rootView, id);
      if (rightUnitText == null) {
        break missingId;
      }

      id = R.id.tv_navigate;
      TextView navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new ViewHeatMapPointBinding(rootView, closeButton, addressText, distanceText, leftCardView, leftTitleText, leftCountText, leftUnitText, rightCardView, rightTitleText, rightCountText, rightUnitText, navigateButton);
    }
    // A layout lacking one of the required ids surfaces as a NullPointerException carrying the
    // id's resource name, not as an inflate error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the repay-order dialog layout: a type label, lost-order texts, price and distance, start
 * and end addresses with an end icon, a rule link and two action texts. inflate creates the views
 * and bind collects the eleven children by id into the final fields. bind stops at the first id it
 * cannot find and throws a NullPointerException naming it, so a built binding always has every
 * child. A child whose id exists but whose class differs from the field's type fails on assignment
 * with ClassCastException, not the missing-view error.
 */
package databinding;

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
import com.briletia.car.driver.gallenex.R;

/**
 * View binding of R.layout.fragment_dialog_grab_repay_order, written by hand.
 */
public final class GrabRepayOrderDialogBinding implements ViewBinding {
  /**
   * Public here, so callers can use either this field or getRoot for the same LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvLost;

  @NonNull
  public final TextView tvLostTime;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView tvStartAddress;

  @NonNull
  public final ImageView ivEndIcon;

  @NonNull
  public final TextView tvEndAddress;

  @NonNull
  public final TextView tvRuleClick;

  @NonNull
  public final TextView tvLeftClick;

  @NonNull
  public final TextView tvRightClick;

  private GrabRepayOrderDialogBinding(@NonNull LinearLayout root, @NonNull TextView tvType, @NonNull TextView tvLost, @NonNull TextView tvLostTime, @NonNull TextView priceTv, @NonNull TextView distanceTv, @NonNull TextView tvStartAddress, @NonNull ImageView ivEndIcon, @NonNull TextView tvEndAddress, @NonNull TextView tvRuleClick, @NonNull TextView tvLeftClick, @NonNull TextView tvRightClick) {
    this.root = root;
    this.tvType = tvType;
    this.tvLost = tvLost;
    this.tvLostTime = tvLostTime;
    this.priceTv = priceTv;
    this.distanceTv = distanceTv;
    this.tvStartAddress = tvStartAddress;
    this.ivEndIcon = ivEndIcon;
    this.tvEndAddress = tvEndAddress;
    this.tvRuleClick = tvRuleClick;
    this.tvLeftClick = tvLeftClick;
    this.tvRightClick = tvRightClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GrabRepayOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent; the caller attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrabRepayOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the dialog layout's root, not parent, and bind
    // gets the view it expects.
    View root = inflater.inflate(R.layout.fragment_dialog_grab_repay_order, parent, false);
    // Requires a non-null parent when true; the root is added as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabRepayOrderDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and the first null breaks out with id unchanged, so only one
    // missing id is ever reported even when several are absent.
    missingId: {
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_lost;
      TextView tvLost = ViewBindings.findChildViewById(rootView, id);
      if (tvLost == null) {
        break missingId;
      }

      id = R.id.tv_lost_time;
      TextView tvLostTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLostTime == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.tv_start_address;
      TextView tvStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAddress == null) {
        break missingId;
      }

      // The only ImageView among these children; the type is fixed by the field, so the layout's
      // view with this id must be an ImageView or a subclass.
      id = R.id.iv_end_icon;
      ImageView ivEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEndIcon == null) {
        break missingId;
      }

      id = R.id.tv_end_address;
      TextView tvEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEndAddress == null) {
        break missingId;
      }

      id = R.id.tv_rule_click;
      TextView tvRuleClick = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleClick == null) {
        break missingId;
      }

      id = R.id.tv_left_click;
      TextView tvLeftClick = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftClick == null) {
        break missingId;
      }

      // Last lookup; getting past it means all eleven children were found.
      id = R.id.tv_right_click;
      TextView tvRightClick = ViewBindings.findChildViewById(rootView, id);
      if (tvRightClick == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new GrabRepayOrderDialogBinding((LinearLayout) rootView, tvType, tvLost, tvLostTime, priceTv, distanceTv, tvStartAddress, ivEndIcon, tvEndAddress, tvRuleClick, tvLeftClick, tvRightClick);
    }
    // Turns id back into its resource name so the message says which layout child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

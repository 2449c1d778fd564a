/*
 * Binds the change_use_car_time_layout layout, a LinearLayout root with nine named children: two
 * buttons, a divider view and six text views. The inflate overloads create the tree and delegate
 * to bind. bind searches for each child id in a fixed order and builds the binding only if all
 * nine exist. Any absent child stops the search and raises a NullPointerException naming that
 * child's id.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

/**
 * All ten fields, the root included, are public and final and are assigned once by the
 * constructor.
 */
public final class ChangeUseCarTimeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView changeTimeTv;

  /**
   * Looked up as a plain View, so the lookup accepts whatever widget carries dialog_bottom_div.
   */
  @NonNull
  public final View dialogBottomDiv;

  @NonNull
  public final Button dialogLeftBtn;

  @NonNull
  public final Button dialogRightBtn;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final TextView endPointTx;

  @NonNull
  public final TextView originTimeTv;

  @NonNull
  public final TextView startPointTx;

  @NonNull
  public final TextView tvTip;

  /**
   * Does not check its arguments; bind is the path that ensures each one was found.
   */
  public ChangeUseCarTimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeTimeTv, @NonNull View dialogBottomDiv, @NonNull Button dialogLeftBtn,
      @NonNull Button dialogRightBtn, @NonNull TextView dialogTitleTv,
      @NonNull TextView endPointTx, @NonNull TextView originTimeTv, @NonNull TextView startPointTx,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.changeTimeTv = changeTimeTv;
    this.dialogBottomDiv = dialogBottomDiv;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.dialogTitleTv = dialogTitleTv;
    this.endPointTx = endPointTx;
    this.originTimeTv = originTimeTv;
    this.startPointTx = startPointTx;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static ChangeUseCarTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ChangeUseCarTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's root instead of parent, so bind receives
    // the LinearLayout it casts.
    View root = inflater.inflate(R.layout.change_use_car_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout passes every lookup but then fails the cast with
   * ClassCastException.
   */
  @NonNull
  public static ChangeUseCarTimeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block gives each failed check a single exit: break jumps past the return
    // straight to the throw, leaving id at the failed lookup's value.
    missingId: {
      id = R.id.change_time_tv;
      TextView changeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (changeTimeTv == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_div;
      View dialogBottomDiv = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomDiv == null) {
        break missingId;
      }

      id = R.id.dialog_left_btn;
      Button dialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      Button dialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.end_point_tx;
      TextView endPointTx = ViewBindings.findChildViewById(rootView, id);
      if (endPointTx == null) {
        break missingId;
      }

      id = R.id.origin_time_tv;
      TextView originTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (originTimeTv == null) {
        break missingId;
      }

      id = R.id.start_point_tx;
      TextView startPointTx = ViewBindings.findChildViewById(rootView, id);
      if (startPointTx == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all nine lookups have returned non-null views.
      return new ChangeUseCarTimeLayoutBinding((LinearLayout) rootView, changeTimeTv,
          dialogBottomDiv, dialogLeftBtn, dialogRightBtn, dialogTitleTv, endPointTx, originTimeTv,
          startPointTx, tvTip);
    }
    // If start_point_tx is absent, for instance, the eighth check breaks and the name resolved
    // here ends in id/start_point_tx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

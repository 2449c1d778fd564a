/*
 * Binds the R.layout.dialog_ai_order_task_detail layout, rooted at a FrameLayout, to eleven child
 * views: two buttons, two images, four texts, a LinearLayout, a ConstraintLayout and a ViewStub.
 * inflate creates the tree and passes its root to bind. bind looks up each id in turn and either
 * constructs the binding or throws with the name of the first id it could not find. The fields are
 * final, so a binding keeps the views found at bind time even if the tree later changes.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class RalvaToTaskDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ImageView ivTopWaitTips;

  @NonNull
  public final LinearLayout llTopTip;

  /**
   * Holds the ViewStub itself; once ViewStub.inflate runs, the stub is removed from the hierarchy
   * and replaced by its layout, so this field no longer points at anything on screen and the
   * inflated view should be taken from inflate's return value.
   */
  @NonNull
  public final ViewStub mapView;

  @NonNull
  public final ImageView rlCloseDialog;

  @NonNull
  public final TextView tvAddressAndDistance;

  @NonNull
  public final TextView tvPreEndTime;

  @NonNull
  public final TextView tvRuleDesc;

  @NonNull
  public final TextView tvTopWaitTips;

  @NonNull
  public final ConstraintLayout viewBg;

  public RalvaToTaskDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull ImageView ivTopWaitTips, @NonNull LinearLayout llTopTip, @NonNull ViewStub mapView,
      @NonNull ImageView rlCloseDialog, @NonNull TextView tvAddressAndDistance,
      @NonNull TextView tvPreEndTime, @NonNull TextView tvRuleDesc, @NonNull TextView tvTopWaitTips,
      @NonNull ConstraintLayout viewBg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivTopWaitTips = ivTopWaitTips;
    this.llTopTip = llTopTip;
    this.mapView = mapView;
    this.rlCloseDialog = rlCloseDialog;
    this.tvAddressAndDistance = tvAddressAndDistance;
    this.tvPreEndTime = tvPreEndTime;
    this.tvRuleDesc = tvRuleDesc;
    this.tvTopWaitTips = tvTopWaitTips;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RalvaToTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RalvaToTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view at the dialog layout's root; parent, if any, only
    // supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.dialog_ai_order_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RalvaToTaskDetailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The order of lookups decides which id is reported: with both btn_confirm and view_bg absent,
    // the block breaks on btn_confirm, the second lookup.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_top_wait_tips;
      ImageView ivTopWaitTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTopWaitTips == null) {
        break missingId;
      }

      id = R.id.ll_top_tip;
      LinearLayout llTopTip = ViewBindings.findChildViewById(rootView, id);
      if (llTopTip == null) {
        break missingId;
      }

      id = R.id.map_view;
      // bind expects the stub still in place: after the stub has been inflated it is gone from the
      // tree, so this lookup returns null and binding fails, or, if another view now carries
      // map_view, the assignment to ViewStub throws ClassCastException.
      ViewStub mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl_close_dialog;
      ImageView rlCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseDialog == null) {
        break missingId;
      }

      id = R.id.tv_address_and_distance;
      TextView tvAddressAndDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressAndDistance == null) {
        break missingId;
      }

      id = R.id.tv_pre_end_time;
      TextView tvPreEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPreEndTime == null) {
        break missingId;
      }

      id = R.id.tv_rule_desc;
      TextView tvRuleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleDesc == null) {
        break missingId;
      }

      id = R.id.tv_top_wait_tips;
      TextView tvTopWaitTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopWaitTips == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ConstraintLayout viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all eleven lookups succeed, so a wrong
      // root type surfaces as ClassCastException rather than as the missing-view error.
      return new RalvaToTaskDetailBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          ivTopWaitTips, llTopTip, mapView, rlCloseDialog, tvAddressAndDistance, tvPreEndTime,
          tvRuleDesc, tvTopWaitTips, viewBg);
    }
    // getResourceName gives the package:type/entry form of the failed id, which is what the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

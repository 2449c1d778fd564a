/*
 * Binds the R.layout.dialog_ai_order_task_fail layout, rooted at a FrameLayout, to seven child
 * views: one button, three images, two texts and a ConstraintLayout. inflate builds the tree and
 * passes its root to bind. bind looks up each id in order and constructs the binding only when all
 * seven are present; otherwise it throws with the first missing id's name.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class RalvaToTaskFailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Required like every other field: a layout without iv_bg cannot be bound at all, even though
   * only btn_confirm and the texts may be used by a caller.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivReason;

  @NonNull
  public final ImageView rlCloseDialog;

  @NonNull
  public final TextView tvAddressAndDistance;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final ConstraintLayout viewBg;

  public RalvaToTaskFailBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ImageView ivBg, @NonNull ImageView ivReason,
      @NonNull ImageView rlCloseDialog, @NonNull TextView tvAddressAndDistance,
      @NonNull TextView tvReason, @NonNull ConstraintLayout viewBg) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivBg = ivBg;
    this.ivReason = ivReason;
    this.rlCloseDialog = rlCloseDialog;
    this.tvAddressAndDistance = tvAddressAndDistance;
    this.tvReason = tvReason;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RalvaToTaskFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RalvaToTaskFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment keeps the returned view at the dialog layout's root; when
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ai_order_task_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RalvaToTaskFailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Some ids, such as btn_confirm and view_bg, also appear in RalvaToTaskDetailBinding, but each
    // search only covers rootView's own subtree, so two separate dialog trees bind without mixing
    // views.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_reason;
      ImageView ivReason = ViewBindings.findChildViewById(rootView, id);
      if (ivReason == null) {
        break missingId;
      }

      // An ImageView is expected under rl_close_dialog; if the layout puts another view type
      // there, the assignment throws ClassCastException instead of reporting a missing id.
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

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ConstraintLayout viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Arguments follow the field order, and the root cast to FrameLayout only runs once all
      // seven lookups have succeeded.
      return new RalvaToTaskFailBinding((FrameLayout) rootView, btnConfirm, ivBg, ivReason,
          rlCloseDialog, tvAddressAndDistance, tvReason, viewBg);
    }
    // If the failed id is not in rootView's resources, getResourceName throws
    // Resources.NotFoundException, and that exception replaces the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the custom_player_layout_vod_control_view layout, whose root
 * is a CoordinatorLayout. inflate builds the tree, and bind resolves thirteen required children by
 * id: a bottom container, a progress bar, three image views, a speed layout, a plain View and six
 * text views. bind checks them in field order and throws a NullPointerException naming the first
 * missing id. Otherwise it passes every reference to the constructor, which keeps them in final
 * fields for the binding's lifetime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class VodControlViewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final ImageView ivSetSpeedClose;

  @NonNull
  public final ImageView ivSpeedSelected;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final LinearLayout layoutSetSpeed;

  /**
   * Declared as a plain View, so a view of any class with id set_speed_space binds without a cast
   * failure.
   */
  @NonNull
  public final View setSpeedSpace;

  @NonNull
  public final TextView tvBottomProgress;

  @NonNull
  public final TextView tvSetSpeed;

  @NonNull
  public final TextView tvSetSpeed1;

  @NonNull
  public final TextView tvSetSpeed1Half;

  @NonNull
  public final TextView tvSetSpeed2;

  @NonNull
  public final TextView tvSetSpeedTip;

  public VodControlViewBinding(@NonNull CoordinatorLayout root,
      @NonNull ConstraintLayout bottomContainer, @NonNull ProgressBar bottomProgress,
      @NonNull ImageView ivSetSpeedClose, @NonNull ImageView ivSpeedSelected,
      @NonNull ImageView ivVideoPlay, @NonNull LinearLayout layoutSetSpeed,
      @NonNull View setSpeedSpace, @NonNull TextView tvBottomProgress, @NonNull TextView tvSetSpeed,
      @NonNull TextView tvSetSpeed1, @NonNull TextView tvSetSpeed1Half,
      @NonNull TextView tvSetSpeed2, @NonNull TextView tvSetSpeedTip) {
    this.root = root;
    this.bottomContainer = bottomContainer;
    this.bottomProgress = bottomProgress;
    this.ivSetSpeedClose = ivSetSpeedClose;
    this.ivSpeedSelected = ivSpeedSelected;
    this.ivVideoPlay = ivVideoPlay;
    this.layoutSetSpeed = layoutSetSpeed;
    this.setSpeedSpace = setSpeedSpace;
    this.tvBottomProgress = tvBottomProgress;
    this.tvSetSpeed = tvSetSpeed;
    this.tvSetSpeed1 = tvSetSpeed1;
    this.tvSetSpeed1Half = tvSetSpeed1Half;
    this.tvSetSpeed2 = tvSetSpeed2;
    this.tvSetSpeedTip = tvSetSpeedTip;
  }

  /**
   * Returns root as a CoordinatorLayout, narrowing ViewBinding's View type for callers.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static VodControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is created without layout params from a container and
    // is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach stays false; addView below does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_player_layout_vod_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodControlViewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order; for example, with iv_video_play and tv_set_speed both absent, the
    // break at iv_video_play leaves id there, and that is the one reported.
    missingId: {
      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.iv_set_speed_close;
      ImageView ivSetSpeedClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSetSpeedClose == null) {
        break missingId;
      }

      id = R.id.iv_speed_selected;
      ImageView ivSpeedSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedSelected == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.layout_set_speed;
      LinearLayout layoutSetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetSpeed == null) {
        break missingId;
      }

      id = R.id.set_speed_space;
      // Assigning to View accepts whatever class the layout uses for this id, unlike the typed
      // lookups, which throw ClassCastException on a class mismatch.
      View setSpeedSpace = ViewBindings.findChildViewById(rootView, id);
      if (setSpeedSpace == null) {
        break missingId;
      }

      id = R.id.tv_bottom_progress;
      TextView tvBottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomProgress == null) {
        break missingId;
      }

      id = R.id.tv_set_speed;
      TextView tvSetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSetSpeed == null) {
        break missingId;
      }

      id = R.id.tv_set_speed_1;
      TextView tvSetSpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSetSpeed1 == null) {
        break missingId;
      }

      // tv_set_speed_1_half is a separate id from tv_set_speed_1, and each must exist on its own
      // for bind to succeed.
      id = R.id.tv_set_speed_1_half;
      TextView tvSetSpeed1Half = ViewBindings.findChildViewById(rootView, id);
      if (tvSetSpeed1Half == null) {
        break missingId;
      }

      id = R.id.tv_set_speed_2;
      TextView tvSetSpeed2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSetSpeed2 == null) {
        break missingId;
      }

      id = R.id.tv_set_speed_tip;
      TextView tvSetSpeedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSetSpeedTip == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast fails with ClassCastException
      // if the layout root is not a CoordinatorLayout.
      return new VodControlViewBinding((CoordinatorLayout) rootView, bottomContainer,
          bottomProgress, ivSetSpeedClose, ivSpeedSelected, ivVideoPlay, layoutSetSpeed,
          setSpeedSpace, tvBottomProgress, tvSetSpeed, tvSetSpeed1, tvSetSpeed1Half, tvSetSpeed2,
          tvSetSpeedTip);
    }
    // id holds the failed lookup's id, and getResourceName turns it into a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_reset_apply layout into a holder of six child views. The layout is a
 * RelativeLayout holding an apply status icon and text, plus apply and reset times with their tip
 * labels. inflate builds the view tree, and bind looks up the six AppCompat children by id in a
 * fixed order. The holder exists only when all six were found; otherwise bind throws a
 * NullPointerException with the first missing id's resource name. The overload taking a parent
 * with attachToParent false lets the root take layout params from that parent without being added
 * to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class ItemResetApplyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivApplyStatus;

  @NonNull
  public final AppCompatTextView tvApplyStatus;

  @NonNull
  public final AppCompatTextView tvApplyTime;

  @NonNull
  public final AppCompatTextView tvApplyTimeTips;

  @NonNull
  public final AppCompatTextView tvResetTime;

  @NonNull
  public final AppCompatTextView tvResetTimeTips;

  /**
   * Stores the views unchecked. Only bind verifies that they came from one tree.
   */
  public ItemResetApplyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivApplyStatus, @NonNull AppCompatTextView tvApplyStatus,
      @NonNull AppCompatTextView tvApplyTime, @NonNull AppCompatTextView tvApplyTimeTips,
      @NonNull AppCompatTextView tvResetTime, @NonNull AppCompatTextView tvResetTimeTips) {
    this.rootView = rootView;
    this.ivApplyStatus = ivApplyStatus;
    this.tvApplyStatus = tvApplyStatus;
    this.tvApplyTime = tvApplyTime;
    this.tvApplyTimeTips = tvApplyTimeTips;
    this.tvResetTime = tvResetTime;
    this.tvResetTimeTips = tvResetTimeTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResetApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResetApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root that parent's layout params.
    // attachToParent true then adds it at once and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_reset_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResetApplyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is iv_apply_status, tv_apply_status, tv_apply_time, tv_apply_time_tips,
    // tv_reset_time, tv_reset_time_tips. So a layout lacking both tv_apply_time_tips and
    // tv_reset_time reports tv_apply_time_tips.
    missingId: {
      id = R.id.iv_apply_status;
      // Each lookup casts to an AppCompat type, so the view under each id must be an
      // AppCompatImageView or AppCompatTextView, or a subclass. Any other class throws
      // ClassCastException here.
      AppCompatImageView ivApplyStatus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivApplyStatus == null) {
        break missingId;
      }

      id = R.id.tv_apply_status;
      AppCompatTextView tvApplyStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApplyStatus == null) {
        break missingId;
      }

      id = R.id.tv_apply_time;
      AppCompatTextView tvApplyTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTime == null) {
        break missingId;
      }

      id = R.id.tv_apply_time_tips;
      AppCompatTextView tvApplyTimeTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTimeTips == null) {
        break missingId;
      }

      id = R.id.tv_reset_time;
      AppCompatTextView tvResetTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResetTime == null) {
        break missingId;
      }

      id = R.id.tv_reset_time_tips;
      AppCompatTextView tvResetTimeTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResetTimeTips == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a RelativeLayout for this
      // cast.
      return new ItemResetApplyBinding((RelativeLayout) rootView, ivApplyStatus, tvApplyStatus,
          tvApplyTime, tvApplyTimeTips, tvResetTime, tvResetTimeTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

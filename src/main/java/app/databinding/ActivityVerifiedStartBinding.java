/*
 * Binds the activity_verified_start layout, whose ConstraintLayout root holds a header, two images
 * and two labels, into a holder of final view fields. inflate creates the tree and passes it
 * straight to bind, so both entry points share bind's checks. Five ids are looked up in turn, and
 * the first null aborts with a NullPointerException naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;
import com.briletia.lib.view.HeadView;

public final class ActivityVerifiedStartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final ImageView ivVerifyFace;

  @NonNull
  public final ImageView ivWatermarkBg;

  @NonNull
  public final TextView tvPrepare;

  @NonNull
  public final TextView tvVerify;

  public ActivityVerifiedStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadView headView, @NonNull ImageView ivVerifyFace, @NonNull ImageView ivWatermarkBg,
      @NonNull TextView tvPrepare, @NonNull TextView tvVerify) {
    this.rootView = rootView;
    this.headView = headView;
    this.ivVerifyFace = ivVerifyFace;
    this.ivWatermarkBg = ivWatermarkBg;
    this.tvPrepare = tvPrepare;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifiedStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifiedStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so it returns the new root rather than the parent,
    // and bind receives that root. The parent is still used for layout params, and when
    // attachToParent is true it must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_verified_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifiedStartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is head_view, iv_verify_face, iv_watermark_bg, tv_prepare, tv_verify. A tree
    // lacking only tv_prepare passes three lookups and then breaks with id set to tv_prepare.
    missingId: {
      id = R.id.head_view;
      HeadView headView = (HeadView) ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.iv_verify_face;
      ImageView ivVerifyFace = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyFace == null) {
        break missingId;
      }

      id = R.id.iv_watermark_bg;
      ImageView ivWatermarkBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWatermarkBg == null) {
        break missingId;
      }

      id = R.id.tv_prepare;
      TextView tvPrepare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrepare == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      TextView tvVerify = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // Reached only when all five lookups found views. The root must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new ActivityVerifiedStartBinding((ConstraintLayout) rootView, headView, ivVerifyFace,
          ivWatermarkBg, tvPrepare, tvVerify);
    }
    // id still holds the lookup that returned null, so the message names that view's id resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_feedback_upload_pic_checked layout, a ConstraintLayout root holding two image
 * children, to typed fields. inflate builds the tree and hands the root to bind. bind uses the
 * root as the container and then looks up iv_pic_cancel and iv_show in that order. The first id
 * that is missing is reported in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class FeedbackPicItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills both fields from the one cast root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivPicCancel;

  @NonNull
  public final ImageView ivShow;

  public FeedbackPicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivPicCancel,
      @NonNull ImageView ivShow) {
    this.rootView = rootView;
    this.container = container;
    this.ivPicCancel = ivPicCancel;
    this.ivShow = ivShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_upload_pic_checked, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackPicItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // This cast runs before both lookups, so a root of another type fails with
      // ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_pic_cancel;
      ImageView ivPicCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivPicCancel == null) {
        break missingId;
      }

      id = R.id.iv_show;
      ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      return new FeedbackPicItemBinding((ConstraintLayout) rootView, container, ivPicCancel,
          ivShow);
    }
    // Reports the id that failed; for example, if iv_pic_cancel is absent, that name is given and
    // iv_show is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the six child views of the fragment_capture_preview layout plus its
 * RelativeLayout root. Callers either inflate the layout through one of the inflate methods or
 * bind an existing view tree; both paths end in bind, which resolves every child by id before the
 * private constructor stores them.
 */
package com.briletia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.camera.R;

public final class FragmentCapturePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEndBack;

  @NonNull
  public final ImageView ivEndImage;

  @NonNull
  public final TextView tvEndConfirmUse;

  @NonNull
  public final TextView tvEndRetry;

  @NonNull
  public final TextView tvEndSubTitle;

  @NonNull
  public final TextView tvEndTitle;

  private FragmentCapturePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEndBack, @NonNull ImageView ivEndImage,
      @NonNull TextView tvEndConfirmUse, @NonNull TextView tvEndRetry,
      @NonNull TextView tvEndSubTitle, @NonNull TextView tvEndTitle) {
    this.rootView = rootView;
    this.ivEndBack = ivEndBack;
    this.ivEndImage = ivEndImage;
    this.tvEndConfirmUse = tvEndConfirmUse;
    this.tvEndRetry = tvEndRetry;
    this.tvEndSubTitle = tvEndSubTitle;
    this.tvEndTitle = tvEndTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCapturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and its layout attributes are not
    // applied against a parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCapturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root rather than the parent;
    // when attachToParent is true the root is added manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_capture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCapturePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was not found; ids are checked in a fixed order from iv_end_back to
    // tv_end_title.
    missingId: {
      id = R.id.iv_end_back;
      ImageView ivEndBack = ViewBindings.findChildViewById(rootView, id);
      if (ivEndBack == null) {
        break missingId;
      }

      id = R.id.iv_end_image;
      ImageView ivEndImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEndImage == null) {
        break missingId;
      }

      id = R.id.tv_end_confirm_use;
      TextView tvEndConfirmUse = ViewBindings.findChildViewById(rootView, id);
      if (tvEndConfirmUse == null) {
        break missingId;
      }

      id = R.id.tv_end_retry;
      TextView tvEndRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvEndRetry == null) {
        break missingId;
      }

      id = R.id.tv_end_sub_title;
      TextView tvEndSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_end_title;
      TextView tvEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTitle == null) {
        break missingId;
      }

      return new FragmentCapturePreviewBinding((RelativeLayout) rootView, ivEndBack, ivEndImage,
          tvEndConfirmUse, tvEndRetry, tvEndSubTitle, tvEndTitle);
    }
    // Reports the missing child by its resource name and throws, so a layout lacking any of the
    // six ids fails at bind time rather than later when a field is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

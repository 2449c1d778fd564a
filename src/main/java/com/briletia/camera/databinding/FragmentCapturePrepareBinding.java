/*
 * Binds the views of the fragment_capture_prepare layout to typed fields so callers can use them
 * without repeated lookups. inflate builds the view tree and hands its root to bind, which looks
 * up each of the fourteen child views by id and only then calls the private constructor. The
 * fields are final and set once, so a binding object is tied to the one view tree it was built
 * from.
 */
package com.briletia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.camera.R;

public final class FragmentCapturePrepareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llTip1;

  @NonNull
  public final LinearLayout llTip2;

  @NonNull
  public final LinearLayout llTip3;

  @NonNull
  public final TextView tvAgreeOrder;

  @NonNull
  public final TextView tvImageType;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip21;

  @NonNull
  public final TextView tvTip22;

  @NonNull
  public final TextView tvTip31;

  @NonNull
  public final TextView tvTip32;

  @NonNull
  public final TextView tvUploadImage;

  private FragmentCapturePrepareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivImage, @NonNull LinearLayout llImage, @NonNull LinearLayout llTip1,
      @NonNull LinearLayout llTip2, @NonNull LinearLayout llTip3, @NonNull TextView tvAgreeOrder,
      @NonNull TextView tvImageType, @NonNull TextView tvTip1, @NonNull TextView tvTip21,
      @NonNull TextView tvTip22, @NonNull TextView tvTip31, @NonNull TextView tvTip32,
      @NonNull TextView tvUploadImage) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.llImage = llImage;
    this.llTip1 = llTip1;
    this.llTip2 = llTip2;
    this.llTip3 = llTip3;
    this.tvAgreeOrder = tvAgreeOrder;
    this.tvImageType = tvImageType;
    this.tvTip1 = tvTip1;
    this.tvTip21 = tvTip21;
    this.tvTip22 = tvTip22;
    this.tvTip31 = tvTip31;
    this.tvTip32 = tvTip32;
    this.tvUploadImage = tvUploadImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCapturePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is inflated without a parent and
    // is not added anywhere; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCapturePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when a parent is given, so the inflater
    // returns the layout's own root rather than the parent; the parent only supplies layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_capture_prepare, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCapturePrepareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when any view is absent, breaking out
    // of this block leaves id pointing at the first missing view, in the order listed below.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.ll_tip_1;
      LinearLayout llTip1 = ViewBindings.findChildViewById(rootView, id);
      if (llTip1 == null) {
        break missingId;
      }

      id = R.id.ll_tip_2;
      LinearLayout llTip2 = ViewBindings.findChildViewById(rootView, id);
      if (llTip2 == null) {
        break missingId;
      }

      id = R.id.ll_tip_3;
      LinearLayout llTip3 = ViewBindings.findChildViewById(rootView, id);
      if (llTip3 == null) {
        break missingId;
      }

      id = R.id.tv_agree_order;
      TextView tvAgreeOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeOrder == null) {
        break missingId;
      }

      id = R.id.tv_image_type;
      TextView tvImageType = ViewBindings.findChildViewById(rootView, id);
      if (tvImageType == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2_1;
      TextView tvTip21 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip21 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2_2;
      TextView tvTip22 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip22 == null) {
        break missingId;
      }

      id = R.id.tv_tip_3_1;
      TextView tvTip31 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip31 == null) {
        break missingId;
      }

      id = R.id.tv_tip_3_2;
      TextView tvTip32 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip32 == null) {
        break missingId;
      }

      id = R.id.tv_upload_image;
      TextView tvUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadImage == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so every view passed to the constructor
      // is non-null as the annotations require.
      return new FragmentCapturePrepareBinding((RelativeLayout) rootView, ivBack, ivImage, llImage,
          llTip1, llTip2, llTip3, tvAgreeOrder, tvImageType, tvTip1, tvTip21, tvTip22, tvTip31,
          tvTip32, tvUploadImage);
    }
    // Turns the numeric id into its resource name, of the form package:id/tv_tip_2_1 for a missing
    // tv_tip_2_1, so the exception message names the view as it appears in the XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

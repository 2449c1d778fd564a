/*
 * Exposes the launch screen's ad layer, its picture, the logo and the two texts as fields, found
 * by id under a FrameLayout root. Unlike the other bindings here, its constructor and rootView
 * field are public, so code can build one from views it already has. That path does no checks,
 * while bind verifies each of the five views in turn and throws a NullPointerException naming the
 * first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

/**
 * Binding for activity_launch: a FrameLayout root with the launch-ad layer (image, logo, skip
 * and detail texts).
 */
public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout layoutAd;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvSkip;

  public ActivityLaunchBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout layoutAd,
      @NonNull ImageView ivAd, @NonNull ImageView ivLogo, @NonNull TextView tvDetail,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.layoutAd = layoutAd;
    this.ivAd = ivAd;
    this.ivLogo = ivLogo;
    this.tvDetail = tvDetail;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    // With attachToParent true and a null parent, this addView call throws, so attaching needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layout_ad is checked first; if it is absent, the remaining four views are not searched
      // for.
      id = R.id.layout_ad;
      RelativeLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's root must itself be a FrameLayout.
      return new ActivityLaunchBinding((FrameLayout) rootView, layoutAd, ivAd, ivLogo, tvDetail,
          tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

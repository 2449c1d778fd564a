/*
 * Gives the activity_fix_detail layout's watermark image and fragment container as typed fields,
 * found in bind after either inflate call. Only these two views are checked. The root itself is
 * cast to RelativeLayout, so a layout with another root type fails with ClassCastException rather
 * than the missing-view NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.t3.adriver.R;

/**
 * Binding for activity_fix_detail: the watermark and the repair detail fragment's container.
 */
public final class ActivityFixDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityFixDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWatermark, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.ivWatermark = ivWatermark;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFixDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFixDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fix_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFixDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. findChildViewById searches below rootView, not
      // rootView itself, so the root cannot stand in for either child.
      return new ActivityFixDetailBinding((RelativeLayout) rootView, ivWatermark, fragmentContainer);
    }
    // getResourceName gives the id's full resource name (package, type and entry) for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

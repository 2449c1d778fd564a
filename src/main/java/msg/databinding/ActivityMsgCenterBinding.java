/*
 * Binds the activity_msg_center layout, a RelativeLayout root with a fragment container, a
 * HeadView and a watermark ImageView, to typed final fields. Both inflate overloads end in bind.
 * bind resolves the three child ids in order and builds the binding only when all are found;
 * otherwise it throws a NullPointerException whose message carries the resource name of the first
 * missing id.
 */
package msg.databinding;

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

import com.briletia.car.driver.msglib.R;
import com.briletia.lib.view.HeadView;

public final class ActivityMsgCenterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final ImageView ivWatermarkBg;

  public ActivityMsgCenterBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout fragmentContainer, @NonNull HeadView headView,
      @NonNull ImageView ivWatermarkBg) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.headView = headView;
    this.ivWatermarkBg = ivWatermarkBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; the root is then added with
    // parent.addView, which fails if parent is null.
    View root = inflater.inflate(R.layout.activity_msg_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if fragment_container and head_view exist but iv_watermark_bg does not, id ends
    // as R.id.iv_watermark_bg and the message names that view.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.iv_watermark_bg;
      ImageView ivWatermarkBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermarkBg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with another root type throws here.
      return new ActivityMsgCenterBinding((RelativeLayout) rootView, fragmentContainer, headView,
          ivWatermarkBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

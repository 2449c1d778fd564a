/*
 * Binds the activity_exclusive_order_confirm layout to typed fields: a RelativeLayout root holding
 * a fragment container, a HeadView and a watermark ImageView. The inflate methods build the view
 * tree and pass its root to bind. bind looks each child up by id and either returns a binding with
 * all fields set or throws naming the first missing view, so a returned binding never holds a null
 * view.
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

public final class ActivityExclusiveOrderConfirmBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final ImageView ivWatermarkBg;

  public ActivityExclusiveOrderConfirmBinding(@NonNull RelativeLayout root,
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
  public static ActivityExclusiveOrderConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated from any parent, and the root is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExclusiveOrderConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching is
    // done by hand below, and attachToParent true needs a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_exclusive_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExclusiveOrderConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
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

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityExclusiveOrderConfirmBinding((RelativeLayout) rootView, fragmentContainer,
          headView, ivWatermarkBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the activity_reset_detail layout: a HeadView and a FrameLayout
 * container under a RelativeLayout root. inflate builds the layout and passes its root to bind,
 * which finds both children by id and throws at the first one absent. It has the same ids and
 * fields as ResetApplyBinding but inflates a different layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;
import com.briletia.lib.view.HeadView;

public final class ResetDetailBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * The FrameLayout bound from R.id.fragment_container, into which the caller can place other
   * content.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final HeadView headView;

  public ResetDetailBinding2(@NonNull RelativeLayout root,
      @NonNull FrameLayout fragmentContainer, @NonNull HeadView headView) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.headView = headView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ResetDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. Inflating with attachToRoot false
    // returns the layout root, which bind casts and keeps.
    View root = inflater.inflate(R.layout.activity_reset_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetDetailBinding2 bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the missing view.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.head_view;
      HeadView headView = (HeadView) ViewBindings.findChildViewById(rootView, R.id.head_view);
      if (headView == null) {
        break missingId;
      }

      // Reached only when both views exist; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ResetDetailBinding2((RelativeLayout) rootView, fragmentContainer, headView);
    }
    // getResourceName turns the recorded id into a package:type/entry name; a missing
    // fragment_container gives a message ending in id/fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

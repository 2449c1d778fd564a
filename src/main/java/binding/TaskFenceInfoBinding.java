/*
 * Binds the three required child views of the view_task_fence_info layout under a LinearLayout
 * root. inflate builds the layout detached, optionally attaches it, and calls bind, which looks up
 * each child by ID in order and throws, naming the ID, at the first one it cannot find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.home.R;

/**
 * Binds view_task_fence_info.
 */
public final class TaskFenceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from their IDs: infoContainer is ll_info_container, titleText is tv_title
   * and markerIcon is iv_marker_icon.
   */
  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView markerIcon;

  private TaskFenceInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout infoContainer, @NonNull TextView titleText, @NonNull ImageView markerIcon) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.titleText = titleText;
    this.markerIcon = markerIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskFenceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskFenceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the layout root rather than parent, as bind needs; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_task_fence_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskFenceInfoBinding bind(@NonNull View rootView) {
    // Keeps the ID under test, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.ll_info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iv_marker_icon;
      ImageView markerIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerIcon == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires a LinearLayout root.
      return new TaskFenceInfoBinding((LinearLayout) rootView, infoContainer, titleText, markerIcon);
    }
    // For example, a layout without iv_marker_icon but with the other two IDs yields a message
    // ending in id/iv_marker_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives the leave detail screen typed access to its layout. inflate creates the layout unattached
 * and attaches it itself if asked, then calls bind. bind finds three children by id: the watermark
 * image, the HeadView header and the fragment container. It builds the binding only when all three
 * are found, and otherwise throws a NullPointerException that names the first missing id.
 */
package databinding;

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
import com.briletia.lib.view.HeadView;
import com.t3.adriver.R;

/**
 * Binding for activity_leave_detail: header, watermark and the detail fragment's container.
 */
public final class ActivityLeaveDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWaterMarker;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityLeaveDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWaterMarker, @NonNull HeadView headView, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.ivWaterMarker = ivWaterMarker;
    this.headView = headView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, so the
    // caller sets its own when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs. Attaching happens
    // afterwards, and only for a non-null parent.
    View root = inflater.inflate(R.layout.activity_leave_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaveDetailBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. Each break leaves id at the view that failed; for example, a
    // missing header reports head_view even though the watermark was found.
    missingId: {
      id = R.id.iv_water_marker;
      ImageView ivWaterMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivWaterMarker == null) {
        break missingId;
      }

      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityLeaveDetailBinding((RelativeLayout) rootView, ivWaterMarker, headView, fragmentContainer);
    }
    // getResourceName gives the full package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

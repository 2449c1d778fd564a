/*
 * Binds the activity_leave_video screen, a ConstraintLayout root with a header and a video view,
 * to typed fields. inflate builds the tree and passes the root to bind. bind then finds head_view,
 * then videoView, and reports the first missing id in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;
import com.briletia.adriver.module.attendance.image.MyVideoView;
import com.briletia.lib.view.HeadView;

public final class LeaveVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HeadView headView;

  /**
   * Typed as the attendance module's MyVideoView, so a child under the videoView id of any other
   * class fails the cast when the lookup result is assigned.
   */
  @NonNull
  public final MyVideoView videoView;

  public LeaveVideoBinding(@NonNull ConstraintLayout rootView, @NonNull HeadView headView,
      @NonNull MyVideoView videoView) {
    this.rootView = rootView;
    this.headView = headView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_leave_video, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      // This id keeps camel case, unlike the underscore ids used elsewhere, so it must match the
      // layout exactly as written.
      id = R.id.videoView;
      MyVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root is cast to ConstraintLayout only here,
      // after the lookups.
      return new LeaveVideoBinding((ConstraintLayout) rootView, headView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives the video player screen's header, VideoView, index text and control bar as fields. The
 * control bar is an included layout: bind finds its root like the other views, then binds it with
 * VodControlViewBinding, so callers reach its controls through the nested binding in vodControl.
 * If any of the four ids is missing, bind stops with a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.lib.view.HeadView;
import com.t3.adriver.R;

/**
 * Binding for activity_video_player: the video, its place in the list and the play controls.
 */
public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final VodControlViewBinding vodControl;

  private ActivityVideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull HeadView headView, @NonNull VideoView videoView, @NonNull TextView tvIndex, @NonNull VodControlViewBinding vodControl) {
    this.rootView = rootView;
    this.headView = headView;
    this.videoView = videoView;
    this.tvIndex = tvIndex;
    this.vodControl = vodControl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // The include is first located as a plain View, so a missing include is reported here with
      // its own id before any nested binding is tried.
      id = R.id.vod_control;
      View view_vodControl = ViewBindings.findChildViewById(rootView, id);
      if (view_vodControl == null) {
        break missingId;
      }
      // This call sits outside the missing-id checks. Whatever it throws for views missing inside
      // the control bar leaves this method as is, not through the message below.
      VodControlViewBinding vodControl = VodControlViewBinding.bind(view_vodControl);

      // The root must really be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityVideoPlayerBinding((RelativeLayout) rootView, headView, videoView, tvIndex, vodControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

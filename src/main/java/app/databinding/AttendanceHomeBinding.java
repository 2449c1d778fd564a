/*
 * Wraps the attendance home layout so that its RelativeLayout root, a FrameLayout container and a
 * HeadView can be reached as typed final fields. Both inflate overloads hand the new tree to bind,
 * which resolves each child once and then either returns a binding with every field set or throws,
 * so a built instance never holds a null view.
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

public final class AttendanceHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final HeadView headView;

  public AttendanceHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull HeadView headView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.headView = headView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent supply layout params for the
    // root, and the method still returns the root itself rather than the parent. When
    // attachToParent is true, the caller must give a non-null parent, because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.activity_attendance_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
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

      return new AttendanceHomeBinding((RelativeLayout) rootView, fragmentContainer, headView);
    }
    // At this point id still holds the id of the lookup that failed. For example, if
    // fragment_container was found but head_view was not, the message ends with the full resource
    // name for head_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_leave_list layout, whose FrameLayout root has no bound children, so the
 * holder carries only that root. inflate builds the tree, and bind just checks and casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.t3.adriver.R;

public final class FragmentLeaveListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentLeaveListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_leave_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaveListBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard. It throws a
    // NullPointerException with the message rootView for a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new FragmentLeaveListBinding((FrameLayout) rootView);
  }
}

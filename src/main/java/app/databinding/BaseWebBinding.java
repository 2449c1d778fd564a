/*
 * Binds the base web layout: a RelativeLayout root that holds a FrameLayout container and a
 * TextView, each exposed as a final typed field. inflate builds the view tree and passes it to
 * bind. bind resolves the two children in a fixed order and creates the binding only when both
 * exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class BaseWebBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView headPopView;

  public BaseWebBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fragmentContainer,
      @NonNull TextView headPopView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.headPopView = headPopView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving parent with attachToRoot set to false keeps the parent's layout params on the root
    // while the root itself is returned. The caller must pass a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWebBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.head_pop_view;
      TextView headPopView = ViewBindings.findChildViewById(rootView, id);
      if (headPopView == null) {
        break missingId;
      }

      return new BaseWebBinding((RelativeLayout) rootView, fragmentContainer, headPopView);
    }
    // id keeps the value from the check that failed. For example, if the container is present and
    // the TextView is not, id is head_pop_view and the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the three views of the activity_ask_for_leave layout: a RelativeLayout
 * root, the FrameLayout with id fragment_container and the HeadView with id head_view. Either
 * inflate method builds the view tree and passes it to bind. bind looks up both children and
 * returns a binding only when both exist; otherwise it throws, naming the first id it could not
 * find.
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

public final class AskForLeaveBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final HeadView headView;

  public AskForLeaveBinding(@NonNull RelativeLayout root, @NonNull FrameLayout fragmentContainer,
      @NonNull HeadView headView) {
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
  public static AskForLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskForLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach stays false lets the inflater take layout params from the
    // parent; addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ask_for_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskForLeaveBinding bind(@NonNull View rootView) {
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

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout, even
      // after both children were found.
      return new AskForLeaveBinding((RelativeLayout) rootView, fragmentContainer, headView);
    }
    // id still holds the lookup that failed, so with fragment_container present and head_view
    // absent the message names head_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

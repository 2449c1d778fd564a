/*
 * Binds the fragment_main_home_ongoing_activity layout. inflate builds the tree from that resource
 * and hands it to bind, which finds three required children and returns a holder for them. bind
 * also accepts a tree that is already inflated. The root is stored twice, as rootView and as
 * layout, and both refer to the same ConstraintLayout.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class OngoingActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activityRecyclerView;

  /**
   * Same object as rootView, not a separate child; bind fills it by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvActivityMore;

  @NonNull
  public final TextView tvActivityTitle;

  public OngoingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activityRecyclerView, @NonNull ConstraintLayout layout,
      @NonNull TextView tvActivityMore, @NonNull TextView tvActivityTitle) {
    this.rootView = rootView;
    this.activityRecyclerView = activityRecyclerView;
    this.layout = layout;
    this.tvActivityMore = tvActivityMore;
    this.tvActivityTitle = tvActivityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OngoingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OngoingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the caller passes, so a non-null parent only supplies layout
    // parameters and attaching is left to addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_home_ongoing_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OngoingActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run recycler view first, then the two text views; the first null breaks out with
      // id still set to that view's id.
      id = R.id.activity_recycler_view;
      RecyclerView activityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerView == null) {
        break missingId;
      }

      // This cast runs between lookups: a root of another type throws ClassCastException after
      // activity_recycler_view is found, even if the text views below are missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_activity_more;
      TextView tvActivityMore = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityMore == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      return new OngoingActivityBinding((ConstraintLayout) rootView, activityRecyclerView, layout,
          tvActivityMore, tvActivityTitle);
    }
    // Names the first id whose lookup returned null; for example, tv_activity_more is reported
    // when both text views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

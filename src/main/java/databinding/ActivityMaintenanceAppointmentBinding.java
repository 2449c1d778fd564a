/*
 * Binds the maintenance appointment screen's layout. inflate makes the view tree and optionally
 * attaches it, and bind fetches the HeadView toolbar and the fragment container by id. bind is the
 * only way to get a binding, so every binding holds all three views with no nulls. If either child
 * is missing, bind throws, naming the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.lib.view.HeadView;
import com.t3.adriver.R;

/**
 * Binding for activity_maintenance_appointment: the header and the appointment fragment's container.
 */
public final class ActivityMaintenanceAppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadView toolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityMaintenanceAppointmentBinding(@NonNull LinearLayout rootView, @NonNull HeadView toolbar, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params come from the root's XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned view is the layout root. When attaching is
    // asked for, the root is added to the parent here, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_maintenance_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceAppointmentBinding bind(@NonNull View rootView) {
    int id;
    // The toolbar is checked before the container; id keeps the last id tried, so a failed lookup
    // names that view.
    missingId: {
      id = R.id.toolbar;
      HeadView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ActivityMaintenanceAppointmentBinding((LinearLayout) rootView, toolbar, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

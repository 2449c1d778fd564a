/*
 * Looks up the seven text views of the maintenance detail layout once and keeps direct references
 * to them, so callers can fill in an order's fields without searching the tree again. The inflate
 * overloads build the view tree and pass its root to bind, which is also the entry point for a
 * tree that is already inflated. bind either returns a binding with every view found or throws, so
 * no field is null once an instance exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.t3.adriver.R;

/**
 * Binding for fragment_maintenance_detail: one maintenance order's status, shop, time and projects.
 */
public final class FragmentMaintenanceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPlateNum;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvProjects;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private FragmentMaintenanceDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStatus, @NonNull TextView tvOrderNum, @NonNull TextView tvPlateNum, @NonNull TextView tvStoreName, @NonNull TextView tvStoreAddress, @NonNull TextView tvTime, @NonNull TextView tvProjects) {
    this.rootView = rootView;
    this.tvStatus = tvStatus;
    this.tvOrderNum = tvOrderNum;
    this.tvPlateNum = tvPlateNum;
    this.tvStoreName = tvStoreName;
    this.tvStoreAddress = tvStoreAddress;
    this.tvTime = tvTime;
    this.tvProjects = tvProjects;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false makes it
    // return the root itself. Attaching is then done by hand so that bind still receives the
    // layout root and not the parent. With attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_maintenance_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintenanceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first view that was absent. Views are checked in field order and the search stops at the
    // first miss.
    missingId: {
      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_plate_num;
      TextView tvPlateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateNum == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_store_address;
      TextView tvStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_projects;
      TextView tvProjects = ViewBindings.findChildViewById(rootView, id);
      if (tvProjects == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMaintenanceDetailBinding((LinearLayout) rootView, tvStatus, tvOrderNum, tvPlateNum, tvStoreName, tvStoreAddress, tvTime, tvProjects);
    }
    // Example: if tv_store_name is absent, id still holds R.id.tv_store_name, and the message ends
    // with a name of the form package:id/tv_store_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

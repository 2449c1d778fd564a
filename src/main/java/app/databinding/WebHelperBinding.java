/*
 * Keeps references to the help page's two bottom-bar buttons and the bar itself, checked once by
 * bind. Unlike the bindings whose constructor is private, this one has a public constructor and a
 * public root field, so an instance can also be assembled from views a caller supplies, which
 * skips bind's checks.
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
 * Binding for web_helper: the help page's fragment container above a bottom bar with the
 * customer-service and driver-manager buttons.
 */
public final class WebHelperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView serviceView;

  @NonNull
  public final TextView managerPhoneView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Stores the given views as they are; nothing here checks that they are non-null or come from
   * one layout, so that is left to bind or the caller.
   */
  public WebHelperBinding(@NonNull LinearLayout rootView, @NonNull TextView serviceView, @NonNull TextView managerPhoneView, @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.serviceView = serviceView;
    this.managerPhoneView = managerPhoneView;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebHelperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebHelperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the view being searched for, so after a break it names the missing one. The
      // order is service_view, manager_phone_view, bottom_layout.
      id = R.id.service_view;
      TextView serviceView = ViewBindings.findChildViewById(rootView, id);
      if (serviceView == null) {
        break missingId;
      }

      id = R.id.manager_phone_view;
      TextView managerPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (managerPhoneView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      return new WebHelperBinding((LinearLayout) rootView, serviceView, managerPhoneView, bottomLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

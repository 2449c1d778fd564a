/*
 * Binds a popup menu layout whose root is an ArrowLinearLayout holding a heatmap switch TextView
 * and a custom-service item view. inflate creates the layout and optionally attaches it. bind then
 * looks up both ids, throwing on the first one that is missing.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.driver.map.utils.ArrowLinearLayout;

public final class PopupHeatMenuBinding implements ViewBinding {
  /**
   * Cast from the bound view, so bind throws ClassCastException unless the layout root is an
   * ArrowLinearLayout.
   */
  @NonNull
  public final ArrowLinearLayout rootView;

  @NonNull
  public final TextView switchView;

  /**
   * Found under R.id.tv_item_custom_service; the view with that id must be an AppCompatTextView,
   * or the assignment in bind fails.
   */
  @NonNull
  public final AppCompatTextView customServiceView;

  public PopupHeatMenuBinding(@NonNull ArrowLinearLayout rootView, @NonNull TextView switchView,
      @NonNull AppCompatTextView customServiceView) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.customServiceView = customServiceView;
  }

  @Override
  @NonNull
  public ArrowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHeatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached and can be handed to whatever
    // will display it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHeatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_heat_menu, parent, false);
    // Attaching here rather than in inflate keeps a single addView. A null parent with
    // attachToParent set to true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHeatMenuBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_heatmap_switch;
      TextView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_item_custom_service;
      AppCompatTextView customServiceView = ViewBindings.findChildViewById(rootView, id);
      if (customServiceView == null) {
        break missingId;
      }

      return new PopupHeatMenuBinding((ArrowLinearLayout) rootView, switchView, customServiceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for the pre-order tip popup layout. inflate adds the layout's views into the given
 * parent and then binds from that parent. bind looks up the one required text view and fails at
 * once when it is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.home.R;

/**
 * Binds view_un_service_pre_order_popup (a merge layout: its views go straight into the parent).
 */
public final class WaitServePreOrderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tipText;

  private WaitServePreOrderBinding(@NonNull View rootView, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitServePreOrderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a merge root, the inflated children are attached to parent directly, so parent itself
    // becomes the binding root.
    inflater.inflate(R.layout.view_un_service_pre_order_popup, parent);
    return bind(parent);
  }

  @NonNull
  public static WaitServePreOrderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a missing view jump past the return to the error path, with id still
    // holding the resource that was not found.
    missingId: {
      id = R.id.tv_pre_order_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new WaitServePreOrderBinding(rootView, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

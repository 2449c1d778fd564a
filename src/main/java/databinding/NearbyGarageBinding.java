/*
 * Binds the nearby-garage layout: a close image, a RecyclerView for the list and a confirm button
 * inside a LinearLayout root. inflate creates the views from the layout and passes the new root to
 * bind. bind finds the three children by id and either returns a binding holding all of them or
 * throws a NullPointerException for the first absent one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.gallenex.R;

/**
 * View binding of R.layout.fragment_nearby_garage, written by hand.
 */
public final class NearbyGarageBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button confirmButton;

  private NearbyGarageBinding(@NonNull LinearLayout root, @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView, @NonNull Button confirmButton) {
    this.root = root;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NearbyGarageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbyGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; the returned view is the layout's root
    // because attachToRoot is false.
    View root = inflater.inflate(R.layout.fragment_nearby_garage, parent, false);
    // addView on a null parent would fail, so a true flag needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbyGarageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names the child that was not
    // found.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // All three children exist at this point; the cast checks that the root is a LinearLayout.
      return new NearbyGarageBinding((LinearLayout) rootView, closeButton, recyclerView, confirmButton);
    }
    // The thrown message includes the resource name of the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the dailog_route_contact_layout resource: a LinearLayout root and three
 * RelativeLayout children. Both inflate overloads inflate the layout unattached, add it to the
 * parent only on request and pass the view to bind. bind looks the three ids up in a fixed order
 * and throws a NullPointerException naming the first one it cannot find.
 */
package wi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.gallenex.R;

/**
 * View binding of R.layout.dailog_route_contact_layout, written by hand.
 */
public final class DialogRouteContactBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout rlCloseDialog;

  @NonNull
  public final RelativeLayout rlContactCall;

  @NonNull
  public final RelativeLayout rlContactIm;

  /**
   * Private, so only bind creates an instance, and bind only passes views it has already checked
   * for null.
   */
  private DialogRouteContactBinding(@NonNull LinearLayout root, @NonNull RelativeLayout rlCloseDialog, @NonNull RelativeLayout rlContactCall, @NonNull RelativeLayout rlContactIm) {
    this.root = root;
    this.rlCloseDialog = rlCloseDialog;
    this.rlContactCall = rlContactCall;
    this.rlContactIm = rlContactIm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRouteContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRouteContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the addView call below fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dailog_route_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRouteContactBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id at the first missing one:
    // with only rl_contact_im absent, the first two lookups pass and the message names
    // rl_contact_im.
    missingId: {
      id = R.id.rl_close_dialog;
      RelativeLayout rlCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseDialog == null) {
        break missingId;
      }

      id = R.id.rl_contact_call;
      RelativeLayout rlContactCall = ViewBindings.findChildViewById(rootView, id);
      if (rlContactCall == null) {
        break missingId;
      }

      id = R.id.rl_contact_im;
      RelativeLayout rlContactIm = ViewBindings.findChildViewById(rootView, id);
      if (rlContactIm == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogRouteContactBinding((LinearLayout) rootView, rlCloseDialog, rlContactCall, rlContactIm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

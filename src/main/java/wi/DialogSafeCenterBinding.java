/*
 * Holds the views of the dailog_safe_center_ui resource: a LinearLayout root, an ImageView and two
 * TextViews. The inflate overloads create the layout unattached, add it to the parent when asked
 * and call bind. bind finds the three children by id in order and throws a NullPointerException
 * naming the first id that has no view.
 */
package wi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.gallenex.R;

/**
 * View binding of R.layout.dailog_safe_center_ui, written by hand.
 */
public final class DialogSafeCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The id is rl_close_dialog, the same id the other dialog bindings read as a RelativeLayout, but
   * here it is typed ImageView. A RelativeLayout under that id in this layout would throw
   * ClassCastException in bind.
   */
  @NonNull
  public final ImageView rlCloseDialog;

  @NonNull
  public final TextView keySafeCenterInnerArea;

  @NonNull
  public final TextView keySafeCenter110Area;

  private DialogSafeCenterBinding(@NonNull LinearLayout root, @NonNull ImageView rlCloseDialog, @NonNull TextView keySafeCenterInnerArea, @NonNull TextView keySafeCenter110Area) {
    this.root = root;
    this.rlCloseDialog = rlCloseDialog;
    this.keySafeCenterInnerArea = keySafeCenterInnerArea;
    this.keySafeCenter110Area = keySafeCenter110Area;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSafeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSafeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dailog_safe_center_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSafeCenterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to the id that failed.
    missingId: {
      id = R.id.rl_close_dialog;
      ImageView rlCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseDialog == null) {
        break missingId;
      }

      id = R.id.key_safe_center_inner_area;
      TextView keySafeCenterInnerArea = ViewBindings.findChildViewById(rootView, id);
      if (keySafeCenterInnerArea == null) {
        break missingId;
      }

      id = R.id.key_safe_center_110_area;
      TextView keySafeCenter110Area = ViewBindings.findChildViewById(rootView, id);
      if (keySafeCenter110Area == null) {
        break missingId;
      }

      return new DialogSafeCenterBinding((LinearLayout) rootView, rlCloseDialog, keySafeCenterInnerArea, keySafeCenter110Area);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_dialog_more_actions_layout view tree in an object with a field for the close
 * image, the list and the two action texts. It follows the same flow as the other bindings:
 * inflate, then look up four ids in order and throw on the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.gallenex.R;

/**
 * View binding of R.layout.fragment_dialog_more_actions_layout, written by hand.
 */
public final class DialogMoreActionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView closeIv;

  /**
   * Only the RecyclerView itself is bound; this binding sets no adapter on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView cancelOrderTv;

  @NonNull
  public final TextView receiveCarTv;

  private DialogMoreActionsBinding(@NonNull LinearLayout root, @NonNull ImageView closeIv, @NonNull RecyclerView recyclerView, @NonNull TextView cancelOrderTv, @NonNull TextView receiveCarTv) {
    this.root = root;
    this.closeIv = closeIv;
    this.recyclerView = recyclerView;
    this.cancelOrderTv = cancelOrderTv;
    this.receiveCarTv = receiveCarTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogMoreActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes layout parameters during inflation; attaching happens
    // through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_more_actions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreActionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close_iv, recycler_view, cancel_order_tv, receive_car_tv; the first null one
    // decides which id the exception names.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.cancel_order_tv;
      TextView cancelOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderTv == null) {
        break missingId;
      }

      id = R.id.receive_car_tv;
      TextView receiveCarTv = ViewBindings.findChildViewById(rootView, id);
      if (receiveCarTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new DialogMoreActionsBinding((LinearLayout) rootView, closeIv, recyclerView, cancelOrderTv, receiveCarTv);
    }
    // getResourceName gives the full name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the head_view layout, whose views are inflated straight into a caller-supplied parent, so
 * the binding's root is that parent rather than a view of its own. Only the two-argument inflate
 * is offered. bind then finds the two images and two text views inside parent. Any missing view
 * throws a NullPointerException naming its id.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

public final class HeadViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the layout was inflated into.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgHeadLeft;

  @NonNull
  public final ImageView imgHeadRight;

  @NonNull
  public final TextView txHeadRight;

  @NonNull
  public final TextView txHeadTitle;

  public HeadViewBinding(@NonNull View rootView, @NonNull ImageView imgHeadLeft,
      @NonNull ImageView imgHeadRight, @NonNull TextView txHeadRight,
      @NonNull TextView txHeadTitle) {
    this.rootView = rootView;
    this.imgHeadLeft = imgHeadLeft;
    this.imgHeadRight = imgHeadRight;
    this.txHeadRight = txHeadRight;
    this.txHeadTitle = txHeadTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate overload attaches, so the layout's views join parent and
    // bind must search parent itself.
    inflater.inflate(R.layout.head_view, parent);
    return bind(parent);
  }

  /**
   * Accepts any View as root and makes no cast, so it works for whatever container holds the
   * header views.
   */
  @NonNull
  public static HeadViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_head_left;
      ImageView imgHeadLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadLeft == null) {
        break missingId;
      }

      id = R.id.img_head_right;
      ImageView imgHeadRight = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadRight == null) {
        break missingId;
      }

      id = R.id.tx_head_right;
      TextView txHeadRight = ViewBindings.findChildViewById(rootView, id);
      if (txHeadRight == null) {
        break missingId;
      }

      id = R.id.tx_head_title;
      TextView txHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (txHeadTitle == null) {
        break missingId;
      }

      return new HeadViewBinding(rootView, imgHeadLeft, imgHeadRight, txHeadRight, txHeadTitle);
    }
    // A missing tx_head_right, for example, leaves id at R.id.tx_head_right, and the message ends
    // in id/tx_head_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

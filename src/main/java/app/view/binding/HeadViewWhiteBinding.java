/*
 * Binds the head_view_white layout by inflating it directly into a parent and treating that parent
 * as the root. inflate adds the layout's views to parent and passes parent to bind. bind locates
 * four header views: two ImageViews and two TextViews. Binding fails with a NullPointerException
 * naming the first id not found.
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

public final class HeadViewWhiteBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or the view given to bind, not a root created by this
   * layout.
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

  public HeadViewWhiteBinding(@NonNull View rootView, @NonNull ImageView imgHeadLeft,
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

  /**
   * The views are attached into parent, so there is no variant without a parent and no
   * attachToParent flag; a null parent is rejected up front with the message parent.
   */
  @NonNull
  public static HeadViewWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // inflate with a non-null parent and no third argument attaches, so it returns parent, and
    // that return value is not kept.
    inflater.inflate(R.layout.head_view_white, parent);
    return bind(parent);
  }

  /**
   * No cast is applied to rootView, so any container holding the four ids is accepted.
   */
  @NonNull
  public static HeadViewWhiteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A failed check breaks out of this block with id set to the id just tried, and control
    // reaches the throw.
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

      return new HeadViewWhiteBinding(rootView, imgHeadLeft, imgHeadRight, txHeadRight,
          txHeadTitle);
    }
    // If img_head_right is absent, for example, the second check breaks and the message ends in
    // id/img_head_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

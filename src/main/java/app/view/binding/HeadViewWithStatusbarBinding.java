/*
 * Binds the head_view_with_statusbar layout into a caller-supplied parent, exposing a title
 * FrameLayout, a Space, two ImageViews and two TextViews. inflate adds the layout's views to
 * parent and binds parent itself, so rootView is the container passed in. bind checks the six ids
 * in a fixed order and throws a NullPointerException naming the first one not found.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

public final class HeadViewWithStatusbarBinding implements ViewBinding {
  /**
   * The container the header was inflated into, typed as plain View because no cast is made.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView imgHeadLeft;

  @NonNull
  public final ImageView imgHeadRight;

  /**
   * Typed as Space, so the view with id status_bar_space must be a Space or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space statusBarSpace;

  @NonNull
  public final TextView txHeadRight;

  @NonNull
  public final TextView txHeadTitle;

  /**
   * Arguments come in bind's lookup order, which is alphabetical by id name.
   */
  public HeadViewWithStatusbarBinding(@NonNull View rootView, @NonNull FrameLayout flTitle,
      @NonNull ImageView imgHeadLeft, @NonNull ImageView imgHeadRight,
      @NonNull Space statusBarSpace, @NonNull TextView txHeadRight,
      @NonNull TextView txHeadTitle) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.imgHeadLeft = imgHeadLeft;
    this.imgHeadRight = imgHeadRight;
    this.statusBarSpace = statusBarSpace;
    this.txHeadRight = txHeadRight;
    this.txHeadTitle = txHeadTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required: a null value is rejected before inflating with a NullPointerException
   * whose message is parent.
   */
  @NonNull
  public static HeadViewWithStatusbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the views to parent here, and its return value, which is parent, is
    // discarded.
    inflater.inflate(R.layout.head_view_with_statusbar, parent);
    return bind(parent);
  }

  /**
   * Works on any View that contains the six ids, since nothing is cast.
   */
  @NonNull
  public static HeadViewWithStatusbarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break from any check jumps past the return to the throw, with id holding that check's id.
    missingId: {
      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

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

      id = R.id.status_bar_space;
      Space statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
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

      return new HeadViewWithStatusbarBinding(rootView, flTitle, imgHeadLeft, imgHeadRight,
          statusBarSpace, txHeadRight, txHeadTitle);
    }
    // If fl_title is absent, for example, the first check fails and the message ends in
    // id/fl_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

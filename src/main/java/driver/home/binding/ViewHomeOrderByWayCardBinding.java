/*
 * Binds the view_home_order_by_way_card layout, whose root is a ConstraintLayout, to a button
 * container, a close image and four text views. It uses the same ids iv_close_card, tv_btn_card,
 * tv_desc_card and tv_title_card as the common card binding, and adds fl_btn_card and
 * tv_order_type. The inflate overloads create a standalone root and pass it to bind. bind resolves
 * all six children or throws with the first missing id.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class ViewHomeOrderByWayCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView orderType;

  @NonNull
  public final TextView titleText;

  public ViewHomeOrderByWayCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonContainer, @NonNull ImageView closeIcon,
      @NonNull TextView buttonText, @NonNull TextView descText, @NonNull TextView orderType,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.closeIcon = closeIcon;
    this.buttonText = buttonText;
    this.descText = descText;
    this.orderType = orderType;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeOrderByWayCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeOrderByWayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns this layout's own ConstraintLayout, which bind
    // casts. The later addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_home_order_by_way_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeOrderByWayCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is not found.
    int id;
    missingId: {
      // Each id is assigned before its lookup so a break reports the right one: with fl_btn_card
      // present but iv_close_card absent, iv_close_card is named.
      id = R.id.fl_btn_card;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.iv_close_card;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_btn_card;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.tv_desc_card;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView orderType = ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.tv_title_card;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout, even when
      // all six children were found.
      return new ViewHomeOrderByWayCardBinding((ConstraintLayout) rootView, buttonContainer,
          closeIcon, buttonText, descText, orderType, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

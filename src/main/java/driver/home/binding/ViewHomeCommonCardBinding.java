/*
 * Binds the view_home_common_card layout, inflated into a caller-supplied parent, to a close image
 * and three text views for button, description and title. inflate attaches the card's views to
 * parent and binds against parent itself, so the returned root is the container, not a card view.
 * bind checks the four ids in order and throws, naming the first one that is absent.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class ViewHomeCommonCardBinding implements ViewBinding {
  /**
   * The view the lookups ran against; after inflate this is the parent container.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  public ViewHomeCommonCardBinding(@NonNull View rootView, @NonNull ImageView closeIcon,
      @NonNull TextView buttonText, @NonNull TextView descText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.buttonText = buttonText;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeCommonCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent at run time, where the annotation alone does nothing.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null parent attaches the views. Its return value is dropped
    // because bind works on parent.
    inflater.inflate(R.layout.view_home_common_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeCommonCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is not found.
    int id;
    missingId: {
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

      id = R.id.tv_title_card;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. rootView is stored as a plain View, so
      // any container type is accepted.
      return new ViewHomeCommonCardBinding(rootView, closeIcon, buttonText, descText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

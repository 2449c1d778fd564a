/*
 * Binds the default activity item layout, which exposes a single poster ImageView. inflate adds
 * the layout into the given parent and binds that parent as rootView. bind checks that the poster
 * view exists and otherwise throws, naming the missing resource id.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class DefaultActivityItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView posterView;

  public DefaultActivityItemBinding(@NonNull View rootView, @NonNull ImageView posterView) {
    this.rootView = rootView;
    this.posterView = posterView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation does not stop a null at run time, and the
    // two-argument inflate needs a real container to attach into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_type_default_activity, parent);
    return bind(parent);
  }

  @NonNull
  public static DefaultActivityItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_activity_poster;
      ImageView posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so any view type can serve as the root here and no cast
      // can fail.
      return new DefaultActivityItemBinding(rootView, posterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

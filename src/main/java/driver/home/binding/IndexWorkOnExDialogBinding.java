/*
 * Binds the index_work_on_ex_dialog layout, inflated directly into a caller's parent, to its close
 * image and title text. inflate attaches the views and binds against parent, so getRoot returns
 * that parent. A missing id yields a NullPointerException naming it.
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

public final class IndexWorkOnExDialogBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView titleText;

  public IndexWorkOnExDialogBinding(@NonNull View rootView, @NonNull ImageView closeIcon,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When built by inflate, this is the parent passed in, not a view of this layout.
    return rootView;
  }

  @NonNull
  public static IndexWorkOnExDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at run time, so a null parent is rejected here with the message
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.index_work_on_ex_dialog, parent);
    return bind(parent);
  }

  @NonNull
  public static IndexWorkOnExDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is not found.
    int id;
    missingId: {
      // id tracks the current lookup: if iv_close resolves but tv_title does not, tv_title is the
      // name in the exception.
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new IndexWorkOnExDialogBinding(rootView, closeIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

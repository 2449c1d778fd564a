/*
 * Holds typed references to the two child views of the commission-free task layout: a tips
 * TextView and a CardTopView. inflate adds that layout's views into a parent the caller supplies,
 * then binds against the parent itself, so the parent becomes rootView. bind can also run on an
 * existing view tree, and it throws an exception naming the first required id it cannot find.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.widget.task.CardTopView;

public final class CommissionFreeTaskBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tipsView;

  @NonNull
  public final CardTopView cardTopView;

  public CommissionFreeTaskBinding(@NonNull View rootView, @NonNull TextView tipsView,
      @NonNull CardTopView cardTopView) {
    this.rootView = rootView;
    this.tipsView = tipsView;
    this.cardTopView = cardTopView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommissionFreeTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
    // before inflation needs it as the container to attach into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_type_commission_free_task, parent);
    // Binding the parent means both lookups search all of the parent's descendants, including any
    // views it already held before this inflation.
    return bind(parent);
  }

  @NonNull
  public static CommissionFreeTaskBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_task_tips;
      TextView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.view_card_top;
      CardTopView cardTopView = ViewBindings.findChildViewById(rootView, id);
      if (cardTopView == null) {
        break missingId;
      }

      return new CommissionFreeTaskBinding(rootView, tipsView, cardTopView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_type_speed_driver_task layout, inflated straight into a caller's parent, to a
 * CardTopView and three text views for order count, promote and reward. inflate attaches the views
 * to parent and binds against parent, so getRoot yields the container. bind resolves the four ids
 * in order and throws, naming the first absent one.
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

public final class ViewTypeSpeedDriverTaskBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CardTopView topView;

  @NonNull
  public final TextView orderCount;

  @NonNull
  public final TextView promote;

  @NonNull
  public final TextView reward;

  public ViewTypeSpeedDriverTaskBinding(@NonNull View rootView, @NonNull CardTopView topView,
      @NonNull TextView orderCount, @NonNull TextView promote, @NonNull TextView reward) {
    this.rootView = rootView;
    this.topView = topView;
    this.orderCount = orderCount;
    this.promote = promote;
    this.reward = reward;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTypeSpeedDriverTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations give no run-time check, so a null parent is rejected here explicitly.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is not kept. With a non-null parent it attaches the views, and
    // bind then searches parent.
    inflater.inflate(R.layout.view_type_speed_driver_task, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTypeSpeedDriverTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.key_task_top_view;
      // findChildViewById casts to the declared type. A view with key_task_top_view that is not a
      // CardTopView therefore fails with ClassCastException here, not in the missing-view branch.
      CardTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.task_speed_card_order_count;
      TextView orderCount = ViewBindings.findChildViewById(rootView, id);
      if (orderCount == null) {
        break missingId;
      }

      id = R.id.task_speed_card_promote;
      TextView promote = ViewBindings.findChildViewById(rootView, id);
      if (promote == null) {
        break missingId;
      }

      id = R.id.task_speed_card_reward;
      TextView reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      return new ViewTypeSpeedDriverTaskBinding(rootView, topView, orderCount, promote, reward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

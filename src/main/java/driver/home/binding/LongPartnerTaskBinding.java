/*
 * Binds tv_reward and tv_time from R.layout.view_type_long_partner_task. Unlike an inflate that
 * returns a new root, inflate here adds the layout's contents straight into the given parent and
 * binds against that parent. The parent therefore becomes rootView, and bind finds both text views
 * among its descendants.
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

public final class LongPartnerTaskBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView reward;

  @NonNull
  public final TextView time;

  public LongPartnerTaskBinding(@NonNull View rootView, @NonNull TextView reward,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.reward = reward;
    this.time = time;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LongPartnerTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit guard, so a null parent fails with the message "parent" before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so
    // there is no attach flag to choose.
    inflater.inflate(R.layout.view_type_long_partner_task, parent);
    // parent, not an inflated root, is bound; if parent already held a view with tv_reward or
    // tv_time, the lookup returns the first match in child order.
    return bind(parent);
  }

  @NonNull
  public static LongPartnerTaskBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_reward;
      TextView reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any root type is accepted.
      return new LongPartnerTaskBinding(rootView, reward, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose root is a LinearLayout holding one AppCompatButton. Inflation ends in bind,
 * which resolves the button by id and exposes the root twice, as rootView and as container.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class WorkOnNoPreorderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton goSelectOrderButton;

  /**
   * Same object as rootView; bind takes it from the root instead of looking up a child, so there
   * is no separate id to check.
   */
  @NonNull
  public final LinearLayout container;

  public WorkOnNoPreorderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton goSelectOrderButton, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.goSelectOrderButton = goSelectOrderButton;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkOnNoPreorderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.no_preorder_go_select_order;
      AppCompatButton goSelectOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (goSelectOrderButton == null) {
        break missingId;
      }

      // No id is assigned for this cast, so a root of another type throws ClassCastException
      // directly instead of reaching the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      return new WorkOnNoPreorderBinding((LinearLayout) rootView, goSelectOrderButton, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WorkOnNoPreorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOnNoPreorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout_work_on_no_preorder is inflated unattached and bound; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_work_on_no_preorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the R.layout.index_task layout to its two ViewFlipper children, index_task_flipper and
 * novice_task_flipper, under a LinearLayout root. inflate builds the tree and defers to bind. bind
 * finds both flippers or throws, naming whichever id is missing first.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class IndexTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewFlipper indexTaskFlipper;

  @NonNull
  public final ViewFlipper noviceTaskFlipper;

  public IndexTaskBinding(@NonNull LinearLayout rootView, @NonNull ViewFlipper indexTaskFlipper,
      @NonNull ViewFlipper noviceTaskFlipper) {
    this.rootView = rootView;
    this.indexTaskFlipper = indexTaskFlipper;
    this.noviceTaskFlipper = noviceTaskFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; bind always receives the
    // index_task root itself.
    View root = inflater.inflate(R.layout.index_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexTaskBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If index_task_flipper is missing, novice_task_flipper is never searched and the error names
    // the first id.
    missingId: {
      id = R.id.index_task_flipper;
      ViewFlipper indexTaskFlipper = ViewBindings.findChildViewById(rootView, id);
      if (indexTaskFlipper == null) {
        break missingId;
      }

      id = R.id.novice_task_flipper;
      ViewFlipper noviceTaskFlipper = ViewBindings.findChildViewById(rootView, id);
      if (noviceTaskFlipper == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new IndexTaskBinding((LinearLayout) rootView, indexTaskFlipper, noviceTaskFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

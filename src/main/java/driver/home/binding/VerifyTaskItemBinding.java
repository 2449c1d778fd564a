/*
 * Wraps the item_list_verify_task layout, a ConstraintLayout root holding three TextViews, in
 * public final fields. Both inflate overloads pass the new tree to bind, which looks up each child
 * by ID and builds the binding only if all three are found; otherwise it throws naming the first
 * missing ID.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class VerifyTaskItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView verifyTaskBtn;

  @NonNull
  public final TextView verifyTaskDescTv;

  @NonNull
  public final TextView verifyTaskTitleTv;

  public VerifyTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView verifyTaskBtn, @NonNull TextView verifyTaskDescTv,
      @NonNull TextView verifyTaskTitleTv) {
    this.rootView = rootView;
    this.verifyTaskBtn = verifyTaskBtn;
    this.verifyTaskDescTv = verifyTaskDescTv;
    this.verifyTaskTitleTv = verifyTaskTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_verify_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyTaskItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the ID that could not be found;
    // lookups run from verify_task_btn to verify_task_title_tv, and only the first failure is
    // reported.
    int id;
    missingId: {
      id = R.id.verify_task_btn;
      TextView verifyTaskBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyTaskBtn == null) {
        break missingId;
      }

      id = R.id.verify_task_desc_tv;
      TextView verifyTaskDescTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyTaskDescTv == null) {
        break missingId;
      }

      id = R.id.verify_task_title_tv;
      TextView verifyTaskTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyTaskTitleTv == null) {
        break missingId;
      }

      // All three children share the TextView type, so the argument order must match the
      // constructor exactly; a swap would compile but put, say, the title view in the button
      // field.
      return new VerifyTaskItemBinding((ConstraintLayout) rootView, verifyTaskBtn, verifyTaskDescTv,
          verifyTaskTitleTv);
    }
    // If verify_task_desc_tv were the only child missing, id would hold its ID at this point, and
    // getResourceName would give its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

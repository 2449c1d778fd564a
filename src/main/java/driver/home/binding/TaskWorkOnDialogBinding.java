/*
 * Binds a dialog layout with a LinearLayout root to four required children: a close image, a title
 * text, a content text and a detail button. inflate builds the view tree from the layout resource
 * and passes its root to bind. bind looks up each child by id in a fixed order and fails on the
 * first one that is absent. The result keeps plain references, and nothing is looked up again
 * after construction.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.home.R;

/**
 * Binds view_task_work_on_dialog.
 */
public final class TaskWorkOnDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView detailButton;

  private TaskWorkOnDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeView, @NonNull TextView titleView, @NonNull TextView contentView, @NonNull TextView detailButton) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.titleView = titleView;
    this.contentView = contentView;
    this.detailButton = detailButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskWorkOnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskWorkOnDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root by hand afterwards. The value
    // used is therefore the layout's own LinearLayout rather than the parent, and bind searches
    // below that root.
    View root = inflater.inflate(R.layout.view_task_work_on_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskWorkOnDialogBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: each lookup that returns null breaks out with id still holding the id that
    // failed, so the single error path below can name it.
    missingId: {
      id = R.id.iv_close;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      // The cast holds only while the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new TaskWorkOnDialogBinding((LinearLayout) rootView, closeView, titleView, contentView, detailButton);
    }
    // Turns the numeric id of the first missing child into its resource name (for example the one
    // for tv_content) for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a dialog-style layout with a title, content text, cancel and confirm TextViews, and a
 * separator line view. inflate creates the layout, optionally attaches it, and passes the root to
 * bind. bind checks the five ids in order and throws, naming the first one that is absent.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class OverallSituationBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.dialog_cancel_button; confirmButton comes from R.id.dialog_confirm_button.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  /**
   * Found under R.id.view_line and kept as a plain View, so any view type satisfies this lookup.
   */
  @NonNull
  public final View lineView;

  public OverallSituationBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull TextView contentView,
      @NonNull TextView titleView, @NonNull View lineView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentView = contentView;
    this.titleView = titleView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverallSituationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverallSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attaching is done below so it
    // happens once, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.overall_situation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverallSituationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // If, say, R.id.dialog_content is missing, cancel and confirm are found and the break leaves
    // id at dialog_content. Title and line are never searched, and the message names
    // dialog_content.
    missingId: {
      id = R.id.dialog_cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      return new OverallSituationBinding((LinearLayout) rootView, cancelButton, confirmButton,
          contentView, titleView, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

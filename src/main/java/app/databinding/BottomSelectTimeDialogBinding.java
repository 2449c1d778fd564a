/*
 * Binds the bottom time-selection dialog layout and exposes its LinearLayout root, an ImageView
 * cancel button, a TextView confirm button, a title TextView and a LinearLayout wheel container.
 * inflate creates the tree and passes it to bind. bind checks the four children in declaration
 * order and builds the binding only when all of them are present; otherwise it throws, naming the
 * first id it could not find.
 */
package app.databinding;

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

import com.t3.pay.R;

public final class BottomSelectTimeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView dialogCancelButton;

  @NonNull
  public final TextView dialogConfirmButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout wheelContainer;

  public BottomSelectTimeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogCancelButton, @NonNull TextView dialogConfirmButton,
      @NonNull TextView dialogTitle, @NonNull LinearLayout wheelContainer) {
    this.rootView = rootView;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogConfirmButton = dialogConfirmButton;
    this.dialogTitle = dialogTitle;
    this.wheelContainer = wheelContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSelectTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSelectTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id here and three of the child ids are taken from the fully qualified R class.
    // The cancel button id at the top of bind comes from the imported R class. The ids from both
    // classes must match views in this one layout for the lookups to succeed.
    View root = inflater.inflate(com.t3.adriver.R.layout.dialog_bottom_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSelectTimeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This lookup runs first, so a layout that lacks both the cancel button and the confirm
      // button reports only the cancel button's resource name.
      id = R.id.dialog_cancel_button;
      ImageView dialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelButton == null) {
        break missingId;
      }

      id = com.t3.adriver.R.id.dialog_confirm_button;
      TextView dialogConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmButton == null) {
        break missingId;
      }

      id = com.t3.adriver.R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = com.t3.adriver.R.id.wheel_container;
      LinearLayout wheelContainer = ViewBindings.findChildViewById(rootView, id);
      if (wheelContainer == null) {
        break missingId;
      }

      // The root cast requires the given view to be a LinearLayout; a root of any other type
      // throws ClassCastException here.
      return new BottomSelectTimeDialogBinding((LinearLayout) rootView, dialogCancelButton,
          dialogConfirmButton, dialogTitle, wheelContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

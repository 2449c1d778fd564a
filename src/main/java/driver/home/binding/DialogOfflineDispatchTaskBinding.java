/*
 * Binds the dialog_offline_dispatch_task layout, whose root is a FrameLayout, to twelve typed
 * child references: a confirm button, a close image, a map ViewStub, a background ConstraintLayout
 * and eight text views. Callers either inflate the layout through the two inflate overloads or
 * pass an existing tree to bind. Both paths end in bind, which checks the twelve ids in a fixed
 * order and builds the holder only when all of them resolve. A missing child stops the chain and
 * becomes a NullPointerException carrying that id's resource name.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class DialogOfflineDispatchTaskBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  /**
   * Holds the ViewStub itself, not the view it inflates. Once inflate is called on the stub, the
   * stub is replaced in the hierarchy, so this reference no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub mapStub;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView endTimeDesc;

  @NonNull
  public final TextView endTimeHour;

  @NonNull
  public final TextView endTimeHourMinute;

  @NonNull
  public final TextView endTimeMinute;

  @NonNull
  public final TextView endTimeMinuteSecond;

  @NonNull
  public final TextView endTimeSecond;

  @NonNull
  public final TextView taskDistance;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  public DialogOfflineDispatchTaskBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton confirmButton, @NonNull ViewStub mapStub,
      @NonNull ImageView closeIcon, @NonNull TextView endTimeDesc, @NonNull TextView endTimeHour,
      @NonNull TextView endTimeHourMinute, @NonNull TextView endTimeMinute,
      @NonNull TextView endTimeMinuteSecond, @NonNull TextView endTimeSecond,
      @NonNull TextView taskDistance, @NonNull TextView taskTitle,
      @NonNull ConstraintLayout backgroundLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.mapStub = mapStub;
    this.closeIcon = closeIcon;
    this.endTimeDesc = endTimeDesc;
    this.endTimeHour = endTimeHour;
    this.endTimeHourMinute = endTimeHourMinute;
    this.endTimeMinute = endTimeMinute;
    this.endTimeMinuteSecond = endTimeMinuteSecond;
    this.endTimeSecond = endTimeSecond;
    this.taskDistance = taskDistance;
    this.taskTitle = taskTitle;
    this.backgroundLayout = backgroundLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfflineDispatchTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfflineDispatchTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root rather than parent, which bind
    // needs. When attachToParent is true the view is added by hand, so parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_offline_dispatch_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfflineDispatchTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is not found.
    int id;
    missingId: {
      // The id is set before each lookup, so when a check fails the value left in id is the one
      // reported below. With several views missing, only the earliest in this order is named.
      id = R.id.btn_confirm;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Lookup is by id only, so the view with id map_view must be a ViewStub. Any other type
      // fails with ClassCastException at this assignment instead of reaching the missing-view
      // branch.
      id = R.id.map_view;
      ViewStub mapStub = ViewBindings.findChildViewById(rootView, id);
      if (mapStub == null) {
        break missingId;
      }

      id = R.id.rl_close_dialog;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_end_time_desc;
      TextView endTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (endTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_end_time_h;
      TextView endTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (endTimeHour == null) {
        break missingId;
      }

      id = R.id.tv_end_time_h_m;
      TextView endTimeHourMinute = ViewBindings.findChildViewById(rootView, id);
      if (endTimeHourMinute == null) {
        break missingId;
      }

      id = R.id.tv_end_time_m;
      TextView endTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (endTimeMinute == null) {
        break missingId;
      }

      id = R.id.tv_end_time_m_s;
      TextView endTimeMinuteSecond = ViewBindings.findChildViewById(rootView, id);
      if (endTimeMinuteSecond == null) {
        break missingId;
      }

      id = R.id.tv_end_time_s;
      TextView endTimeSecond = ViewBindings.findChildViewById(rootView, id);
      if (endTimeSecond == null) {
        break missingId;
      }

      id = R.id.tv_task_distance;
      TextView taskDistance = ViewBindings.findChildViewById(rootView, id);
      if (taskDistance == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout.
      return new DialogOfflineDispatchTaskBinding((FrameLayout) rootView, confirmButton, mapStub,
          closeIcon, endTimeDesc, endTimeHour, endTimeHourMinute, endTimeMinute,
          endTimeMinuteSecond, endTimeSecond, taskDistance, taskTitle, backgroundLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

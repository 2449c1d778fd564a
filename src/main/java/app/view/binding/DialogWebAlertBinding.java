/*
 * Binds the dialog_web_alert layout, a FrameLayout root with a RelativeLayout and four text views.
 * inflate creates the views and defers to bind. bind finds each child by id and builds the binding
 * only when all five are present. Field names do not match the ids one to one: operatorLayout is
 * found under rl_operator and accomplishTv under tv_accomplish.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

/**
 * Every field is public and final and refers to a view inside rootView.
 */
public final class DialogWebAlertBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView accomplishTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView contentTv;

  /**
   * Filled from the view with id rl_operator.
   */
  @NonNull
  public final RelativeLayout operatorLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Argument order follows bind's lookup order rather than the field declaration order:
   * operatorLayout comes right after rootView.
   */
  public DialogWebAlertBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout operatorLayout, @NonNull TextView accomplishTv,
      @NonNull TextView cancelTv, @NonNull TextView contentTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.accomplishTv = accomplishTv;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.operatorLayout = operatorLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent works only with attachToParent false; the inflater is told not to attach, so the
   * returned view is the FrameLayout root itself.
   */
  @NonNull
  public static DialogWebAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_web_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a FrameLayout passes the lookups and then fails the cast with
   * ClassCastException.
   */
  @NonNull
  public static DialogWebAlertBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rl_operator;
      RelativeLayout operatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (operatorLayout == null) {
        break missingId;
      }

      id = R.id.tv_accomplish;
      TextView accomplishTv = ViewBindings.findChildViewById(rootView, id);
      if (accomplishTv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogWebAlertBinding((FrameLayout) rootView, operatorLayout, accomplishTv,
          cancelTv, contentTv, titleTv);
    }
    // With tv_cancel absent, for example, the message ends in id/tv_cancel, because id was set to
    // R.id.tv_cancel just before the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

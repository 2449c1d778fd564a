/*
 * Holds the close icon, score text and confirm button of the compensation dialog layout, which has
 * a LinearLayout root. bind looks up iv_close, tv_score and tv_confirm in that order and throws
 * NullPointerException naming the first one it cannot find. Otherwise it wraps all three views
 * together with the root.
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
 * Binds dialog_ai_order_task_compensate.
 */
public final class DialogRalvaToTaskCompensateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView confirmButton;

  private DialogRalvaToTaskCompensateBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView scoreText, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.scoreText = scoreText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRalvaToTaskCompensateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent only supplies layout params; when it is true, parent must
   * be non-null, because the root is then added to it with addView.
   */
  @NonNull
  public static DialogRalvaToTaskCompensateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_order_task_compensate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRalvaToTaskCompensateBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the failed lookup; for example, a layout without tv_confirm passes
    // the first two checks and then exits here with tv_confirm's id.
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root has to be a LinearLayout for this cast to succeed.
      return new DialogRalvaToTaskCompensateBinding((LinearLayout) rootView, closeButton, scoreText, confirmButton);
    }
    // The resource name turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

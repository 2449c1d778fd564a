/*
 * Holds typed references to the views of dialog_change_pas_num: two title texts, the llSeatOptions
 * container, an error text, and the cancel and confirm texts. inflate builds the layout and
 * delegates to bind. bind requires all six child ids to be present, checked in order, before it
 * creates the instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.gallenex.R;

/**
 * View binding of R.layout.dialog_change_pas_num, written by hand.
 */
public final class DialogChangePasNumBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvPasNumTitle;

  @NonNull
  public final TextView tvPasName;

  /**
   * Bound as a plain LinearLayout; any rows placed inside it get no fields in this binding.
   */
  @NonNull
  public final LinearLayout llSeatOptions;

  @NonNull
  public final TextView tvSeatsError;

  @NonNull
  public final TextView tvPasNumCancel;

  @NonNull
  public final TextView tvPasNumConfirm;

  private DialogChangePasNumBinding(@NonNull LinearLayout root, @NonNull TextView tvPasNumTitle, @NonNull TextView tvPasName, @NonNull LinearLayout llSeatOptions, @NonNull TextView tvSeatsError, @NonNull TextView tvPasNumCancel, @NonNull TextView tvPasNumConfirm) {
    this.root = root;
    this.tvPasNumTitle = tvPasNumTitle;
    this.tvPasName = tvPasName;
    this.llSeatOptions = llSeatOptions;
    this.tvSeatsError = tvSeatsError;
    this.tvPasNumCancel = tvPasNumCancel;
    this.tvPasNumConfirm = tvPasNumConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogChangePasNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps one code path for both cases; a true
    // attachToParent with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.dialog_change_pas_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasNumBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block, skipping the remaining lookups.
    missingId: {
      id = R.id.tv_pas_num_title;
      TextView tvPasNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_pas_name;
      TextView tvPasName = ViewBindings.findChildViewById(rootView, id);
      if (tvPasName == null) {
        break missingId;
      }

      id = R.id.ll_seat_options;
      LinearLayout llSeatOptions = ViewBindings.findChildViewById(rootView, id);
      if (llSeatOptions == null) {
        break missingId;
      }

      id = R.id.tv_seats_error;
      TextView tvSeatsError = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatsError == null) {
        break missingId;
      }

      id = R.id.tv_pas_num_cancel;
      TextView tvPasNumCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasNumCancel == null) {
        break missingId;
      }

      id = R.id.tv_pas_num_confirm;
      TextView tvPasNumConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvPasNumConfirm == null) {
        break missingId;
      }

      // The cast demands that the bound root be a LinearLayout, or it throws ClassCastException.
      return new DialogChangePasNumBinding((LinearLayout) rootView, tvPasNumTitle, tvPasName, llSeatOptions, tvSeatsError, tvPasNumCancel, tvPasNumConfirm);
    }
    // Error path: id still holds the lookup that failed. For example, if tv_seats_error is absent,
    // the first three lookups pass and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

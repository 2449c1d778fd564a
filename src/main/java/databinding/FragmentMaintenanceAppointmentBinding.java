/*
 * Gives typed access to the maintenance-appointment form: a garage row with name and address
 * texts, a time row with title and value texts, and a submit button, all under one LinearLayout.
 * inflate creates the view tree from the layout and passes it to bind, which fetches the seven
 * children by id, one after another. The object is built only when every child exists, so callers
 * can use each field without null checks. When a child is absent, bind throws a
 * NullPointerException whose message carries that child's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.t3.adriver.R;

/**
 * Binding for fragment_maintenance_appointment: the garage and time pickers and the submit button.
 */
public final class FragmentMaintenanceAppointmentBinding implements ViewBinding {
  /**
   * Unlike the child fields this one is private, so the root LinearLayout is reached only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout garageLayout;

  @NonNull
  public final TextView garageText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final AppCompatButton submitButton;

  private FragmentMaintenanceAppointmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout garageLayout, @NonNull TextView garageText, @NonNull TextView addressText, @NonNull LinearLayout timeLayout, @NonNull TextView timeTitle, @NonNull TextView timeText, @NonNull AppCompatButton submitButton) {
    this.rootView = rootView;
    this.garageLayout = garageLayout;
    this.garageText = garageText;
    this.addressText = addressText;
    this.timeLayout = timeLayout;
    this.timeTitle = timeTitle;
    this.timeText = timeText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintenanceAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintenanceAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching waits for the check below, so
    // root is the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_maintenance_appointment, parent, false);
    // Callers that pass true must also pass a non-null parent, or addView fails on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintenanceAppointmentBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check lands after this block with id naming the lookup that failed. For
    // example, if garage_layout and garage_text exist but address_text does not, the exception
    // names address_text.
    missingId: {
      id = R.id.garage_layout;
      LinearLayout garageLayout = ViewBindings.findChildViewById(rootView, id);
      if (garageLayout == null) {
        break missingId;
      }

      id = R.id.garage_text;
      TextView garageText = ViewBindings.findChildViewById(rootView, id);
      if (garageText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // A root view that is not a LinearLayout makes this cast throw ClassCastException instead of
      // the missing-view error.
      return new FragmentMaintenanceAppointmentBinding((LinearLayout) rootView, garageLayout, garageText, addressText, timeLayout, timeTitle, timeText, submitButton);
    }
    // Only reached through a break, so id is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

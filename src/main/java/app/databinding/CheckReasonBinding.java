/*
 * Gives the layout_check_reason block's single text view as a field over a LinearLayout root. With
 * only one view to find, bind checks it directly instead of through a labeled block. There is only
 * the three-argument inflate, so a caller always states the parent and whether to attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

/**
 * Binding for layout_check_reason: the reviewer's remark block of the leave, make-up and
 * compensation details.
 */
public final class CheckReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkReasonText;

  private CheckReasonBinding(@NonNull LinearLayout rootView, @NonNull TextView checkReasonText) {
    this.rootView = rootView;
    this.checkReasonText = checkReasonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_check_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckReasonBinding bind(@NonNull View rootView) {
    // If check_reason_text is absent, its resource name goes into the NullPointerException and no
    // binding is made.
    int id = R.id.check_reason_text;
    TextView checkReasonText = ViewBindings.findChildViewById(rootView, id);
    if (checkReasonText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
    return new CheckReasonBinding((LinearLayout) rootView, checkReasonText);
  }
}

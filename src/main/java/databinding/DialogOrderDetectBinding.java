/*
 * Binds dialog_order_detect to typed fields: a title, two address texts, a report time, the
 * llDetectionItems container, a failure text and a close text. Both inflate overloads inflate the
 * layout detached and then call bind. bind checks seven child ids one after another and builds the
 * instance only when every one is found. The first missing id stops binding with a
 * NullPointerException carrying that id's resource name.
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
 * View binding of R.layout.dialog_order_detect, written by hand.
 */
public final class DialogOrderDetectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvDetectTitle;

  @NonNull
  public final TextView tvCurrentAddress;

  @NonNull
  public final TextView tvReportedAddress;

  @NonNull
  public final TextView tvReportTime;

  /**
   * A plain LinearLayout; this binding gives no fields to anything placed inside it.
   */
  @NonNull
  public final LinearLayout llDetectionItems;

  @NonNull
  public final TextView tvDetectionFailed;

  @NonNull
  public final TextView tvDetectClose;

  private DialogOrderDetectBinding(@NonNull LinearLayout root, @NonNull TextView tvDetectTitle, @NonNull TextView tvCurrentAddress, @NonNull TextView tvReportedAddress, @NonNull TextView tvReportTime, @NonNull LinearLayout llDetectionItems, @NonNull TextView tvDetectionFailed, @NonNull TextView tvDetectClose) {
    this.root = root;
    this.tvDetectTitle = tvDetectTitle;
    this.tvCurrentAddress = tvCurrentAddress;
    this.tvReportedAddress = tvReportedAddress;
    this.tvReportTime = tvReportTime;
    this.llDetectionItems = llDetectionItems;
    this.tvDetectionFailed = tvDetectionFailed;
    this.tvDetectClose = tvDetectClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogOrderDetectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attaching, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so attaching happens only through the
    // addView below, and only when asked.
    View root = inflater.inflate(R.layout.dialog_order_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderDetectBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks out here, leaving id set to the view that was not
    // found.
    missingId: {
      id = R.id.tv_detect_title;
      // Searches below the root, so a root view that itself carried this id would not match.
      TextView tvDetectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_address;
      TextView tvCurrentAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAddress == null) {
        break missingId;
      }

      id = R.id.tv_reported_address;
      TextView tvReportedAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReportedAddress == null) {
        break missingId;
      }

      id = R.id.tv_report_time;
      TextView tvReportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTime == null) {
        break missingId;
      }

      id = R.id.ll_detection_items;
      LinearLayout llDetectionItems = ViewBindings.findChildViewById(rootView, id);
      if (llDetectionItems == null) {
        break missingId;
      }

      id = R.id.tv_detection_failed;
      TextView tvDetectionFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectionFailed == null) {
        break missingId;
      }

      id = R.id.tv_detect_close;
      TextView tvDetectClose = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectClose == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the cast requires a LinearLayout root.
      return new DialogOrderDetectBinding((LinearLayout) rootView, tvDetectTitle, tvCurrentAddress, tvReportedAddress, tvReportTime, llDetectionItems, tvDetectionFailed, tvDetectClose);
    }
    // Example: if tv_report_time is missing, the first three lookups pass, id holds
    // tv_report_time, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

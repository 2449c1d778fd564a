/*
 * Binds the views of the fragment_ask_for_leave layout to typed final fields so callers can reach
 * them without doing their own lookups. A caller either uses inflate, which builds the view tree
 * and hands its root to bind, or calls bind on a root it already holds. bind looks up each
 * required child by id in a fixed order and wraps the two line children in LineBinding objects. It
 * then passes everything to the constructor. The first id that is not found stops the lookups and
 * is reported in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class AskForLeaveBinding2 implements ViewBinding {
  /**
   * Root of the layout, and the object getRoot returns; bind casts the view it was given to
   * RelativeLayout only after every child lookup has succeeded.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btSubmit;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final RelativeLayout inputLayout;

  /**
   * Holds a LineBinding built by LineBinding.bind over the child found under the line1 id, not the
   * raw child view; line2 is built the same way.
   */
  @NonNull
  public final LineBinding line1;

  @NonNull
  public final LineBinding line2;

  @NonNull
  public final RecyclerView llPicUpdate;

  @NonNull
  public final LinearLayout rlAskForLeaveTime;

  @NonNull
  public final LinearLayout rlAskForLeaveType;

  @NonNull
  public final TextView tvInputCount;

  @NonNull
  public final TextView tvLeaveTimeName;

  @NonNull
  public final TextView tvReasonName;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvUploadIllustration;

  @NonNull
  public final TextView tvUploadStar;

  @NonNull
  public final TextView txtLeaveTime;

  @NonNull
  public final TextView txtLeaveType;

  @NonNull
  public final TextView txtStar;

  @NonNull
  public final TextView txtUpload;

  public AskForLeaveBinding2(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btSubmit,
      @NonNull EditText etReason, @NonNull RelativeLayout inputLayout, @NonNull LineBinding line1,
      @NonNull LineBinding line2, @NonNull RecyclerView llPicUpdate,
      @NonNull LinearLayout rlAskForLeaveTime, @NonNull LinearLayout rlAskForLeaveType,
      @NonNull TextView tvInputCount, @NonNull TextView tvLeaveTimeName,
      @NonNull TextView tvReasonName, @NonNull TextView tvTypeName,
      @NonNull TextView tvUploadIllustration, @NonNull TextView tvUploadStar,
      @NonNull TextView txtLeaveTime, @NonNull TextView txtLeaveType, @NonNull TextView txtStar,
      @NonNull TextView txtUpload) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.etReason = etReason;
    this.inputLayout = inputLayout;
    this.line1 = line1;
    this.line2 = line2;
    this.llPicUpdate = llPicUpdate;
    this.rlAskForLeaveTime = rlAskForLeaveTime;
    this.rlAskForLeaveType = rlAskForLeaveType;
    this.tvInputCount = tvInputCount;
    this.tvLeaveTimeName = tvLeaveTimeName;
    this.tvReasonName = tvReasonName;
    this.tvTypeName = tvTypeName;
    this.tvUploadIllustration = tvUploadIllustration;
    this.tvUploadStar = tvUploadStar;
    this.txtLeaveTime = txtLeaveTime;
    this.txtLeaveType = txtLeaveType;
    this.txtStar = txtStar;
    this.txtUpload = txtUpload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AskForLeaveBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskForLeaveBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always refused here, so the inflater can still build
    // layout params suited to the parent; when asked, attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_ask_for_leave, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskForLeaveBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The labelled block acts as an early exit: a failed lookup breaks out with id still holding
    // the id that failed, and falling out of the block leads straight to the throw, while success
    // returns from inside it.
    missingId: {
      id = R.id.bt_submit;
      AppCompatButton btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.et_reason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.input_layout;
      RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from the R class in the com.t3.pay package rather
      // than the imported one, so the child must carry that exact id for the lookup to find it.
      id = com.t3.pay.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }
      // The child is wrapped as soon as it is found, before the later lookups run; line2 below
      // follows the same two steps.
      LineBinding binding_line1 = LineBinding.bind(line1);

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }
      LineBinding binding_line2 = LineBinding.bind(line2);

      id = R.id.ll_pic_update;
      RecyclerView llPicUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llPicUpdate == null) {
        break missingId;
      }

      id = R.id.rl_ask_for_leave_time;
      LinearLayout rlAskForLeaveTime = ViewBindings.findChildViewById(rootView, id);
      if (rlAskForLeaveTime == null) {
        break missingId;
      }

      id = R.id.rl_ask_for_leave_type;
      LinearLayout rlAskForLeaveType = ViewBindings.findChildViewById(rootView, id);
      if (rlAskForLeaveType == null) {
        break missingId;
      }

      id = R.id.tv_input_count;
      TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.tv_leave_time_name;
      TextView tvLeaveTimeName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveTimeName == null) {
        break missingId;
      }

      id = R.id.tv_reason_name;
      TextView tvReasonName = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonName == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tv_upload_illustration;
      TextView tvUploadIllustration = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadIllustration == null) {
        break missingId;
      }

      id = R.id.tv_upload_star;
      TextView tvUploadStar = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadStar == null) {
        break missingId;
      }

      id = R.id.txt_leave_time;
      TextView txtLeaveTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveTime == null) {
        break missingId;
      }

      id = R.id.txt_leave_type;
      TextView txtLeaveType = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveType == null) {
        break missingId;
      }

      id = R.id.txt_star;
      TextView txtStar = ViewBindings.findChildViewById(rootView, id);
      if (txtStar == null) {
        break missingId;
      }

      id = R.id.txt_upload;
      TextView txtUpload = ViewBindings.findChildViewById(rootView, id);
      if (txtUpload == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; a root that is not a RelativeLayout
      // throws ClassCastException at this cast instead of the missing-view error.
      return new AskForLeaveBinding2((RelativeLayout) rootView, btSubmit, etReason, inputLayout,
          binding_line1, binding_line2, llPicUpdate, rlAskForLeaveTime, rlAskForLeaveType,
          tvInputCount, tvLeaveTimeName, tvReasonName, tvTypeName, tvUploadIllustration,
          tvUploadStar, txtLeaveTime, txtLeaveType, txtStar, txtUpload);
    }
    // Turns the failed id into its full resource name for the message; for example, with bt_submit
    // present and et_reason absent, id holds R.id.et_reason, that entry is named, and no later ids
    // are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the cancel-reason screen: a title bar, a RecyclerView of reasons, a warning block, a
 * picture-upload block with its own RecyclerView, a description block with an EditText and
 * counter, and a confirm row, all under one LinearLayout. Creating the views through inflate and
 * collecting them through bind are two separate steps. bind fetches fifteen children in a fixed
 * order and builds the object only when all are present, and a missing one aborts with a
 * NullPointerException naming its resource. Because every lookup is required, a layout variant
 * that drops any block, such as the upload section, cannot be bound here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.gallenex.R;
import com.briletia.lib.view.HeadView;

/**
 * View binding of R.layout.select_cancel, written by hand.
 */
public final class SelectCancelBinding implements ViewBinding {
  /**
   * Same object as getRoot; it must be a LinearLayout or the cast in bind fails.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final HeadView titleBar;

  @NonNull
  public final RecyclerView rvCancelReason;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final TextView tvWarningTips;

  @NonNull
  public final LinearLayout llUploadPicture;

  /**
   * This view and describeRequiredMark are separate views with separate ids; each must be present
   * for bind to succeed.
   */
  @NonNull
  public final TextView pictureRequiredMark;

  @NonNull
  public final TextView tvUploadImgTips;

  @NonNull
  public final RecyclerView rvPicture;

  @NonNull
  public final LinearLayout llDescribe;

  @NonNull
  public final TextView describeRequiredMark;

  /**
   * Held as EditText, so the layout's et_describe must be an EditText or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText etDescribe;

  @NonNull
  public final TextView tvDescribeCount;

  @NonNull
  public final LinearLayout layoutCancelReasonSure;

  @NonNull
  public final TextView tvCancelReasonSure;

  private SelectCancelBinding(@NonNull LinearLayout root, @NonNull HeadView titleBar, @NonNull RecyclerView rvCancelReason, @NonNull LinearLayout llWarning, @NonNull TextView tvWarningTips, @NonNull LinearLayout llUploadPicture, @NonNull TextView pictureRequiredMark, @NonNull TextView tvUploadImgTips, @NonNull RecyclerView rvPicture, @NonNull LinearLayout llDescribe, @NonNull TextView describeRequiredMark, @NonNull EditText etDescribe, @NonNull TextView tvDescribeCount, @NonNull LinearLayout layoutCancelReasonSure, @NonNull TextView tvCancelReasonSure) {
    this.root = root;
    this.titleBar = titleBar;
    this.rvCancelReason = rvCancelReason;
    this.llWarning = llWarning;
    this.tvWarningTips = tvWarningTips;
    this.llUploadPicture = llUploadPicture;
    this.pictureRequiredMark = pictureRequiredMark;
    this.tvUploadImgTips = tvUploadImgTips;
    this.rvPicture = rvPicture;
    this.llDescribe = llDescribe;
    this.describeRequiredMark = describeRequiredMark;
    this.etDescribe = etDescribe;
    this.tvDescribeCount = tvDescribeCount;
    this.layoutCancelReasonSure = layoutCancelReasonSure;
    this.tvCancelReasonSure = tvCancelReasonSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's root rather than parent, and parent,
    // when not null, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.select_cancel, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCancelBinding bind(@NonNull View rootView) {
    int id;
    // Any null result jumps past the constructor call with id left on the failing lookup. For
    // example, if title_bar and rv_cancel_reason are found but ll_warning is missing, the
    // exception names ll_warning, and none of the later ids are checked.
    missingId: {
      id = R.id.title_bar;
      HeadView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.rv_cancel_reason;
      RecyclerView rvCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (rvCancelReason == null) {
        break missingId;
      }

      // From here to ll_describe, each container and the texts inside it are looked up separately,
      // so a missing child is reported even when its container is found.
      id = R.id.ll_warning;
      LinearLayout llWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.tv_warning_tips;
      TextView tvWarningTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningTips == null) {
        break missingId;
      }

      id = R.id.ll_upload_picture;
      LinearLayout llUploadPicture = ViewBindings.findChildViewById(rootView, id);
      if (llUploadPicture == null) {
        break missingId;
      }

      id = R.id.picture_required_mark;
      TextView pictureRequiredMark = ViewBindings.findChildViewById(rootView, id);
      if (pictureRequiredMark == null) {
        break missingId;
      }

      id = R.id.tv_upload_img_tips;
      TextView tvUploadImgTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadImgTips == null) {
        break missingId;
      }

      id = R.id.rv_picture;
      RecyclerView rvPicture = ViewBindings.findChildViewById(rootView, id);
      if (rvPicture == null) {
        break missingId;
      }

      id = R.id.ll_describe;
      LinearLayout llDescribe = ViewBindings.findChildViewById(rootView, id);
      if (llDescribe == null) {
        break missingId;
      }

      id = R.id.describe_required_mark;
      TextView describeRequiredMark = ViewBindings.findChildViewById(rootView, id);
      if (describeRequiredMark == null) {
        break missingId;
      }

      // Lookups search the whole subtree under the root, so nested children like this one are
      // found as well as direct ones.
      id = R.id.et_describe;
      EditText etDescribe = ViewBindings.findChildViewById(rootView, id);
      if (etDescribe == null) {
        break missingId;
      }

      id = R.id.tv_describe_count;
      TextView tvDescribeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeCount == null) {
        break missingId;
      }

      id = R.id.layout_cancel_reason_sure;
      LinearLayout layoutCancelReasonSure = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancelReasonSure == null) {
        break missingId;
      }

      id = R.id.tv_cancel_reason_sure;
      TextView tvCancelReasonSure = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelReasonSure == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed, so no field is ever null.
      return new SelectCancelBinding((LinearLayout) rootView, titleBar, rvCancelReason, llWarning, tvWarningTips, llUploadPicture, pictureRequiredMark, tvUploadImgTips, rvPicture, llDescribe, describeRequiredMark, etDescribe, tvDescribeCount, layoutCancelReasonSure, tvCancelReasonSure);
    }
    // Maps the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

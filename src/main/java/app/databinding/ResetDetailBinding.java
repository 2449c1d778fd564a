/*
 * Binds the reset detail fragment layout: a ConstraintLayout root with ten children exposed as
 * final typed fields, including text views, two LinearLayouts, a plain View and a Space. inflate
 * builds the tree and passes it to bind. bind resolves the children in field order and builds the
 * binding only when every one is present; otherwise it throws with the resource name of the first
 * id it could not find. Each field's declared type must match the view class the layout uses under
 * that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class ResetDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btSubmit;

  @NonNull
  public final AppCompatTextView commitTime;

  /**
   * Held as a plain View, so this field accepts whatever view class the layout declares under the
   * line id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llCheckReason;

  @NonNull
  public final LinearLayout lyStatus;

  @NonNull
  public final AppCompatTextView resetTime;

  /**
   * The field type is Space. findChildViewById is generic, so a view of another class under the
   * space id would fail with ClassCastException when it is assigned in bind, not return null.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvApplyStatus;

  @NonNull
  public final TextView tvCheckReason;

  @NonNull
  public final AppCompatTextView tvResetTips;

  public ResetDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btSubmit, @NonNull AppCompatTextView commitTime,
      @NonNull View line, @NonNull LinearLayout llCheckReason, @NonNull LinearLayout lyStatus,
      @NonNull AppCompatTextView resetTime, @NonNull Space space,
      @NonNull AppCompatTextView tvApplyStatus, @NonNull TextView tvCheckReason,
      @NonNull AppCompatTextView tvResetTips) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.commitTime = commitTime;
    this.line = line;
    this.llCheckReason = llCheckReason;
    this.lyStatus = lyStatus;
    this.resetTime = resetTime;
    this.space = space;
    this.tvApplyStatus = tvApplyStatus;
    this.tvCheckReason = tvCheckReason;
    this.tvResetTips = tvResetTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but is not attached, so it is always the
    // ConstraintLayout root that is returned. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reset_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Ten lookups run in field order, from bt_submit to tv_reset_tips. For example, if
      // ll_check_reason is missing, the three lookups before it succeed, the six after it never
      // run, and the exception names ll_check_reason.
      id = R.id.bt_submit;
      AppCompatTextView btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.commit_time;
      AppCompatTextView commitTime = ViewBindings.findChildViewById(rootView, id);
      if (commitTime == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_check_reason;
      LinearLayout llCheckReason = ViewBindings.findChildViewById(rootView, id);
      if (llCheckReason == null) {
        break missingId;
      }

      id = R.id.ly_status;
      LinearLayout lyStatus = ViewBindings.findChildViewById(rootView, id);
      if (lyStatus == null) {
        break missingId;
      }

      id = R.id.reset_time;
      AppCompatTextView resetTime = ViewBindings.findChildViewById(rootView, id);
      if (resetTime == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_apply_status;
      AppCompatTextView tvApplyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyStatus == null) {
        break missingId;
      }

      // tvCheckReason is declared as a plain TextView, while the other text fields are
      // AppCompatTextView. The view under each id must be an instance of its field's type, or the
      // assignment cast fails.
      id = R.id.tv_check_reason;
      TextView tvCheckReason = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckReason == null) {
        break missingId;
      }

      id = R.id.tv_reset_tips;
      AppCompatTextView tvResetTips = ViewBindings.findChildViewById(rootView, id);
      if (tvResetTips == null) {
        break missingId;
      }

      // This line is reached only when all ten views were found. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ResetDetailBinding((ConstraintLayout) rootView, btSubmit, commitTime, line,
          llCheckReason, lyStatus, resetTime, space, tvApplyStatus, tvCheckReason, tvResetTips);
    }
    // id holds the id of the lookup that failed, and its full resource name is added to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

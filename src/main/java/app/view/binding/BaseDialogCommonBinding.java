/*
 * Gives typed access to the six views of the base_dialog_common layout, whose root is a
 * LinearLayout, so callers need no lookups of their own. Both inflate overloads end in the
 * three-argument form, which builds the view tree and hands it to bind. bind resolves every child
 * id and either builds the binding or throws. Instances built by bind therefore have every field
 * set.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

/**
 * Immutable after construction: every field is public and final, and getRoot returns the same
 * LinearLayout that bind received.
 */
public final class BaseDialogCommonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View baseDialogBottomDiv;

  @NonNull
  public final TextView baseDialogContentTv;

  @NonNull
  public final Button baseDialogLeftBtn;

  @NonNull
  public final Button baseDialogRightBtn;

  @NonNull
  public final TextView baseDialogTitleTv;

  @NonNull
  public final TextView baseDialogTopContentTv;

  /**
   * Takes views that bind has already found and does no lookup or checking of its own.
   */
  public BaseDialogCommonBinding(@NonNull LinearLayout rootView, @NonNull View baseDialogBottomDiv,
      @NonNull TextView baseDialogContentTv, @NonNull Button baseDialogLeftBtn,
      @NonNull Button baseDialogRightBtn, @NonNull TextView baseDialogTitleTv,
      @NonNull TextView baseDialogTopContentTv) {
    this.rootView = rootView;
    this.baseDialogBottomDiv = baseDialogBottomDiv;
    this.baseDialogContentTv = baseDialogContentTv;
    this.baseDialogLeftBtn = baseDialogLeftBtn;
    this.baseDialogRightBtn = baseDialogRightBtn;
    this.baseDialogTitleTv = baseDialogTitleTv;
    this.baseDialogTopContentTv = baseDialogTopContentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes are not turned
   * into layout params.
   */
  @NonNull
  public static BaseDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static BaseDialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params; the returned view is the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.base_dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout because it is cast to one when the binding is built; any other
   * root type passes all lookups and then fails with ClassCastException.
   */
  @NonNull
  public static BaseDialogCommonBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break out of this labeled block skips the return and lands on the throw below, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.base_dialog_bottom_div;
      View baseDialogBottomDiv = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogBottomDiv == null) {
        break missingId;
      }

      id = R.id.base_dialog_content_tv;
      TextView baseDialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogContentTv == null) {
        break missingId;
      }

      id = R.id.base_dialog_left_btn;
      Button baseDialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.base_dialog_right_btn;
      Button baseDialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogRightBtn == null) {
        break missingId;
      }

      id = R.id.base_dialog_title_tv;
      TextView baseDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.base_dialog_top_content_tv;
      TextView baseDialogTopContentTv = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogTopContentTv == null) {
        break missingId;
      }

      return new BaseDialogCommonBinding((LinearLayout) rootView, baseDialogBottomDiv,
          baseDialogContentTv, baseDialogLeftBtn, baseDialogRightBtn, baseDialogTitleTv,
          baseDialogTopContentTv);
    }
    // If the content view is absent, for example, id is R.id.base_dialog_content_tv, and the
    // message ends with that name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the base_dialog_verify_phone_number layout, whose root is a ConstraintLayout, to eight
 * typed child fields, including a VerifyEditText and two number text views. The inflate overloads
 * build the view tree and pass it to bind. bind checks each id in a fixed order and constructs the
 * binding only when all eight are found. Lookups stop at the first absent view, so one missing id
 * hides any others that are also missing.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;
import com.briletia.lib.view.VerifyEditText;

/**
 * Every field is public and final and is set once in the constructor, so a binding points at the
 * same views for its lifetime.
 */
public final class BaseDialogVerifyPhoneNumberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView baseDialogCloseIv;

  @NonNull
  public final TextView baseDialogContentTv;

  @NonNull
  public final TextView baseDialogTipTv;

  @NonNull
  public final TextView baseDialogTitleTv;

  /**
   * Typed as VerifyEditText, so the view with id base_dialog_vet must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VerifyEditText baseDialogVet;

  @NonNull
  public final TextView txtNum1;

  @NonNull
  public final TextView txtNum2;

  /**
   * Resolved from view_middle as a plain View, so any widget type with that id satisfies the
   * lookup.
   */
  @NonNull
  public final View viewMiddle;

  /**
   * Receives views that bind has already found; the argument order matches bind's lookup order.
   */
  public BaseDialogVerifyPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView baseDialogCloseIv, @NonNull TextView baseDialogContentTv,
      @NonNull TextView baseDialogTipTv, @NonNull TextView baseDialogTitleTv,
      @NonNull VerifyEditText baseDialogVet, @NonNull TextView txtNum1, @NonNull TextView txtNum2,
      @NonNull View viewMiddle) {
    this.rootView = rootView;
    this.baseDialogCloseIv = baseDialogCloseIv;
    this.baseDialogContentTv = baseDialogContentTv;
    this.baseDialogTipTv = baseDialogTipTv;
    this.baseDialogTitleTv = baseDialogTitleTv;
    this.baseDialogVet = baseDialogVet;
    this.txtNum1 = txtNum1;
    this.txtNum2 = txtNum2;
    this.viewMiddle = viewMiddle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root's layout_ attributes are not turned into layout params
   * because there is no parent to generate them.
   */
  @NonNull
  public static BaseDialogVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on null.
   */
  @NonNull
  public static BaseDialogVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the returned view is the layout's own
    // root rather than parent, which is what bind casts.
    View root = inflater.inflate(R.layout.base_dialog_verify_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout at the top of the layout; a different view type throws
   * ClassCastException once all eight lookups succeed.
   */
  @NonNull
  public static BaseDialogVerifyPhoneNumberBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this block with id set to that lookup's id, so the code
    // after it knows which view was absent.
    missingId: {
      id = R.id.base_dialog_close_iv;
      ImageView baseDialogCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogCloseIv == null) {
        break missingId;
      }

      id = R.id.base_dialog_content_tv;
      TextView baseDialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogContentTv == null) {
        break missingId;
      }

      id = R.id.base_dialog_tip_tv;
      TextView baseDialogTipTv = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogTipTv == null) {
        break missingId;
      }

      id = R.id.base_dialog_title_tv;
      TextView baseDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.base_dialog_vet;
      VerifyEditText baseDialogVet = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogVet == null) {
        break missingId;
      }

      id = R.id.txt_num_1;
      TextView txtNum1 = ViewBindings.findChildViewById(rootView, id);
      if (txtNum1 == null) {
        break missingId;
      }

      id = R.id.txt_num_2;
      TextView txtNum2 = ViewBindings.findChildViewById(rootView, id);
      if (txtNum2 == null) {
        break missingId;
      }

      id = R.id.view_middle;
      View viewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddle == null) {
        break missingId;
      }

      return new BaseDialogVerifyPhoneNumberBinding((ConstraintLayout) rootView,
          baseDialogCloseIv, baseDialogContentTv, baseDialogTipTv, baseDialogTitleTv,
          baseDialogVet, txtNum1, txtNum2, viewMiddle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name; a missing
    // txt_num_2, for example, yields a message ending in id/txt_num_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_setting_modify_phone layout, a LinearLayout root holding a header, text
 * inputs, image views and labels, into one holder of final view references. inflate builds the
 * tree and hands it to bind. bind looks up eleven children by id in a fixed order and builds the
 * holder only when every one is found. Field names differ from the ids they come from (ivDelTel is
 * read from key_del_tel), so search by the R.id names when tracing a field back to the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;
import com.briletia.car.driver.login.weight.MyEditText;
import com.briletia.lib.view.HeadView;

public final class ActivitySettingModifyPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final ImageView ivDelTel;

  @NonNull
  public final TextView tvDesMms;

  @NonNull
  public final TextView tvDesTel;

  @NonNull
  public final TextView tvGetMmsCode;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final EditText etMmsCodeEdit;

  @NonNull
  public final TextView tvModifyTelSubmit;

  @NonNull
  public final MyEditText etNewTel;

  @NonNull
  public final ImageView ivVercode;

  @NonNull
  public final ImageView ivVercodeRefresh;

  /**
   * Stores the given views as they are, with no checks. bind is the path that ensures each one was
   * found under the same root.
   */
  public ActivitySettingModifyPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull HeadView headView, @NonNull ImageView ivDelTel, @NonNull TextView tvDesMms,
      @NonNull TextView tvDesTel, @NonNull TextView tvGetMmsCode, @NonNull EditText etInputCode,
      @NonNull EditText etMmsCodeEdit, @NonNull TextView tvModifyTelSubmit,
      @NonNull MyEditText etNewTel, @NonNull ImageView ivVercode,
      @NonNull ImageView ivVercodeRefresh) {
    this.rootView = rootView;
    this.headView = headView;
    this.ivDelTel = ivDelTel;
    this.tvDesMms = tvDesMms;
    this.tvDesTel = tvDesTel;
    this.tvGetMmsCode = tvGetMmsCode;
    this.etInputCode = etInputCode;
    this.etMmsCodeEdit = etMmsCodeEdit;
    this.tvModifyTelSubmit = tvModifyTelSubmit;
    this.etNewTel = etNewTel;
    this.ivVercode = ivVercode;
    this.ivVercodeRefresh = ivVercodeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. attachToParent true adds the root
    // afterwards, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_modify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingModifyPhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run from head_view to key_vercode_refrsh, and id is overwritten before each one. So
    // a layout missing both key_des_tel and key_new_tel reports key_des_tel, the earlier of the
    // two.
    missingId: {
      id = R.id.head_view;
      HeadView headView = (HeadView) ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.key_del_tel;
      ImageView ivDelTel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelTel == null) {
        break missingId;
      }

      id = R.id.key_des_mms;
      TextView tvDesMms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesMms == null) {
        break missingId;
      }

      id = R.id.key_des_tel;
      TextView tvDesTel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesTel == null) {
        break missingId;
      }

      id = R.id.key_get_mms_code;
      TextView tvGetMmsCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetMmsCode == null) {
        break missingId;
      }

      id = R.id.key_input_code;
      EditText etInputCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.key_mms_code_edit;
      EditText etMmsCodeEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etMmsCodeEdit == null) {
        break missingId;
      }

      id = R.id.key_modify_tel_submit;
      TextView tvModifyTelSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModifyTelSubmit == null) {
        break missingId;
      }

      id = R.id.key_new_tel;
      // etNewTel is cast to the custom MyEditText, so the view under key_new_tel must be that
      // class or a subclass, or this cast throws ClassCastException.
      MyEditText etNewTel = (MyEditText) ViewBindings.findChildViewById(rootView, id);
      if (etNewTel == null) {
        break missingId;
      }

      id = R.id.key_vercode;
      ImageView ivVercode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVercode == null) {
        break missingId;
      }

      id = R.id.key_vercode_refrsh;
      ImageView ivVercodeRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVercodeRefresh == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the layout's top element
      // to be a LinearLayout; any other root type fails here with a ClassCastException rather than
      // the missing-view message.
      return new ActivitySettingModifyPhoneBinding((LinearLayout) rootView, headView, ivDelTel,
          tvDesMms, tvDesTel, tvGetMmsCode, etInputCode, etMmsCodeEdit, tvModifyTelSubmit,
          etNewTel, ivVercode, ivVercodeRefresh);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

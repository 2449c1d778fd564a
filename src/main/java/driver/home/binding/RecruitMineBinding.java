/*
 * Binds six child views of a screen layout rooted in a ConstraintLayout so that code driving the
 * screen can reach them through typed fields. The inflate overloads build the tree and pass its
 * root to bind, which looks up each child in a fixed order and either returns the filled object or
 * throws naming the first id it could not find. Fields are final and set once in the constructor,
 * so the object mirrors the tree as it was bound.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.lib.view.HeadView;
import com.briletia.lib.view.roundview.RoundedImageView;

public final class RecruitMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final TextView logoutText;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final RecyclerView functionList;

  @NonNull
  public final TextView nameText;

  public RecruitMineBinding(@NonNull ConstraintLayout rootView, @NonNull HeadView headView,
      @NonNull TextView logoutText, @NonNull RoundedImageView avatarImage,
      @NonNull ConstraintLayout infoLayout, @NonNull RecyclerView functionList,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.headView = headView;
    this.logoutText = logoutText;
    this.avatarImage = avatarImage;
    this.infoLayout = infoLayout;
    this.functionList = functionList;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Worked case: if head_view and logout_tv are found but riv_header is not, id still holds
   * riv_header at the break, and the exception message is the prefix followed by its full resource
   * name in package:id/riv_header form.
   */
  @NonNull
  public static RecruitMineBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.logout_tv;
      TextView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.riv_header;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.rl_info;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.rv_function;
      RecyclerView functionList = ViewBindings.findChildViewById(rootView, id);
      if (functionList == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // the two TextViews, would compile but bind the wrong view to each field.
      return new RecruitMineBinding((ConstraintLayout) rootView, headView, logoutText, avatarImage,
          infoLayout, functionList, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecruitMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates activity_recruit_mine detached; bind then works on that root.
    View root = inflater.inflate(R.layout.activity_recruit_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

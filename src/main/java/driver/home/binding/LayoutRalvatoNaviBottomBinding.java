/*
 * Binds a ConstraintLayout root and its two required children, an ImageView and a TextView.
 * inflate creates the tree and calls bind. bind checks iv_ralvato_tips and then
 * tv_ralvato_navi_bottom_tips, throws naming the first one not found, and otherwise casts the root
 * and builds the object.
 */
package driver.home.binding;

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

import com.briletia.car.driver.home.R;

/**
 * ralvato-导航期间底部布局
 */
public final class LayoutRalvatoNaviBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivRalvatoTips;

  @NonNull
  public final TextView tvRalvatoNaviBottomTips;

  /**
   * Stores the views exactly as given; bind is the only path shown that checks they came from this
   * layout.
   */
  public LayoutRalvatoNaviBottomBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivRalvatoTips, @NonNull TextView tvRalvatoNaviBottomTips) {
    this.root = root;
    this.ivRalvatoTips = ivRalvatoTips;
    this.tvRalvatoNaviBottomTips = tvRalvatoNaviBottomTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutRalvatoNaviBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRalvatoNaviBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only contributes layout params; the explicit addView
    // attaches when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ralvato_navi_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRalvatoNaviBottomBinding bind(@NonNull View rootView) {
    int id;
    // For example, if iv_ralvato_tips is missing, id still holds its value at the break, the
    // message names it, and the TextView lookup never runs.
    missingId: {
      id = R.id.iv_ralvato_tips;
      ImageView ivRalvatoTips = ViewBindings.findChildViewById(rootView, id);
      if (ivRalvatoTips == null) {
        break missingId;
      }

      id = R.id.tv_ralvato_navi_bottom_tips;
      TextView tvRalvatoNaviBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRalvatoNaviBottomTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new LayoutRalvatoNaviBottomBinding((ConstraintLayout) rootView, ivRalvatoTips,
          tvRalvatoNaviBottomTips);
    }
    // Resolves the remembered id to a resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

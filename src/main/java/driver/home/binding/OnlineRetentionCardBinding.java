/*
 * Binds the online retention card's top description, close icon, title, button and bottom tip.
 * inflate adds the layout's views into the given parent and binds that parent, so the root is the
 * caller's container and no form of inflate works without a parent. bind checks the five ids in
 * field order and throws at the first one it cannot find.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.home.R;

/**
 * Binds view_online_retention_card.
 */
public final class OnlineRetentionCardBinding implements ViewBinding {
  /**
   * The caller's container, not a view created by this layout, so getRoot hands back the parent
   * that was passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTopDesc;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvBottomTip;

  private OnlineRetentionCardBinding(@NonNull View rootView, @NonNull TextView tvTopDesc, @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull TextView tvButton, @NonNull TextView tvBottomTip) {
    this.rootView = rootView;
    this.tvTopDesc = tvTopDesc;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvButton = tvButton;
    this.tvBottomTip = tvBottomTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineRetentionCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A root with no attach flag attaches the views to parent; the returned view is parent itself,
    // so parent is what gets bound.
    inflater.inflate(R.layout.view_online_retention_card, parent);
    return bind(parent);
  }

  @NonNull
  public static OnlineRetentionCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so if tv_title is missing the exception names
    // tv_title, even though tv_top_desc and iv_close were already found.
    missingId: {
      id = R.id.tv_top_desc;
      TextView tvTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDesc == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View, so any container type can hold
      // the card.
      return new OnlineRetentionCardBinding(rootView, tvTopDesc, ivClose, tvTitle, tvButton, tvBottomTip);
    }
    // Reached only after a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

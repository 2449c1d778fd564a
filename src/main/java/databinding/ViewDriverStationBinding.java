/*
 * Binds the station card's views: icon, name, distance, address, notice icon and text, tags, a
 * navigate text and a close image. The layout adds its views straight into a given parent, so the
 * binding's root is that parent ViewGroup and there is no inflate form without one. bind looks up
 * nine children by id under the root and throws a NullPointerException naming the first missing
 * one. It builds the object only when all are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.t3.adriver.R;

/**
 * Binding for view_driver_station, a merge layout: the charge-station card's icon, name,
 * distance, address, notice line, tags and its navigate and close buttons.
 */
public final class ViewDriverStationBinding implements ViewBinding {
  /**
   * Typed as a plain ViewGroup because the root is whatever container the caller passed, not a
   * view from this layout.
   */
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTags;

  @NonNull
  public final TextView btnNavigate;

  @NonNull
  public final ImageView btnClose;

  /**
   * Public, so callers can build the binding from views they already hold without any id lookups
   * or checks.
   */
  public ViewDriverStationBinding(@NonNull ViewGroup rootView, @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvDistance, @NonNull TextView tvAddress, @NonNull ImageView noticeIcon, @NonNull TextView tvNotice, @NonNull TextView tvTags, @NonNull TextView btnNavigate, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvDistance = tvDistance;
    this.tvAddress = tvAddress;
    this.noticeIcon = noticeIcon;
    this.tvNotice = tvNotice;
    this.tvTags = tvTags;
    this.btnNavigate = btnNavigate;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  /**
   * Needs a non-null parent: because parent is not null, the inflate call attaches the views to
   * it. A second call on the same parent adds another set of these views.
   */
  @NonNull
  public static ViewDriverStationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A <merge> layout: its views go straight into parent, which is the binding's root.
    inflater.inflate(R.layout.view_driver_station, parent);
    // bind searches everything under parent, including views parent held before this call.
    return bind(parent);
  }

  @NonNull
  public static ViewDriverStationBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the child that was not
    // found. For example, if iv_icon and tv_name exist but tv_distance does not, the message names
    // tv_distance.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.notice_icon;
      ImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.btn_navigate;
      TextView btnNavigate = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigate == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast needs rootView to be a ViewGroup. A leaf view has no children for the lookups to
      // find, so it fails at the first lookup instead.
      return new ViewDriverStationBinding((ViewGroup) rootView, ivIcon, tvName, tvDistance, tvAddress, noticeIcon, tvNotice, tvTags, btnNavigate, btnClose);
    }
    // Reached only through a break, with id naming the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

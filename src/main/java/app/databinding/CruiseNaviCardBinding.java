/*
 * Binds the cruise navigation card layout and exposes thirteen child views plus the LinearLayout
 * root as final typed fields: a TextView button, a close ImageView, four LinearLayout groups and
 * seven TextViews. inflate creates the tree and passes it to bind. bind resolves the children one
 * by one in the same order as the constructor parameters and stops at the first one that is
 * absent. A binding is therefore built only when all thirteen lookups return a view; otherwise a
 * NullPointerException names the first id that failed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class CruiseNaviCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnRegeoNavi;

  @NonNull
  public final ImageView ivNaviClose;

  @NonNull
  public final LinearLayout llLeftContent;

  @NonNull
  public final LinearLayout llMidContent;

  @NonNull
  public final LinearLayout naviAddrLayout;

  @NonNull
  public final LinearLayout naviButtonLayout;

  @NonNull
  public final TextView tvLeftCount;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvMidCount;

  @NonNull
  public final TextView tvMidTitle;

  @NonNull
  public final TextView tvRegeoAddress;

  @NonNull
  public final TextView tvRegeoDistance;

  @NonNull
  public final TextView tvRegeoDistance2;

  /**
   * The constructor stores the views it is given and does no lookup or null check of its own. The
   * non-null guarantee holds only for instances built through bind.
   */
  public CruiseNaviCardBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRegeoNavi,
      @NonNull ImageView ivNaviClose, @NonNull LinearLayout llLeftContent,
      @NonNull LinearLayout llMidContent, @NonNull LinearLayout naviAddrLayout,
      @NonNull LinearLayout naviButtonLayout, @NonNull TextView tvLeftCount,
      @NonNull TextView tvLeftTitle, @NonNull TextView tvMidCount, @NonNull TextView tvMidTitle,
      @NonNull TextView tvRegeoAddress, @NonNull TextView tvRegeoDistance,
      @NonNull TextView tvRegeoDistance2) {
    this.rootView = rootView;
    this.btnRegeoNavi = btnRegeoNavi;
    this.ivNaviClose = ivNaviClose;
    this.llLeftContent = llLeftContent;
    this.llMidContent = llMidContent;
    this.naviAddrLayout = naviAddrLayout;
    this.naviButtonLayout = naviButtonLayout;
    this.tvLeftCount = tvLeftCount;
    this.tvLeftTitle = tvLeftTitle;
    this.tvMidCount = tvMidCount;
    this.tvMidTitle = tvMidTitle;
    this.tvRegeoAddress = tvRegeoAddress;
    this.tvRegeoDistance = tvRegeoDistance;
    this.tvRegeoDistance2 = tvRegeoDistance2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CruiseNaviCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CruiseNaviCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the card root with layout params taken from
    // parent. It attaches the root only when attachToParent is true, and in that case parent must
    // be non-null.
    View root = inflater.inflate(R.layout.view_cruise_navi_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CruiseNaviCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in parameter order, and the first id with no view is the one reported. For
      // example, if btn_regeo_navi is found but iv_navi_close is not, bind stops there and the
      // remaining eleven lookups never run.
      id = R.id.btn_regeo_navi;
      TextView btnRegeoNavi = ViewBindings.findChildViewById(rootView, id);
      if (btnRegeoNavi == null) {
        break missingId;
      }

      id = R.id.iv_navi_close;
      ImageView ivNaviClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNaviClose == null) {
        break missingId;
      }

      id = R.id.ll_left_content;
      LinearLayout llLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (llLeftContent == null) {
        break missingId;
      }

      id = R.id.ll_mid_content;
      LinearLayout llMidContent = ViewBindings.findChildViewById(rootView, id);
      if (llMidContent == null) {
        break missingId;
      }

      id = R.id.navi_addr_layout;
      LinearLayout naviAddrLayout = ViewBindings.findChildViewById(rootView, id);
      if (naviAddrLayout == null) {
        break missingId;
      }

      id = R.id.navi_button_layout;
      LinearLayout naviButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (naviButtonLayout == null) {
        break missingId;
      }

      id = R.id.tv_left_count;
      TextView tvLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftCount == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_mid_count;
      TextView tvMidCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMidCount == null) {
        break missingId;
      }

      id = R.id.tv_mid_title;
      TextView tvMidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMidTitle == null) {
        break missingId;
      }

      id = R.id.tv_regeo_address;
      TextView tvRegeoAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRegeoAddress == null) {
        break missingId;
      }

      id = R.id.tv_regeo_distance;
      TextView tvRegeoDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvRegeoDistance == null) {
        break missingId;
      }

      // tv_regeo_distance2 is a separate id from tv_regeo_distance, so the layout must contain
      // both TextViews for the binding to be built.
      id = R.id.tv_regeo_distance2;
      TextView tvRegeoDistance2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRegeoDistance2 == null) {
        break missingId;
      }

      // This line is reached only after all thirteen lookups succeed. The cast throws
      // ClassCastException if the given root is not a LinearLayout.
      return new CruiseNaviCardBinding((LinearLayout) rootView, btnRegeoNavi, ivNaviClose,
          llLeftContent, llMidContent, naviAddrLayout, naviButtonLayout, tvLeftCount, tvLeftTitle,
          tvMidCount, tvMidTitle, tvRegeoAddress, tvRegeoDistance, tvRegeoDistance2);
    }
    // id holds the last id that was tried. Its full resource name is added to the fixed message,
    // which identifies the missing view among the thirteen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

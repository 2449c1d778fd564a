/*
 * Wraps the item_list_recommend_heat layout, a ConstraintLayout root holding one LinearLayout and
 * five TextViews, in public final fields. Both inflate overloads build the tree and pass it to
 * bind, which finds each child by ID and returns a binding only if all six are present. Because
 * every field is resolved once here, code holding a binding can reuse it without repeated view
 * lookups.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class RecommendHeatItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNavi;

  @NonNull
  public final LinearLayout llRecommendName;

  @NonNull
  public final TextView tvRecommendDistance;

  @NonNull
  public final TextView tvRecommendOrderRate;

  @NonNull
  public final TextView tvRecommendPoiName;

  @NonNull
  public final TextView tvRecommendTip;

  public RecommendHeatItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNavi,
      @NonNull LinearLayout llRecommendName, @NonNull TextView tvRecommendDistance,
      @NonNull TextView tvRecommendOrderRate, @NonNull TextView tvRecommendPoiName,
      @NonNull TextView tvRecommendTip) {
    this.rootView = rootView;
    this.btnNavi = btnNavi;
    this.llRecommendName = llRecommendName;
    this.tvRecommendDistance = tvRecommendDistance;
    this.tvRecommendOrderRate = tvRecommendOrderRate;
    this.tvRecommendPoiName = tvRecommendPoiName;
    this.tvRecommendTip = tvRecommendTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendHeatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendHeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; false keeps the inflater from attaching, and
    // attaching happens below only when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_recommend_heat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendHeatItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so that, after a break out of the block, the
    // exception can name exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_navi;
      TextView btnNavi = ViewBindings.findChildViewById(rootView, id);
      if (btnNavi == null) {
        break missingId;
      }

      // The only non-TextView child; the typed assignment checks its class, so a view with this ID
      // that is not a LinearLayout throws ClassCastException instead of being reported as missing.
      id = R.id.ll_recommend_name;
      LinearLayout llRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_distance;
      TextView tvRecommendDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendDistance == null) {
        break missingId;
      }

      id = R.id.tv_recommend_order_rate;
      TextView tvRecommendOrderRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendOrderRate == null) {
        break missingId;
      }

      id = R.id.tv_recommend_poi_name;
      TextView tvRecommendPoiName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendPoiName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_tip;
      TextView tvRecommendTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTip == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ConstraintLayout, and the child
      // arguments must keep the constructor's order, since five share the TextView type and a swap
      // would still compile.
      return new RecommendHeatItemBinding((ConstraintLayout) rootView, btnNavi, llRecommendName,
          tvRecommendDistance, tvRecommendOrderRate, tvRecommendPoiName, tvRecommendTip);
    }
    // Only the first missing ID in lookup order is reported; if btn_navi and tv_recommend_tip were
    // both absent, the message names btn_navi alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

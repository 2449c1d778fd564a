/*
 * Binds view_today_stat_dark, which is inflated straight into a caller's ViewGroup and does not
 * get a separate root of its own. inflate adds the layout's views to parent and then calls bind on
 * parent, so the binding's root is that parent and its type is plain View. bind finds ten required
 * children: two LinearLayouts and four title/value TextView pairs. If a child is missing, bind
 * throws a NullPointerException naming it and builds no binding.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class TodayStatDarkBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given. After inflate this is the caller's parent, not a view
   * created from the layout, so it may also contain children that belong to other layouts.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout llFourthIndicatorLayout;

  @NonNull
  public final LinearLayout llTopRightArrow;

  @NonNull
  public final TextView tvFirstIndicatorTitle;

  @NonNull
  public final TextView tvFirstIndicatorValue;

  @NonNull
  public final TextView tvFourthIndicatorTitle;

  @NonNull
  public final TextView tvFourthIndicatorValue;

  @NonNull
  public final TextView tvSecondIndicatorTitle;

  @NonNull
  public final TextView tvSecondIndicatorValue;

  @NonNull
  public final TextView tvThirdIndicatorTitle;

  @NonNull
  public final TextView tvThirdIndicatorValue;

  /**
   * Takes rootView as a plain View, which is why bind needs no cast and accepts a root of any view
   * type.
   */
  public TodayStatDarkBinding(@NonNull View rootView,
      @NonNull LinearLayout llFourthIndicatorLayout, @NonNull LinearLayout llTopRightArrow,
      @NonNull TextView tvFirstIndicatorTitle, @NonNull TextView tvFirstIndicatorValue,
      @NonNull TextView tvFourthIndicatorTitle, @NonNull TextView tvFourthIndicatorValue,
      @NonNull TextView tvSecondIndicatorTitle, @NonNull TextView tvSecondIndicatorValue,
      @NonNull TextView tvThirdIndicatorTitle, @NonNull TextView tvThirdIndicatorValue) {
    this.rootView = rootView;
    this.llFourthIndicatorLayout = llFourthIndicatorLayout;
    this.llTopRightArrow = llTopRightArrow;
    this.tvFirstIndicatorTitle = tvFirstIndicatorTitle;
    this.tvFirstIndicatorValue = tvFirstIndicatorValue;
    this.tvFourthIndicatorTitle = tvFourthIndicatorTitle;
    this.tvFourthIndicatorValue = tvFourthIndicatorValue;
    this.tvSecondIndicatorTitle = tvSecondIndicatorTitle;
    this.tvSecondIndicatorValue = tvSecondIndicatorValue;
    this.tvThirdIndicatorTitle = tvThirdIndicatorTitle;
    this.tvThirdIndicatorValue = tvThirdIndicatorValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayStatDarkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check despite @NonNull, because the annotation is not enforced at run time; a
    // null parent fails here with the message "parent", before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent because parent is non-null, so
    // there is no detached option. Each call adds another copy of the views to parent.
    inflater.inflate(R.layout.view_today_stat_dark, parent);
    // bind searches under parent, so the lookups run against the whole parent, not only the views
    // just added.
    return bind(parent);
  }

  @NonNull
  public static TodayStatDarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in this order: the two LinearLayouts, then the first, fourth, second and third
      // pairs, title before value. The first null decides the reported id; for example,
      // tv_fourth_indicator_title is reported ahead of tv_second_indicator_value.
      id = R.id.ll_fourth_indicator_layout;
      LinearLayout llFourthIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (llFourthIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.ll_top_right_arrow;
      LinearLayout llTopRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (llTopRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_first_indicator_title;
      TextView tvFirstIndicatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstIndicatorTitle == null) {
        break missingId;
      }

      id = R.id.tv_first_indicator_value;
      TextView tvFirstIndicatorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstIndicatorValue == null) {
        break missingId;
      }

      id = R.id.tv_fourth_indicator_title;
      TextView tvFourthIndicatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFourthIndicatorTitle == null) {
        break missingId;
      }

      id = R.id.tv_fourth_indicator_value;
      TextView tvFourthIndicatorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFourthIndicatorValue == null) {
        break missingId;
      }

      id = R.id.tv_second_indicator_title;
      TextView tvSecondIndicatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondIndicatorTitle == null) {
        break missingId;
      }

      id = R.id.tv_second_indicator_value;
      TextView tvSecondIndicatorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondIndicatorValue == null) {
        break missingId;
      }

      id = R.id.tv_third_indicator_title;
      TextView tvThirdIndicatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdIndicatorTitle == null) {
        break missingId;
      }

      id = R.id.tv_third_indicator_value;
      TextView tvThirdIndicatorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdIndicatorValue == null) {
        break missingId;
      }

      // With no cast here, a missing child is the only way this bind can fail.
      return new TodayStatDarkBinding(rootView, llFourthIndicatorLayout, llTopRightArrow,
          tvFirstIndicatorTitle, tvFirstIndicatorValue, tvFourthIndicatorTitle,
          tvFourthIndicatorValue, tvSecondIndicatorTitle, tvSecondIndicatorValue,
          tvThirdIndicatorTitle, tvThirdIndicatorValue);
    }
    // The id left from the failed step becomes a package:id/name string in the message, for
    // example one ending in id/ll_top_right_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

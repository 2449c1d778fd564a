/*
 * Inflates the layout's views directly into a caller-supplied parent, and that parent becomes the
 * binding's root. Only the two-argument inflate exists, so a parent is required. bind then finds
 * four TextViews under the root and throws on the first missing id. Because the root is typed
 * View, bind does no cast, and any container holding those ids is accepted.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

/**
 * 首页-今日统计模块
 */
public final class ViewTodayStatLightOldBinding implements ViewBinding {
  /**
   * Holds whatever bind received; when created through inflate, that is the caller's parent, not a
   * view created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvFirstIndicatorTitle;

  @NonNull
  public final TextView tvFirstIndicatorValue;

  @NonNull
  public final TextView tvSecondIndicatorTitle;

  @NonNull
  public final TextView tvSecondIndicatorValue;

  public ViewTodayStatLightOldBinding(@NonNull View rootView,
      @NonNull TextView tvFirstIndicatorTitle, @NonNull TextView tvFirstIndicatorValue,
      @NonNull TextView tvSecondIndicatorTitle, @NonNull TextView tvSecondIndicatorValue) {
    this.rootView = rootView;
    this.tvFirstIndicatorTitle = tvFirstIndicatorTitle;
    this.tvFirstIndicatorValue = tvFirstIndicatorValue;
    this.tvSecondIndicatorTitle = tvSecondIndicatorTitle;
    this.tvSecondIndicatorValue = tvSecondIndicatorValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTodayStatLightOldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws a NullPointerException with the message "parent" before any
    // inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the new views to parent and returns parent,
    // so the result is not needed.
    inflater.inflate(R.layout.view_today_stat_light_old, parent);
    // Binding the parent works because the inflated views now sit under it; the lookups search all
    // of parent's children, including any it held before this call.
    return bind(parent);
  }

  @NonNull
  public static ViewTodayStatLightOldBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the break keeps the failing one. For example, a missing
    // tv_second_indicator_title stops the block there, and tv_second_indicator_value is never
    // searched.
    missingId: {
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

      // No cast is needed, since the root field is a plain View.
      return new ViewTodayStatLightOldBinding(rootView, tvFirstIndicatorTitle,
          tvFirstIndicatorValue, tvSecondIndicatorTitle, tvSecondIndicatorValue);
    }
    // Names the first missing id in check order via its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

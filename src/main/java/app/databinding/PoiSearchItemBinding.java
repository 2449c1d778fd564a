/*
 * Holds typed references to one row of the item_poi_search_layout layout: an icon and a name
 * inside a LinearLayout root. inflate builds the row and calls bind, which looks up the two ids in
 * order and throws at the first one missing.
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

public final class PoiSearchItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView poiIcon;

  @NonNull
  public final TextView poiName;

  public PoiSearchItemBinding(@NonNull LinearLayout root, @NonNull ImageView poiIcon,
      @NonNull TextView poiName) {
    this.root = root;
    this.poiIcon = poiIcon;
    this.poiName = poiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PoiSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   * Inflating with attachToRoot false makes bind receive the row root rather than the parent.
   */
  @NonNull
  public static PoiSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poi_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiSearchItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names whichever of the two ids was absent.
    int id;
    missingId: {
      id = R.id.poi_icon_iv;
      ImageView poiIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.poi_icon_iv);
      if (poiIcon == null) {
        break missingId;
      }

      id = R.id.poi_name_tv;
      TextView poiName = (TextView) ViewBindings.findChildViewById(rootView, R.id.poi_name_tv);
      if (poiName == null) {
        break missingId;
      }

      // Reached only if both views were found; the root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new PoiSearchItemBinding((LinearLayout) rootView, poiIcon, poiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

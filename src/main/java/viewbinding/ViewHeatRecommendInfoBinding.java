/*
 * Holds the single required view of view_heat_recommend_info, the tv_rate TextView, next to the
 * layout's root. inflate builds the layout and calls bind, which looks the view up by id. If the
 * view is missing, bind throws a NullPointerException that names the resource. The root is kept
 * private and is reached only through getRoot.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.home.R;

/**
 * Binds view_heat_recommend_info.
 */
public final class ViewHeatRecommendInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rateText;

  private ViewHeatRecommendInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView rateText) {
    this.rootView = rootView;
    this.rateText = rateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeatRecommendInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeatRecommendInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the return value is the layout's root, which is then added
    // to the parent only when asked.
    View root = inflater.inflate(R.layout.view_heat_recommend_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeatRecommendInfoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw, while id still holds the id that was not found.
    missingId: {
      id = R.id.tv_rate;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ViewHeatRecommendInfoBinding((LinearLayout) rootView, rateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

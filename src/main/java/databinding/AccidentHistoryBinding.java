/*
 * Binds the accident history layout to typed fields. inflate builds the layout, adds it to the
 * parent when asked, and hands it to bind. bind looks up the watermark image and the fragment
 * container by id and stores them with the root. A layout missing either view fails at once
 * instead of giving a binding with null fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.t3.adriver.R;

/**
 * Binding for activity_accident_history: the watermark behind the page and the list's container.
 */
public final class AccidentHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView waterMarkBgView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private AccidentHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView waterMarkBgView, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.waterMarkBgView = waterMarkBgView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccidentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccidentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false, so the call returns the layout's own root
    // and not the parent. The parent still supplies layout params. If attachToParent is true and
    // parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_accident_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccidentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left on the first view not found. At that point id still holds that
    // view's id, so the exception below names it.
    missingId: {
      id = R.id.water_mark_bg_view;
      ImageView waterMarkBgView = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkBgView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws here.
      return new AccidentHistoryBinding((RelativeLayout) rootView, waterMarkBgView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

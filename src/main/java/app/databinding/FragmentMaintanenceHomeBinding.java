/*
 * Binds the fragment_maintanence_home layout, a LinearLayout root with a LoadingLayout and an
 * inner LinearLayout, into one holder. inflate creates the view tree and always ends in bind. bind
 * resolves id_loading_layout and then ll_container, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

import ezy.ui.layout.LoadingLayout;

public final class FragmentMaintanenceHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Read from the id id_loading_layout; the field name drops the id_ prefix.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final LinearLayout llContainer;

  public FragmentMaintanenceHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintanenceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintanenceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_maintanence_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintanenceHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If id_loading_layout is missing, ll_container is never looked up. The error then names
    // id_loading_layout even if ll_container is absent too.
    missingId: {
      id = R.id.id_loading_layout;
      LoadingLayout loadingLayout = (LoadingLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // Built only after both lookups succeed. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new FragmentMaintanenceHomeBinding((LinearLayout) rootView, loadingLayout, llContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

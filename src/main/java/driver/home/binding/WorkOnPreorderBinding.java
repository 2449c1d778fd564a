/*
 * Binds a FrameLayout-rooted layout with two texts and a ViewStub placeholder. Both inflate
 * overloads produce the root and pass it to bind, which resolves the children by id and throws
 * naming the first absent one; the root is exposed both as rootView and as container.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class WorkOnPreorderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView hasPreorderText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView poolText;

  /**
   * Holds the ViewStub itself; after its inflate() the stub is gone from the tree, so callers keep
   * the returned view instead of reading this field again.
   */
  @NonNull
  public final ViewStub viewPagerStub;

  public WorkOnPreorderBinding(@NonNull FrameLayout rootView, @NonNull TextView hasPreorderText,
      @NonNull FrameLayout container, @NonNull TextView poolText, @NonNull ViewStub viewPagerStub) {
    this.rootView = rootView;
    this.hasPreorderText = hasPreorderText;
    this.container = container;
    this.poolText = poolText;
    this.viewPagerStub = viewPagerStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is has_preorder_go_select_order, preorder_pool_text, then preorder_view_pager;
   * the first missing one is named in the exception.
   */
  @NonNull
  public static WorkOnPreorderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.has_preorder_go_select_order;
      TextView hasPreorderText = ViewBindings.findChildViewById(rootView, id);
      if (hasPreorderText == null) {
        break missingId;
      }

      // Taken from the root between two lookups; if the root is not a FrameLayout this cast throws
      // ClassCastException before preorder_pool_text is looked up, and the missing-view message is
      // never built.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.preorder_pool_text;
      TextView poolText = ViewBindings.findChildViewById(rootView, id);
      if (poolText == null) {
        break missingId;
      }

      id = R.id.preorder_view_pager;
      ViewStub viewPagerStub = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerStub == null) {
        break missingId;
      }

      return new WorkOnPreorderBinding((FrameLayout) rootView, hasPreorderText, container, poolText,
          viewPagerStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WorkOnPreorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOnPreorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the layout's own FrameLayout root.
    View root = inflater.inflate(R.layout.layout_work_on_preorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

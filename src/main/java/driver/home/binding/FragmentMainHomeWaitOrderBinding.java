/*
 * Binds fragment_main_home_wait_order: a RelativeLayout root, a ViewStub and a TextView. bind
 * casts the root first, then checks the two child ids in order and throws if either is missing.
 * rootView and rootLayout end up holding the same root object, one from the cast and one from the
 * second cast passed to the constructor, so either field can be used.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class FragmentMainHomeWaitOrderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Until inflate() is called on this ViewStub it draws nothing; inflating replaces it in the
   * hierarchy with its layout, after which this field no longer refers to a view in the tree.
   */
  @NonNull
  public final ViewStub preorderViewPager;

  @NonNull
  public final TextView tvPreOrderPool;

  public FragmentMainHomeWaitOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull ViewStub preorderViewPager,
      @NonNull TextView tvPreOrderPool) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.preorderViewPager = preorderViewPager;
    this.tvPreOrderPool = tvPreOrderPool;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeWaitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root has no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeWaitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; addView below attaches
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_home_wait_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeWaitOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // ahead of any missing-id check; the same object is cast again below for the rootView
      // argument.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.preorder_view_pager;
      ViewStub preorderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (preorderViewPager == null) {
        break missingId;
      }

      id = R.id.tv_pre_order_pool;
      TextView tvPreOrderPool = ViewBindings.findChildViewById(rootView, id);
      if (tvPreOrderPool == null) {
        break missingId;
      }

      // Both the first and second constructor arguments are the one root view.
      return new FragmentMainHomeWaitOrderBinding((RelativeLayout) rootView, rootLayout,
          preorderViewPager, tvPreOrderPool);
    }
    // Names the first missing id, checked in the order preorder_view_pager, then
    // tv_pre_order_pool.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the preorder_pool_fragment_ly layout. Its ConstraintLayout
 * root holds a SmartRefreshLayout with a ClassicsHeader, a RecyclerView, a refresh text view, and
 * two ConstraintLayout Groups with their image and text views. inflate builds the tree, and bind
 * resolves all eleven children by id in field order, returning a binding only when every one
 * exists. The first absent id stops the lookup and is reported in a NullPointerException. The
 * fields are final, so a binding never changes its views after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.t3.adriver.R;

public final class PreorderPoolBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ClassicsHeader idRefreshLayoutHead;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references; which views those are
   * is set in the layout, not here.
   */
  @NonNull
  public final Group noDataGroup;

  @NonNull
  public final ImageView noDataImageview;

  @NonNull
  public final TextView noDataTextview;

  @NonNull
  public final Group noNetworkGroup;

  @NonNull
  public final ImageView noNetworkImageview;

  @NonNull
  public final TextView noNetworkTextview1;

  @NonNull
  public final TextView noNetworkTextview2;

  @NonNull
  public final RecyclerView preorderRecycleView;

  /**
   * Declared as TextView, so any TextView or subclass with id refresh_button satisfies bind.
   */
  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final SmartRefreshLayout sflHome;

  public PreorderPoolBinding(@NonNull ConstraintLayout root,
      @NonNull ClassicsHeader idRefreshLayoutHead, @NonNull Group noDataGroup,
      @NonNull ImageView noDataImageview, @NonNull TextView noDataTextview,
      @NonNull Group noNetworkGroup, @NonNull ImageView noNetworkImageview,
      @NonNull TextView noNetworkTextview1, @NonNull TextView noNetworkTextview2,
      @NonNull RecyclerView preorderRecycleView, @NonNull TextView refreshButton,
      @NonNull SmartRefreshLayout sflHome) {
    this.root = root;
    this.idRefreshLayoutHead = idRefreshLayoutHead;
    this.noDataGroup = noDataGroup;
    this.noDataImageview = noDataImageview;
    this.noDataTextview = noDataTextview;
    this.noNetworkGroup = noNetworkGroup;
    this.noNetworkImageview = noNetworkImageview;
    this.noNetworkTextview1 = noNetworkTextview1;
    this.noNetworkTextview2 = noNetworkTextview2;
    this.preorderRecycleView = preorderRecycleView;
    this.refreshButton = refreshButton;
    this.sflHome = sflHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PreorderPoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreorderPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.preorder_pool_fragment_ly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreorderPoolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches every descendant of the root, so a view's depth in the layout does
      // not matter, only that its id is present somewhere below the root.
      id = R.id.id_refresh_layout_head;
      ClassicsHeader idRefreshLayoutHead = ViewBindings.findChildViewById(rootView, id);
      if (idRefreshLayoutHead == null) {
        break missingId;
      }

      id = R.id.no_data_group;
      Group noDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (noDataGroup == null) {
        break missingId;
      }

      id = R.id.no_data_imageview;
      ImageView noDataImageview = ViewBindings.findChildViewById(rootView, id);
      if (noDataImageview == null) {
        break missingId;
      }

      id = R.id.no_data_textview;
      TextView noDataTextview = ViewBindings.findChildViewById(rootView, id);
      if (noDataTextview == null) {
        break missingId;
      }

      id = R.id.no_network_group;
      Group noNetworkGroup = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkGroup == null) {
        break missingId;
      }

      id = R.id.no_network_imageview;
      ImageView noNetworkImageview = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkImageview == null) {
        break missingId;
      }

      id = R.id.no_network_textview1;
      TextView noNetworkTextview1 = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkTextview1 == null) {
        break missingId;
      }

      id = R.id.no_network_textview2;
      TextView noNetworkTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkTextview2 == null) {
        break missingId;
      }

      // If both preorder_recycle_view and refresh_button were missing, the break here leaves id at
      // preorder_recycle_view, so only that name is reported.
      id = R.id.preorder_recycle_view;
      RecyclerView preorderRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (preorderRecycleView == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      TextView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.sfl_home;
      SmartRefreshLayout sflHome = ViewBindings.findChildViewById(rootView, id);
      if (sflHome == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; otherwise ClassCastException
      // follows even though every child was found.
      return new PreorderPoolBinding((ConstraintLayout) rootView, idRefreshLayoutHead, noDataGroup,
          noDataImageview, noDataTextview, noNetworkGroup, noNetworkImageview, noNetworkTextview1,
          noNetworkTextview2, preorderRecycleView, refreshButton, sflHome);
    }
    // Runs only after a break; id still names the failed lookup and is turned into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

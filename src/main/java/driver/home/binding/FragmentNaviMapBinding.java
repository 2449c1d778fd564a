/*
 * Gives typed access to the children of fragment_navi_map: a ConstraintLayout, two TextViews and
 * two ViewStubs under a RelativeLayout root. inflate builds the tree and passes it to bind. bind
 * checks five ids in a fixed order, throws on the first missing one, and otherwise casts the root
 * and stores everything. The two ViewStub fields are placeholders whose real content appears only
 * when the caller inflates them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

/**
 * 导航或者地图
 */
public final class FragmentNaviMapBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ConstraintLayout flBottomRalvato;

  /**
   * Stores the stub itself. After inflate() the stub leaves the view tree, so code that needs the
   * inflated content should keep the view inflate() returns rather than read this field again.
   */
  @NonNull
  public final ViewStub mapView;

  /**
   * Same ViewStub rules as mapView: this reference points at the placeholder, not at the view that
   * inflate() later produces.
   */
  @NonNull
  public final ViewStub naviOverviewView;

  @NonNull
  public final TextView tvRalvatoBottomBtn;

  @NonNull
  public final TextView tvRalvatoOpeationTip;

  /**
   * Stores the arguments in order; mapView and naviOverviewView share the ViewStub type, so
   * swapping them would compile but mix up the two placeholders.
   */
  public FragmentNaviMapBinding(@NonNull RelativeLayout root,
      @NonNull ConstraintLayout flBottomRalvato, @NonNull ViewStub mapView,
      @NonNull ViewStub naviOverviewView, @NonNull TextView tvRalvatoBottomBtn,
      @NonNull TextView tvRalvatoOpeationTip) {
    this.root = root;
    this.flBottomRalvato = flBottomRalvato;
    this.mapView = mapView;
    this.naviOverviewView = naviOverviewView;
    this.tvRalvatoBottomBtn = tvRalvatoBottomBtn;
    this.tvRalvatoOpeationTip = tvRalvatoOpeationTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNaviMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNaviMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching is done by addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_navi_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNaviMapBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if navi_overview_view is absent, the break
    // leaves R.id.navi_overview_view in id, and the two TextView lookups never run.
    missingId: {
      id = R.id.fl_bottom_ralvato;
      ConstraintLayout flBottomRalvato = ViewBindings.findChildViewById(rootView, id);
      if (flBottomRalvato == null) {
        break missingId;
      }

      id = R.id.map_view;
      ViewStub mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.navi_overview_view;
      ViewStub naviOverviewView = ViewBindings.findChildViewById(rootView, id);
      if (naviOverviewView == null) {
        break missingId;
      }

      id = R.id.tv_ralvato_bottom_btn;
      TextView tvRalvatoBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRalvatoBottomBtn == null) {
        break missingId;
      }

      id = R.id.tv_ralvato_opeation_tip;
      TextView tvRalvatoOpeationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRalvatoOpeationTip == null) {
        break missingId;
      }

      // Reached only when all five children exist; the root cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FragmentNaviMapBinding((RelativeLayout) rootView, flBottomRalvato, mapView,
          naviOverviewView, tvRalvatoBottomBtn, tvRalvatoOpeationTip);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

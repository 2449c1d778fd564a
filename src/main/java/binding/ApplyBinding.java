/*
 * Binds the inflated layout's root LinearLayout and its three required children, two panels and a
 * list, to typed fields. inflate builds the view tree and calls bind; bind looks up each child by
 * id in turn and fails at the first one missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import com.briletia.car.driver.home.R;

/**
 * Binds fragmen_apply.
 */
public final class ApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout statisticsPanel;

  @NonNull
  public final LinearLayout rankingPanel;

  @NonNull
  public final RecyclerView recyclerView;

  private ApplyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout statisticsPanel, @NonNull LinearLayout rankingPanel, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.statisticsPanel = statisticsPanel;
    this.rankingPanel = rankingPanel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the root's layout params still come from parent; attaching, if
    // asked, happens next and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragmen_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyBinding bind(@NonNull View rootView) {
    // id holds the id currently being looked up, so after a break it names the first missing view.
    int id;
    // Each failed lookup breaks out of this block to the error below; the block returns only when
    // all three views are found.
    missingId: {
      id = R.id.statistics_panel;
      LinearLayout statisticsPanel = ViewBindings.findChildViewById(rootView, id);
      if (statisticsPanel == null) {
        break missingId;
      }

      id = R.id.ranking_panel;
      LinearLayout rankingPanel = ViewBindings.findChildViewById(rootView, id);
      if (rankingPanel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ApplyBinding((LinearLayout) rootView, statisticsPanel, rankingPanel, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the missing id's full resource name, e.g. one ending in
    // id/statistics_panel when that panel is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

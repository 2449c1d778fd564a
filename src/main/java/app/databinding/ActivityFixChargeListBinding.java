/*
 * Holds the views of activity_fix_charge_list, each found once by id, so callers reach the header,
 * the total, the charge list and the empty text as fields instead of looking them up. Both inflate
 * methods end in bind, which checks that each of the four views exists and returns a binding only
 * then. A layout lacking any of them gives a NullPointerException naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.lib.view.HeadView;
import com.t3.adriver.R;

/**
 * Binding for activity_fix_charge_list: the charges of one repair order and their total.
 */
public final class ActivityFixChargeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final RecyclerView rvCharges;

  @NonNull
  public final TextView tvEmpty;

  private ActivityFixChargeListBinding(@NonNull LinearLayout rootView, @NonNull HeadView headView, @NonNull TextView tvTotal, @NonNull RecyclerView rvCharges, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.headView = headView;
    this.tvTotal = tvTotal;
    this.rvCharges = rvCharges;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFixChargeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFixChargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while inflating with attachToRoot false lets the inflater build the
    // root's layout params from that parent. Attaching, if asked, is done by hand afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_fix_charge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFixChargeListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, when a break leaves this block, it still holds the id
    // of the view not found. For example, with head_view present and tv_total absent, the
    // exception names tv_total and the last two ids are never looked up.
    missingId: {
      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.rv_charges;
      RecyclerView rvCharges = ViewBindings.findChildViewById(rootView, id);
      if (rvCharges == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ActivityFixChargeListBinding((LinearLayout) rootView, headView, tvTotal, rvCharges, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

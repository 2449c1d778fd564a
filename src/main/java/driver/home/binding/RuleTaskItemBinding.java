/*
 * Binds the item_rule_task_list layout, a RelativeLayout holding a status ImageView, a ProgressBar
 * and a TextView, all required. inflate creates the tree and forwards it to bind, which can also
 * take any tree inflated elsewhere. A binding is returned only when all three lookups succeed. The
 * root is kept in a field named root rather than rootView, and getRoot returns it.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class RuleTaskItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView ivRuleTaskStatus;

  @NonNull
  public final ProgressBar pbRuleProgress;

  @NonNull
  public final TextView tvRuleDesc;

  public RuleTaskItemBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivRuleTaskStatus, @NonNull ProgressBar pbRuleProgress,
      @NonNull TextView tvRuleDesc) {
    this.root = root;
    this.ivRuleTaskStatus = ivRuleTaskStatus;
    this.pbRuleProgress = pbRuleProgress;
    this.tvRuleDesc = tvRuleDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RuleTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RuleTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag, so the view is attached only by addView;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rule_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RuleTaskItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is status image, progress bar, then description; the first null ends the
      // block with id still holding that view's id.
      id = R.id.iv_rule_task_status;
      ImageView ivRuleTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRuleTaskStatus == null) {
        break missingId;
      }

      id = R.id.pb_rule_progress;
      ProgressBar pbRuleProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbRuleProgress == null) {
        break missingId;
      }

      id = R.id.tv_rule_desc;
      TextView tvRuleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleDesc == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a root that is not a RelativeLayout but has all three
      // children throws ClassCastException rather than the missing-view error.
      return new RuleTaskItemBinding((RelativeLayout) rootView, ivRuleTaskStatus, pbRuleProgress,
          tvRuleDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

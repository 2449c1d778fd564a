/*
 * Binds a task card layout that has already been inflated into a host view, which the caller
 * passes to bind as the root. It exposes a header view, an in-progress group and a completed
 * group. The in-progress group holds a target text, description, completed count, progress bar
 * with its text, and a comparison text on an arrow-shaped background. The completed group holds
 * current count, reward count, target text and reward amount. The constructor resolves all
 * fourteen children through find in field order, and the first one absent aborts construction with
 * an exception naming its id.
 */
package driver.home.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.widget.task.CardTopView;
import com.briletia.driver.map.utils.ArrowLinearLayout;

/**
 * Binds view_type_upgrade_driver_task, inflated into TaskTypeUpgradeView, which then serves as
 * rootView: the card's header, the in-progress layout (target, description, progress and the
 * comparison bubble) and the completed layout (counts, target and reward).
 */
public final class ViewTypeUpgradeDriverTaskBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot, so callers can read the host view straight from the
   * binding.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final CardTopView cardTopView;

  @NonNull
  public final LinearLayout upgradingLayout;

  @NonNull
  public final TextView targetBizLineView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView completeCountView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final ArrowLinearLayout cardBackground;

  @NonNull
  public final TextView compareTextView;

  @NonNull
  public final LinearLayout completedLayout;

  @NonNull
  public final TextView currentCountView;

  @NonNull
  public final TextView rewardCountView;

  @NonNull
  public final TextView targetBizLineTextView;

  @NonNull
  public final TextView rewardAmountView;

  /**
   * Lookups run here rather than in bind, so a missing id surfaces as an exception thrown during
   * construction. The order of the assignments decides which missing id is reported first.
   */
  private ViewTypeUpgradeDriverTaskBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.cardTopView = find(rootView, R.id.key_task_top_view);
    this.upgradingLayout = find(rootView, R.id.task_upgrade_upgrading_layout);
    this.targetBizLineView = find(rootView, R.id.task_upgrade_target_biz_line);
    this.descriptionView = find(rootView, R.id.task_upgrade_description);
    this.completeCountView = find(rootView, R.id.task_upgrade_complete_count);
    this.progressBar = find(rootView, R.id.task_upgrade_progress_bar);
    this.progressTextView = find(rootView, R.id.task_upgrade_progress_text);
    // find's type parameter is inferred from the field, so the cast to ArrowLinearLayout happens
    // at this assignment. A view of another class under this id throws ClassCastException here.
    this.cardBackground = find(rootView, R.id.task_upgrade_card_background);
    this.compareTextView = find(rootView, R.id.task_upgrade_compare_text);
    this.completedLayout = find(rootView, R.id.task_upgrade_completed_layout);
    this.currentCountView = find(rootView, R.id.task_upgrade_current_count);
    this.rewardCountView = find(rootView, R.id.task_upgrade_reward_count);
    this.targetBizLineTextView = find(rootView, R.id.task_upgrade_target_biz_line_text);
    this.rewardAmountView = find(rootView, R.id.task_upgrade_reward_amount);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTypeUpgradeDriverTaskBinding bind(@NonNull View rootView) {
    // Keeps no cache: every call repeats all fourteen lookups and returns a new binding.
    return new ViewTypeUpgradeDriverTaskBinding(rootView);
  }

  /** The child with this id; a missing one throws, naming the id. */
  private static <T extends View> T find(View rootView, int id) {
    // findChildViewById searches only below rootView, so an id carried by rootView itself is not
    // matched.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The numeric id is resolved to a resource name only on failure, so successful lookups do no
      // resource work.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}

/*
 * Inflates the layout's views straight into a caller-supplied parent, which then serves as the
 * binding's root. The only inflate overload requires that parent. bind finds a CardTopView, a
 * ViewFlipper and three TextViews under the root, in a fixed order, and throws naming the first id
 * it cannot find. The root stays a plain View, so bind does no cast.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.widget.task.CardTopView;

/**
 * 首页任务模块-滞留单任务卡片
 */
public final class ViewTypeChokingDriverTaskBinding implements ViewBinding {
  /**
   * Holds the view bind received; after inflate, this is the caller's parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final CardTopView keyTaskTopView;

  /**
   * A ViewFlipper shows one of its children at a time; showNext, showPrevious or startFlipping
   * switch which child is visible.
   */
  @NonNull
  public final ViewFlipper taskChokingTips;

  @NonNull
  public final TextView taskChokingTipsCash;

  @NonNull
  public final TextView taskChokingTipsCashUnit;

  @NonNull
  public final TextView taskChokingTipsOrder;

  /**
   * Stores the six views as given. The three TextViews share a type, so swapping their arguments
   * would compile but bind the wrong views.
   */
  public ViewTypeChokingDriverTaskBinding(@NonNull View rootView,
      @NonNull CardTopView keyTaskTopView, @NonNull ViewFlipper taskChokingTips,
      @NonNull TextView taskChokingTipsCash, @NonNull TextView taskChokingTipsCashUnit,
      @NonNull TextView taskChokingTipsOrder) {
    this.rootView = rootView;
    this.keyTaskTopView = keyTaskTopView;
    this.taskChokingTips = taskChokingTips;
    this.taskChokingTipsCash = taskChokingTipsCash;
    this.taskChokingTipsCashUnit = taskChokingTipsCashUnit;
    this.taskChokingTipsOrder = taskChokingTipsOrder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTypeChokingDriverTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with the message "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent to this inflate overload attaches the inflated views to it and returns
    // parent, so the return value is not kept.
    inflater.inflate(R.layout.view_type_choking_driver_task, parent);
    // The lookups then run against parent, which now contains the inflated views along with any
    // children it already had.
    return bind(parent);
  }

  @NonNull
  public static ViewTypeChokingDriverTaskBinding bind(@NonNull View rootView) {
    int id;
    // For example, if task_choking_tips_cash is absent, id holds that value at the break, and the
    // unit and order lookups are skipped.
    missingId: {
      id = R.id.key_task_top_view;
      CardTopView keyTaskTopView = ViewBindings.findChildViewById(rootView, id);
      if (keyTaskTopView == null) {
        break missingId;
      }

      id = R.id.task_choking_tips;
      ViewFlipper taskChokingTips = ViewBindings.findChildViewById(rootView, id);
      if (taskChokingTips == null) {
        break missingId;
      }

      id = R.id.task_choking_tips_cash;
      TextView taskChokingTipsCash = ViewBindings.findChildViewById(rootView, id);
      if (taskChokingTipsCash == null) {
        break missingId;
      }

      id = R.id.task_choking_tips_cash_unit;
      TextView taskChokingTipsCashUnit = ViewBindings.findChildViewById(rootView, id);
      if (taskChokingTipsCashUnit == null) {
        break missingId;
      }

      id = R.id.task_choking_tips_order;
      TextView taskChokingTipsOrder = ViewBindings.findChildViewById(rootView, id);
      if (taskChokingTipsOrder == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new ViewTypeChokingDriverTaskBinding(rootView, keyTaskTopView, taskChokingTips,
          taskChokingTipsCash, taskChokingTipsCashUnit, taskChokingTipsOrder);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

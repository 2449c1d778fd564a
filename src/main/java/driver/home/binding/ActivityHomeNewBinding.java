/*
 * Binds the activity_home_new layout to typed fields. inflate turns the layout resource into a
 * view tree and always ends in bind. bind can also be called on a tree the caller inflated. bind
 * looks up eight required children by id and wraps them, together with the root, in one holder
 * whose fields are final. A failed lookup stops bind before any object exists, so a binding
 * returned by bind has every field set. The root must be a ConstraintLayout, since bind casts it.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.widget.StatusPlaceholder;
import com.briletia.car.driver.home.R;
import com.briletia.lib.view.CircleImageView;
import com.briletia.lib.view.SlidingTabLayout;
import com.briletia.lib.view.ViewPagerSlide;

public final class ActivityHomeNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; every other field is a child found
   * beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout homeTab;

  @NonNull
  public final ViewPagerSlide homeViewPager;

  @NonNull
  public final CircleImageView ivHome;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final LinearLayout layoutHomeTop;

  @NonNull
  public final StatusPlaceholder statusBarHolder;

  @NonNull
  public final TextView tvMeritGrade;

  @NonNull
  public final AppCompatTextView tvNotifyUnreadNum;

  /**
   * Only stores references and checks nothing, so the non-null guarantee holds only for instances
   * built by bind.
   */
  public ActivityHomeNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout homeTab, @NonNull ViewPagerSlide homeViewPager,
      @NonNull CircleImageView ivHome, @NonNull AppCompatImageView ivMessage,
      @NonNull LinearLayout layoutHomeTop, @NonNull StatusPlaceholder statusBarHolder,
      @NonNull TextView tvMeritGrade, @NonNull AppCompatTextView tvNotifyUnreadNum) {
    this.rootView = rootView;
    this.homeTab = homeTab;
    this.homeViewPager = homeViewPager;
    this.ivHome = ivHome;
    this.ivMessage = ivMessage;
    this.layoutHomeTop = layoutHomeTop;
    this.statusBarHolder = statusBarHolder;
    this.tvMeritGrade = tvMeritGrade;
    this.tvNotifyUnreadNum = tvNotifyUnreadNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout parameters, while adding
    // the view stays a separate, optional step; with parent null no parameters are applied. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeNewBinding bind(@NonNull View rootView) {
    // id always holds the id just tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Checks run in a fixed order and stop at the first miss: if both iv_home and tv_merit_grade
      // are absent, only iv_home is reported.
      id = R.id.home_tab;
      SlidingTabLayout homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.home_view_pager;
      ViewPagerSlide homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = R.id.iv_home;
      CircleImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_message;
      AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.layout_home_top;
      LinearLayout layoutHomeTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeTop == null) {
        break missingId;
      }

      id = R.id.status_bar_holder;
      StatusPlaceholder statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = R.id.tv_merit_grade;
      TextView tvMeritGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvMeritGrade == null) {
        break missingId;
      }

      id = R.id.tv_notify_unread_num;
      AppCompatTextView tvNotifyUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyUnreadNum == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new ActivityHomeNewBinding((ConstraintLayout) rootView, homeTab, homeViewPager, ivHome,
          ivMessage, layoutHomeTop, statusBarHolder, tvMeritGrade, tvNotifyUnreadNum);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/home_tab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

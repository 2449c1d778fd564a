/*
 * Wraps the views of the activity_index layout in one object, so callers reach each required child
 * through a typed final field instead of repeated lookups. Both inflate overloads create the view
 * tree and hand it to bind. bind looks up every child id, stops at the first one that is absent,
 * and only builds the object when all eight are present. The constructor just stores what bind
 * found. The root passed to bind must be a RelativeLayout because bind casts it, and getRoot
 * returns that same root.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.widget.StatusPlaceholder;
import com.briletia.car.driver.home.R;
import com.briletia.lib.view.SlidingTabLayout;
import com.briletia.lib.view.ViewPagerSlide;

/**
 * 首页
 */
public final class ActivityIndexBinding implements ViewBinding {
  /**
   * The same RelativeLayout object that bind received; getRoot returns it unchanged.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout headView;

  @NonNull
  public final SlidingTabLayout homeTab;

  @NonNull
  public final ViewPagerSlide homeViewPager;

  @NonNull
  public final AppCompatImageView imageHeader;

  @NonNull
  public final AppCompatImageView imageTask;

  @NonNull
  public final LinearLayout rlIndexPersonal;

  @NonNull
  public final LinearLayout rlIndexTaskList;

  @NonNull
  public final StatusPlaceholder statusBarHolder;

  /**
   * Performs no checks of its own; bind is the path that ensures every argument was actually found
   * in the layout.
   */
  public ActivityIndexBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout headView,
      @NonNull SlidingTabLayout homeTab, @NonNull ViewPagerSlide homeViewPager,
      @NonNull AppCompatImageView imageHeader, @NonNull AppCompatImageView imageTask,
      @NonNull LinearLayout rlIndexPersonal, @NonNull LinearLayout rlIndexTaskList,
      @NonNull StatusPlaceholder statusBarHolder) {
    this.root = root;
    this.headView = headView;
    this.homeTab = homeTab;
    this.homeViewPager = homeViewPager;
    this.imageHeader = imageHeader;
    this.imageTask = imageTask;
    this.rlIndexPersonal = rlIndexPersonal;
    this.rlIndexTaskList = rlIndexTaskList;
    this.statusBarHolder = statusBarHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no parent layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent still supplies layout params, then attaches
    // by hand below; that is why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndexBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves the id of the first missing view; the order shown decides which id is reported when
    // several are absent.
    missingId: {
      id = R.id.head_view;
      RelativeLayout headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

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

      id = R.id.image_header;
      AppCompatImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.image_task;
      AppCompatImageView imageTask = ViewBindings.findChildViewById(rootView, id);
      if (imageTask == null) {
        break missingId;
      }

      id = R.id.rl_index_personal;
      LinearLayout rlIndexPersonal = ViewBindings.findChildViewById(rootView, id);
      if (rlIndexPersonal == null) {
        break missingId;
      }

      id = R.id.rl_index_task_list;
      LinearLayout rlIndexTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rlIndexTaskList == null) {
        break missingId;
      }

      id = R.id.status_bar_holder;
      StatusPlaceholder statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast throws ClassCastException
      // if the layout root is not a RelativeLayout.
      return new ActivityIndexBinding((RelativeLayout) rootView, headView, homeTab, homeViewPager,
          imageHeader, imageTask, rlIndexPersonal, rlIndexTaskList, statusBarHolder);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the missing view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

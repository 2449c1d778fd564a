/*
 * Holds the fourteen required child views of activity_recruit_home, plus its ConstraintLayout
 * root, in typed fields. inflate creates the tree and passes it to bind. bind looks up each id in
 * turn, throws at the first one that is absent, and otherwise casts the root and builds the
 * object. The fields for line_mark_v and view_line are typed as plain View, so any view class
 * satisfies those two lookups. Nothing is cached between instances, and each bind call repeats the
 * full set of lookups.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class ActivityRecruitHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView arrow1Iv;

  @NonNull
  public final ImageView arrow2Iv;

  @NonNull
  public final TextView categoryTv;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes every view it
   * references, so one call shows or hides a set of views together.
   */
  @NonNull
  public final Group groupNormalProblem;

  @NonNull
  public final FrameLayout headView;

  @NonNull
  public final TextView homeTab;

  @NonNull
  public final AppCompatImageView ivHomeLeft;

  /**
   * Declared as plain View, so the lookup accepts any view class under this id and callers only
   * get View methods.
   */
  @NonNull
  public final View lineMarkV;

  @NonNull
  public final TextView linkText1Tv;

  @NonNull
  public final TextView linkText2Tv;

  @NonNull
  public final TextView registerTv;

  @NonNull
  public final TextView text2Tv;

  @NonNull
  public final ImageView topImageIv;

  @NonNull
  public final View viewLine;

  /**
   * The argument order must match the call in bind. Many neighbouring parameters share a type
   * (TextView, ImageView), so swapping two of them would still compile but would bind the wrong
   * views.
   */
  public ActivityRecruitHomeBinding(@NonNull ConstraintLayout root, @NonNull ImageView arrow1Iv,
      @NonNull ImageView arrow2Iv, @NonNull TextView categoryTv,
      @NonNull Group groupNormalProblem, @NonNull FrameLayout headView,
      @NonNull TextView homeTab, @NonNull AppCompatImageView ivHomeLeft,
      @NonNull View lineMarkV, @NonNull TextView linkText1Tv, @NonNull TextView linkText2Tv,
      @NonNull TextView registerTv, @NonNull TextView text2Tv, @NonNull ImageView topImageIv,
      @NonNull View viewLine) {
    this.root = root;
    this.arrow1Iv = arrow1Iv;
    this.arrow2Iv = arrow2Iv;
    this.categoryTv = categoryTv;
    this.groupNormalProblem = groupNormalProblem;
    this.headView = headView;
    this.homeTab = homeTab;
    this.ivHomeLeft = ivHomeLeft;
    this.lineMarkV = lineMarkV;
    this.linkText1Tv = linkText1Tv;
    this.linkText2Tv = linkText2Tv;
    this.registerTv = registerTv;
    this.text2Tv = text2Tv;
    this.topImageIv = topImageIv;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRecruitHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecruitHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given; the manual addView below does the
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_recruit_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecruitHomeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break keeps the failing id. For example, if home_tab
    // is absent, id still holds R.id.home_tab when control leaves the block, and none of the later
    // eight lookups run.
    missingId: {
      id = R.id.arrow1_iv;
      ImageView arrow1Iv = ViewBindings.findChildViewById(rootView, id);
      if (arrow1Iv == null) {
        break missingId;
      }

      id = R.id.arrow2_iv;
      ImageView arrow2Iv = ViewBindings.findChildViewById(rootView, id);
      if (arrow2Iv == null) {
        break missingId;
      }

      id = R.id.category_tv;
      TextView categoryTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryTv == null) {
        break missingId;
      }

      id = R.id.group_normal_problem;
      // The Group is itself a child view inside the ConstraintLayout, so it is found by id like
      // any other view.
      Group groupNormalProblem = ViewBindings.findChildViewById(rootView, id);
      if (groupNormalProblem == null) {
        break missingId;
      }

      id = R.id.head_view;
      FrameLayout headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.home_tab;
      TextView homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.iv_home_left;
      AppCompatImageView ivHomeLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeLeft == null) {
        break missingId;
      }

      id = R.id.line_mark_v;
      View lineMarkV = ViewBindings.findChildViewById(rootView, id);
      if (lineMarkV == null) {
        break missingId;
      }

      id = R.id.link_text1_tv;
      TextView linkText1Tv = ViewBindings.findChildViewById(rootView, id);
      if (linkText1Tv == null) {
        break missingId;
      }

      id = R.id.link_text2_tv;
      TextView linkText2Tv = ViewBindings.findChildViewById(rootView, id);
      if (linkText2Tv == null) {
        break missingId;
      }

      id = R.id.register_tv;
      TextView registerTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTv == null) {
        break missingId;
      }

      id = R.id.text2_tv;
      TextView text2Tv = ViewBindings.findChildViewById(rootView, id);
      if (text2Tv == null) {
        break missingId;
      }

      id = R.id.top_image_iv;
      ImageView topImageIv = ViewBindings.findChildViewById(rootView, id);
      if (topImageIv == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeeded; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ActivityRecruitHomeBinding((ConstraintLayout) rootView, arrow1Iv, arrow2Iv,
          categoryTv, groupNormalProblem, headView, homeTab, ivHomeLeft, lineMarkV, linkText1Tv,
          linkText2Tv, registerTv, text2Tv, topImageIv, viewLine);
    }
    // Converts the remembered id into its resource name, so the message names the first missing
    // view in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

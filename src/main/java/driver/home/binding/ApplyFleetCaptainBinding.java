/*
 * Binds the views of the R.layout.view_apply_fleet_captain layout to typed fields, so callers
 * reach them without repeated lookups. A binding is made either by inflate, which builds the view
 * tree and passes its root to bind, or by calling bind on a tree that already exists. bind looks
 * up thirteen child ids one after another. It stops at the first absent id and throws with that
 * id's resource name, and only when all thirteen are found does it call the constructor. Every
 * field is final, so a binding keeps the views found at bind time for its whole life.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class ApplyFleetCaptainBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts it to LinearLayout, so a layout whose root is another type
   * fails with ClassCastException at the constructor call, after all lookups have passed.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBgAttendanceStatistics;

  @NonNull
  public final LinearLayout llOnlineDuration;

  @NonNull
  public final LinearLayout llOrderRanking;

  @NonNull
  public final LinearLayout llRankingByStream;

  @NonNull
  public final TextView tvFleetAttendance;

  @NonNull
  public final TextView tvFleetStatistics;

  @NonNull
  public final TextView tvFleetStatisticsTime;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvMiner;

  @NonNull
  public final TextView tvOnlineDuration;

  @NonNull
  public final TextView tvOrderRanking;

  @NonNull
  public final TextView tvRankingByStream;

  @NonNull
  public final TextView tvRest;

  /**
   * Stores the given views as they are and checks nothing; only bind guarantees every argument was
   * found, so a direct caller must supply non-null views itself.
   */
  public ApplyFleetCaptainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBgAttendanceStatistics, @NonNull LinearLayout llOnlineDuration,
      @NonNull LinearLayout llOrderRanking, @NonNull LinearLayout llRankingByStream,
      @NonNull TextView tvFleetAttendance, @NonNull TextView tvFleetStatistics,
      @NonNull TextView tvFleetStatisticsTime, @NonNull TextView tvLeave, @NonNull TextView tvMiner,
      @NonNull TextView tvOnlineDuration, @NonNull TextView tvOrderRanking,
      @NonNull TextView tvRankingByStream, @NonNull TextView tvRest) {
    this.rootView = rootView;
    this.llBgAttendanceStatistics = llBgAttendanceStatistics;
    this.llOnlineDuration = llOnlineDuration;
    this.llOrderRanking = llOrderRanking;
    this.llRankingByStream = llRankingByStream;
    this.tvFleetAttendance = tvFleetAttendance;
    this.tvFleetStatistics = tvFleetStatistics;
    this.tvFleetStatisticsTime = tvFleetStatisticsTime;
    this.tvLeave = tvLeave;
    this.tvMiner = tvMiner;
    this.tvOnlineDuration = tvOnlineDuration;
    this.tvOrderRanking = tvOrderRanking;
    this.tvRankingByStream = tvRankingByStream;
    this.tvRest = tvRest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater ignores the root's layout_* attributes, so the returned root has
   * no layout params until the caller adds it to a container.
   */
  @NonNull
  public static ApplyFleetCaptainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyFleetCaptainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which bind
    // needs to cast; attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_apply_fleet_captain, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyFleetCaptainBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the throw
    // below; when every view is found, the return leaves the method before the throw.
    missingId: {
      id = R.id.ll_bg_attendance_statistics;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the id is absent. Lookups run in field order, so if both tv_leave and tv_rest are
      // missing the error names tv_leave only.
      LinearLayout llBgAttendanceStatistics = ViewBindings.findChildViewById(rootView, id);
      if (llBgAttendanceStatistics == null) {
        break missingId;
      }

      id = R.id.ll_online_duration;
      LinearLayout llOnlineDuration = ViewBindings.findChildViewById(rootView, id);
      if (llOnlineDuration == null) {
        break missingId;
      }

      id = R.id.ll_order_ranking;
      LinearLayout llOrderRanking = ViewBindings.findChildViewById(rootView, id);
      if (llOrderRanking == null) {
        break missingId;
      }

      id = R.id.ll_ranking_by_stream;
      LinearLayout llRankingByStream = ViewBindings.findChildViewById(rootView, id);
      if (llRankingByStream == null) {
        break missingId;
      }

      id = R.id.tv_fleet_attendance;
      TextView tvFleetAttendance = ViewBindings.findChildViewById(rootView, id);
      if (tvFleetAttendance == null) {
        break missingId;
      }

      id = R.id.tv_fleet_statistics;
      TextView tvFleetStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvFleetStatistics == null) {
        break missingId;
      }

      id = R.id.tv_fleet_statistics_time;
      TextView tvFleetStatisticsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFleetStatisticsTime == null) {
        break missingId;
      }

      id = R.id.tv_leave;
      TextView tvLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvLeave == null) {
        break missingId;
      }

      id = R.id.tv_miner;
      TextView tvMiner = ViewBindings.findChildViewById(rootView, id);
      if (tvMiner == null) {
        break missingId;
      }

      id = R.id.tv_online_duration;
      TextView tvOnlineDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineDuration == null) {
        break missingId;
      }

      id = R.id.tv_order_ranking;
      TextView tvOrderRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRanking == null) {
        break missingId;
      }

      id = R.id.tv_ranking_by_stream;
      TextView tvRankingByStream = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingByStream == null) {
        break missingId;
      }

      id = R.id.tv_rest;
      TextView tvRest = ViewBindings.findChildViewById(rootView, id);
      if (tvRest == null) {
        break missingId;
      }

      return new ApplyFleetCaptainBinding((LinearLayout) rootView, llBgAttendanceStatistics,
          llOnlineDuration, llOrderRanking, llRankingByStream, tvFleetAttendance, tvFleetStatistics,
          tvFleetStatisticsTime, tvLeave, tvMiner, tvOnlineDuration, tvOrderRanking,
          tvRankingByStream, tvRest);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message shows which
    // layout id is missing; if the id is not in these resources, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so nothing forces callers to catch a layout
    // that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

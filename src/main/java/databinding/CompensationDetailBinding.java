/*
 * Inflates or wraps the fragment_compensation_detail layout and holds typed references to its
 * views, so callers do not search for them by id. Both inflate overloads end in bind. bind looks
 * up every required id in a fixed order and turns the two included blocks into their own
 * LineBinding and CheckReasonBinding objects. Only then does it build the instance through the
 * private constructor. A missing id aborts binding with a NullPointerException naming that id, so
 * an instance exists only when every field is filled.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.CheckReasonBinding;
import app.databinding.LineBinding;
import com.t3.adriver.R;

/**
 * Binding for fragment_compensation_detail: the compensation's type, status, times, remarks, pictures and videos.
 */
public final class CompensationDetailBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the same view that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView beginText;

  @NonNull
  public final TextView endText;

  /**
   * Wraps the view found under remark_block; that view's own children are reached through this
   * nested binding rather than as fields here.
   */
  @NonNull
  public final LineBinding remarkBlockBinding;

  @NonNull
  public final TextView remarkLabel;

  @NonNull
  public final TextView remarkValueText;

  @NonNull
  public final TextView picturesTitle;

  @NonNull
  public final RecyclerView picturesView;

  @NonNull
  public final TextView videosTitle;

  @NonNull
  public final RecyclerView videosView;

  @NonNull
  public final Space remarkSpacer;

  /**
   * Nested binding built from the view under remark_container, so its children are read through
   * it, not through fields of this class.
   */
  @NonNull
  public final CheckReasonBinding remarkContainerBinding;

  @NonNull
  public final TextView cancelButton;

  private CompensationDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView typeText, @NonNull LinearLayout statusContainer, @NonNull TextView statusText, @NonNull TextView durationText, @NonNull TextView createTimeText, @NonNull TextView beginText, @NonNull TextView endText, @NonNull LineBinding remarkBlockBinding, @NonNull TextView remarkLabel, @NonNull TextView remarkValueText, @NonNull TextView picturesTitle, @NonNull RecyclerView picturesView, @NonNull TextView videosTitle, @NonNull RecyclerView videosView, @NonNull Space remarkSpacer, @NonNull CheckReasonBinding remarkContainerBinding, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.typeText = typeText;
    this.statusContainer = statusContainer;
    this.statusText = statusText;
    this.durationText = durationText;
    this.createTimeText = createTimeText;
    this.beginText = beginText;
    this.endText = endText;
    this.remarkBlockBinding = remarkBlockBinding;
    this.remarkLabel = remarkLabel;
    this.remarkValueText = remarkValueText;
    this.picturesTitle = picturesTitle;
    this.picturesView = picturesView;
    this.videosTitle = videosTitle;
    this.videosView = videosView;
    this.remarkSpacer = remarkSpacer;
    this.remarkContainerBinding = remarkContainerBinding;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CompensationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompensationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the inflater use parent to build layout parameters while the view is
    // added by hand below; parent must be non-null whenever attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_compensation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompensationDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path. The label and
    // the later String share the name missingId, which Java allows because labels live in their
    // own namespace.
    missingId: {
      id = R.id.type_text;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.status_container;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.create_time_text;
      TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.begin_text;
      TextView beginText = ViewBindings.findChildViewById(rootView, id);
      if (beginText == null) {
        break missingId;
      }

      id = R.id.end_text;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.remark_block;
      View view_remarkBlockBinding = ViewBindings.findChildViewById(rootView, id);
      if (view_remarkBlockBinding == null) {
        break missingId;
      }
      // Reached only once remark_block was found, so the nested bind never receives null.
      LineBinding remarkBlockBinding = LineBinding.bind(view_remarkBlockBinding);

      id = R.id.remark_label;
      TextView remarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (remarkLabel == null) {
        break missingId;
      }

      id = R.id.remark_value_text;
      TextView remarkValueText = ViewBindings.findChildViewById(rootView, id);
      if (remarkValueText == null) {
        break missingId;
      }

      id = R.id.pictures_title;
      TextView picturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (picturesTitle == null) {
        break missingId;
      }

      id = R.id.pictures_view;
      RecyclerView picturesView = ViewBindings.findChildViewById(rootView, id);
      if (picturesView == null) {
        break missingId;
      }

      id = R.id.videos_title;
      TextView videosTitle = ViewBindings.findChildViewById(rootView, id);
      if (videosTitle == null) {
        break missingId;
      }

      id = R.id.videos_view;
      RecyclerView videosView = ViewBindings.findChildViewById(rootView, id);
      if (videosView == null) {
        break missingId;
      }

      id = R.id.remark_spacer;
      Space remarkSpacer = ViewBindings.findChildViewById(rootView, id);
      if (remarkSpacer == null) {
        break missingId;
      }

      id = R.id.remark_container;
      View view_remarkContainerBinding = ViewBindings.findChildViewById(rootView, id);
      if (view_remarkContainerBinding == null) {
        break missingId;
      }
      CheckReasonBinding remarkContainerBinding = CheckReasonBinding.bind(view_remarkContainerBinding);

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // every child was found.
      return new CompensationDetailBinding((LinearLayout) rootView, typeText, statusContainer, statusText, durationText, createTimeText, beginText, endText, remarkBlockBinding, remarkLabel, remarkValueText, picturesTitle, picturesView, videosTitle, videosView, remarkSpacer, remarkContainerBinding, cancelButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message; for example, a missing cancel_button is reported by
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of fragment_apply_compensation: the two type rows, the start
 * and end time rows, the description box, the word count, two lists and the submit button. Both
 * inflate overloads inflate the layout without attaching it and pass it to bind. bind looks up
 * thirteen ids in order and builds the instance only when all are found. A missing id stops
 * binding with a NullPointerException naming it, and a root that is not a LinearLayout fails the
 * final cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.t3.adriver.R;

/**
 * Binding for fragment_apply_compensation: the type pickers, the times, the description and the uploads.
 */
public final class FragmentApplyCompensationBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the view that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCompensationType;

  @NonNull
  public final TextView tvCompensationType;

  @NonNull
  public final LinearLayout llSecondType;

  @NonNull
  public final TextView tvSecondType;

  /**
   * Typed as LinearLayout, so the view under rl_compensation_start_time must be a LinearLayout, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlCompensationStartTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Same rule as the start-time row: the view under rl_compensation_end_time must be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rlCompensationEndTime;

  @NonNull
  public final TextView tvEndTime;

  /**
   * This binding attaches no text listener; keeping tvWordCount in step with the text is left to
   * whoever uses the binding.
   */
  @NonNull
  public final EditText etDescription;

  @NonNull
  public final TextView tvWordCount;

  @NonNull
  public final RecyclerView rvPicture;

  @NonNull
  public final RecyclerView rvVideo;

  /**
   * Typed as AppCompatButton, so the view under btn_submit must be that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * Only bind calls this, after all thirteen lookups have succeeded.
   */
  private FragmentApplyCompensationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCompensationType, @NonNull TextView tvCompensationType, @NonNull LinearLayout llSecondType, @NonNull TextView tvSecondType, @NonNull LinearLayout rlCompensationStartTime, @NonNull TextView tvStartTime, @NonNull LinearLayout rlCompensationEndTime, @NonNull TextView tvEndTime, @NonNull EditText etDescription, @NonNull TextView tvWordCount, @NonNull RecyclerView rvPicture, @NonNull RecyclerView rvVideo, @NonNull AppCompatButton btnSubmit) {
    this.rootView = rootView;
    this.llCompensationType = llCompensationType;
    this.tvCompensationType = tvCompensationType;
    this.llSecondType = llSecondType;
    this.tvSecondType = tvSecondType;
    this.rlCompensationStartTime = rlCompensationStartTime;
    this.tvStartTime = tvStartTime;
    this.rlCompensationEndTime = rlCompensationEndTime;
    this.tvEndTime = tvEndTime;
    this.etDescription = etDescription;
    this.tvWordCount = tvWordCount;
    this.rvPicture = rvPicture;
    this.rvVideo = rvVideo;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplyCompensationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyCompensationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is attached solely by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_apply_compensation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplyCompensationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom; the first that returns null breaks out with id still set to it.
    missingId: {
      id = R.id.ll_compensation_type;
      LinearLayout llCompensationType = ViewBindings.findChildViewById(rootView, id);
      if (llCompensationType == null) {
        break missingId;
      }

      id = R.id.tv_compensation_type;
      TextView tvCompensationType = ViewBindings.findChildViewById(rootView, id);
      if (tvCompensationType == null) {
        break missingId;
      }

      id = R.id.ll_second_type;
      LinearLayout llSecondType = ViewBindings.findChildViewById(rootView, id);
      if (llSecondType == null) {
        break missingId;
      }

      id = R.id.tv_second_type;
      TextView tvSecondType = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondType == null) {
        break missingId;
      }

      id = R.id.rl_compensation_start_time;
      LinearLayout rlCompensationStartTime = ViewBindings.findChildViewById(rootView, id);
      if (rlCompensationStartTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.rl_compensation_end_time;
      LinearLayout rlCompensationEndTime = ViewBindings.findChildViewById(rootView, id);
      if (rlCompensationEndTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      id = R.id.rv_picture;
      RecyclerView rvPicture = ViewBindings.findChildViewById(rootView, id);
      if (rvPicture == null) {
        break missingId;
      }

      id = R.id.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentApplyCompensationBinding((LinearLayout) rootView, llCompensationType, tvCompensationType, llSecondType, tvSecondType, rlCompensationStartTime, tvStartTime, rlCompensationEndTime, tvEndTime, etDescription, tvWordCount, rvPicture, rvVideo, btnSubmit);
    }
    // Example: if tv_word_count is absent, the nine lookups before it pass, id holds
    // tv_word_count, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
